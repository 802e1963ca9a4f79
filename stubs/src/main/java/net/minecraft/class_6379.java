// Stand-in for Minecraft's Selectable (class_6379): a marker for widgets that can be focused.
package net.minecraft;

public interface class_6379 {}
