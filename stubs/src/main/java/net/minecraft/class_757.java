// Stand-in for Minecraft's GameRenderer (class_757): per frame it places the camera, takes the FOV, updates the
// lightmap, draws fog, fires the world render event, the screen overlays and the first-person item. The values it
// computes stay readable in public fields.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

public class class_757 {
    private final class_310 client;
    private final class_4184 camera = new class_4184();
    public final class_765 lightmap = new class_765();
    private final class_759 heldItemRenderer = new class_759();
    /** What the last frame computed, and what the host set. */
    public float fov, nightVision, skyDarkness, worldDarkening;
    public boolean fogDrawn;
    public class_1799 floatingItem;

    public class_757(class_310 client) { this.client = client; }

    public class_4184 method_19418() { return camera; }

    public float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return client.field_1690.method_41808().method_41753().floatValue();
    }

    public static float method_3174(class_1309 entity, float tickDelta) { return entity.nightVision ? 1.0f : 0.0f; }

    public void method_3189(class_1799 stack) { floatingItem = stack; }

    public float method_3195(float tickDelta) { return worldDarkening; }

    public void renderWorld(float tickDelta, class_4597.class_4598 consumers, class_11659 queue) {
        class_746 player = client.field_1724;
        camera.update(player, tickDelta);
        fov = method_3196(camera, tickDelta, true);
        lightmap.update(player, client.field_1687, tickDelta);
        nightVision = method_3174(player, tickDelta);
        skyDarkness = method_3195(tickDelta);
        fogDrawn = class_758.isFogEnabled();
        class_4587 matrices = new class_4587();
        WorldRenderContext context = new WorldRenderContext() {
            @Override public class_4587 matrices() { return matrices; }
            @Override public class_4597 consumers() { return consumers; }
        };
        for (WorldRenderEvents.AfterEntities listener : WorldRenderEvents.AFTER_ENTITIES.handlers()) {
            listener.afterEntities(context);
        }
        class_4603.render(client, matrices, consumers);
        heldItemRenderer.method_3233(player, player.method_31548().method_5438(player.method_31548().selectedSlot), class_811.field_4322, matrices, queue, 0xF000F0);
        heldItemRenderer.method_3233(player, player.method_31548().method_5438(40), class_811.field_4321, matrices, queue, 0xF000F0);
    }
}
