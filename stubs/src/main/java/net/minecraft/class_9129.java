// Stand-in for Minecraft's RegistryByteBuf (class_9129): the bytes of a packet.
package net.minecraft;

public record class_9129(byte[] bytes) {}
