// Stand-in for Minecraft's MouseButtonEvent: where a mouse button was pressed, which, and whether shift was held.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button, boolean hasShiftDown) {}
