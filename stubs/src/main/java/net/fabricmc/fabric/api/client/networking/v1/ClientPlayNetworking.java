// Stand-in for Fabric API's ClientPlayNetworking: global receivers, handed each decoded payload by channel.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    public interface Context {
        class_310 client();
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** What the network thread does with a custom payload packet: decode it and hand it to its receiver. */
    @SuppressWarnings("unchecked")
    public static boolean receive(class_2960 channel, byte[] data) {
        class_8710 payload = PayloadTypeRegistry.playS2C().decode(channel, new class_9129(data));
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(channel);
        if (payload == null || handler == null) return false;
        handler.receive(payload, class_310::method_1551);
        return true;
    }
}
