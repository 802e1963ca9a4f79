// Stand-in for Minecraft's InGameOverlayRenderer (class_4603): fire, underwater and lava overlays, each one
// recorded as a quad in the overlay layer.
package net.minecraft;

public class class_4603 {
    public static final class_12249 OVERLAY = new class_12249("overlay");

    public static void render(class_310 client, class_4587 matrices, class_4597 consumers) {
        class_746 player = client.field_1724;
        if (player.inLava) method_23068(new class_1058(class_2960.method_60655("minecraft", "block/lava_still")), matrices, consumers);
        if (player.method_5799()) method_23069(client, matrices, consumers);
        if (player.onFire) method_23070(matrices, consumers, new class_1058(class_2960.method_60655("minecraft", "block/fire_1")));
    }

    private static void quad(class_4587 matrices, class_4597 consumers, float r, float g, float b) {
        class_4588 buffer = consumers.method_73477(OVERLAY);
        for (int corner = 0; corner < 4; corner++) {
            buffer.method_22918(matrices.method_23760().method_23761(), corner % 2, corner / 2, -0.5f).method_22915(r, g, b, 0.9f);
        }
    }

    /**
     * The sprite is ignored and one plain orange quad is recorded; Minecraft draws two textured
     * fire quads.
     */
    private static void method_23070(class_4587 matrices, class_4597 consumers, class_1058 sprite) { quad(matrices, consumers, 1f, 0.5f, 0f); }

    private static void method_23069(class_310 client, class_4587 matrices, class_4597 consumers) { quad(matrices, consumers, 0f, 0f, 1f); }

    private static void method_23068(class_1058 sprite, class_4587 matrices, class_4597 consumers) { quad(matrices, consumers, 1f, 0.2f, 0f); }
}
