// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): applies entity status packets.
// A totem pop (35) spawns the totem particles, plays the totem sound and, for the local player, shows the totem.
package net.minecraft;

public class class_634 {
    public void method_11148(class_2663 packet) {
        class_310 client = class_310.method_1551();
        class_1297 entity = packet.method_11469(client.field_1687);
        if (entity == null) return;
        if (packet.method_11470() == 35) {
            client.particleManager.method_3056(class_2398.field_11220, entity.method_23317(), entity.getEyeY(), entity.method_23321(), 0, 0, 0);
            client.soundSystem.method_4854(() -> class_2960.method_60655("minecraft", "item.totem.use"));
            if (entity == client.field_1724) client.field_1773.method_3189(new class_1799(class_1802.field_8288));
        } else {
            entity.handleStatus(packet.method_11470());
        }
    }
}
