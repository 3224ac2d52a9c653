// Stand-in for Minecraft's FeatureFlagSet: only what Sonora calls (the stand-in has no feature flags).
package net.minecraft.world.flag;

public final class FeatureFlagSet {}
