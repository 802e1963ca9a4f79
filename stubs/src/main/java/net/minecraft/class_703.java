// Stand-in for Minecraft's Particle (class_703): a type at a position.
package net.minecraft;

public record class_703(class_2394 type, double x, double y, double z) {}
