// Stand-in for Minecraft's HeldItemRenderer (class_759): submits the held item with the current matrix.
package net.minecraft;

import org.joml.Matrix4f;

public class class_759 {
    public void method_3233(class_1309 entity, class_1799 stack, class_811 context, class_4587 matrices, class_11659 queue, int light) {
        queue.items.add(new class_11659.SubmittedItem(stack, context, new Matrix4f(matrices.method_23760().method_23761())));
    }
}
