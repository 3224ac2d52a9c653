// Stand-in for Minecraft's Prediction: only what Sonora calls.
package net.minecraft.util;

public enum Prediction { SERVER_ONLY }
