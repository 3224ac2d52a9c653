// Stand-in for Minecraft's TexturedModel: a template with the block's own texture in one slot.
package net.minecraft.client.data.models.model;

public record TexturedModel(ModelTemplate template, String slot) {
    public static final TexturedModel LEAVES = new TexturedModel(ModelTemplates.LEAVES, "all");
}
