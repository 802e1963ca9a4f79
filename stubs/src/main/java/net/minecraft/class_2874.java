// Stand-in for Minecraft's DimensionType (class_2874): only the ambient light.
package net.minecraft;

public record class_2874(float ambientLight) {}
