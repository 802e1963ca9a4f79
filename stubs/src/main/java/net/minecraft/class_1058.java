// Stand-in for Minecraft's Sprite (class_1058): a texture region, by id.
package net.minecraft;

public record class_1058(class_2960 id) {}
