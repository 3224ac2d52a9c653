// Stand-in for Minecraft's SoundSource: only what Sonora calls.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS, HOSTILE, PLAYERS }
