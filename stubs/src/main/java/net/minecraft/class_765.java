// Stand-in for Minecraft's LightmapTextureManager (class_765): one brightness per light level, 0..15.
// Formula of the stand-in: level fraction f gives f / (4 - 3f), raised by the ambient light, less the darkness effect.
package net.minecraft;

public class class_765 {
    public final float[] brightness = new float[16];

    public static float method_23284(class_2874 type, int lightLevel) {
        return method_62226(type.ambientLight(), lightLevel);
    }

    public static float method_62226(float ambient, int lightLevel) {
        float f = lightLevel / 15.0f;
        return class_3532.method_16439(ambient, f / (4.0f - 3.0f * f), 1.0f);
    }

    private float method_42596(class_1309 entity, float darknessScale, float tickDelta) {
        return entity.darkness * darknessScale;
    }

    public void update(class_1309 player, class_1937 world, float tickDelta) {
        float darkness = method_42596(player, 1.0f, tickDelta);
        for (int level = 0; level < 16; level++) {
            brightness[level] = Math.max(0.0f, method_23284(world.method_8597(), level) - darkness);
        }
    }
}
