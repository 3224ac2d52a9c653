// Stand-in for Minecraft's ConstantInt: only what Sonora calls.
package net.minecraft.util.valueproviders;

public final class ConstantInt {
    private final int value;

    private ConstantInt(int value) { this.value = value; }

    public static ConstantInt of(int value) { return new ConstantInt(value); }

    public int getValue() { return value; }
}
