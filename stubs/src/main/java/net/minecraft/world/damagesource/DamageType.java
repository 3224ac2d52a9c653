// Stand-in for Minecraft's DamageType: only what Sonora calls.
package net.minecraft.world.damagesource;

public final class DamageType {}
