// Stand-in for Minecraft's ItemDisplayContext (class_811): field_4321/field_4322 are the first-person left/right hands.
package net.minecraft;

public enum class_811 { field_4321, field_4322, field_4323, field_4320 }
