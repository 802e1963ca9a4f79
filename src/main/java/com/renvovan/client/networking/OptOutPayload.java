/*
 * Declares a client-only payload with no fields, plus its channel key and a codec built around one
 * shared instance, so the payload's arrival on the channel is its entire content.
 */
package com.renvovan.client.networking;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Empty payload on the {@code renvovan:opt_out} channel.
 */
@Environment(EnvType.CLIENT)
public record OptOutPayload() implements class_8710 {

    /**
     * The channel key is built once from a namespace and a path, and method_56479 returns this
     * same object for every instance.
     */
    public static final class_8710.class_9154<OptOutPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("renvovan", "opt_out"));

    /**
     * Because the record carries no fields, the codec reuses a single pre-built instance instead
     * of reading any data.
     */
    public static final class_9139<class_9129, OptOutPayload> CODEC =
            class_9139.method_56431(new OptOutPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
