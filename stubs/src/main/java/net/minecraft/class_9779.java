// Stand-in for Minecraft's RenderTickCounter (class_9779): the partial tick of this frame.
package net.minecraft;

public record class_9779(float tickProgress) {
    /**
     * The argument is ignored here, unlike in the game.
     */
    public float method_60637(boolean ignoreFreeze) { return tickProgress; }
}
