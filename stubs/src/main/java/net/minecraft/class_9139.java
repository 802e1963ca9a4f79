// Stand-in for Minecraft's PacketCodec (class_9139): turns packet bytes into a value.
package net.minecraft;

public interface class_9139<B, V> {
    V decode(B buf);

    /** A codec for a payload with no data: always the same value. */
    static <B, V> class_9139<B, V> method_56431(V value) { return buf -> value; }
}
