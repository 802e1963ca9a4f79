// Stand-in for Minecraft's render command queue (class_11659): records each item submitted with its matrix.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public final class class_11659 {
    public record SubmittedItem(class_1799 stack, class_811 context, Matrix4f matrix) {}

    public final List<SubmittedItem> items = new ArrayList<>();
}
