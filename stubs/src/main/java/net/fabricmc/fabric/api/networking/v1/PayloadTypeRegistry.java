// Stand-in for Fabric API's PayloadTypeRegistry: server-to-client payload codecs by channel id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();
    private final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playS2C() { return PLAY_S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec) {
        codecs.put(type.id(), codec);
    }

    /** Decodes a received payload, or null when its channel was never registered. */
    public class_8710 decode(class_2960 channel, class_9129 buf) {
        class_9139<? super class_9129, ? extends class_8710> codec = codecs.get(channel);
        return codec == null ? null : codec.decode(buf);
    }
}
