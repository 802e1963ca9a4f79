// Stand-in for Minecraft's BufferBuilderStorage (class_4599).
package net.minecraft;

public final class class_4599 {
    private class_4597.class_4598 entityConsumers = new class_4597.class_4598();

    /** Each frame records into fresh consumers. */
    public class_4597.class_4598 newFrame() { return entityConsumers = new class_4597.class_4598(); }

    public class_4597.class_4598 method_23000() { return entityConsumers; }
}
