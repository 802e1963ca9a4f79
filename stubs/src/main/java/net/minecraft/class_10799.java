// Stand-in for Minecraft's RenderPipelines (class_10799): named pipelines a texture is drawn with.
package net.minecraft;

public final class class_10799 {
    public static final String field_56883 = "gui_textured";

    private class_10799() {}
}
