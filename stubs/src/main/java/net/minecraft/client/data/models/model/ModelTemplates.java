// Stand-in for Minecraft's ModelTemplates: the parent models Sonora's generated models use.
package net.minecraft.client.data.models.model;

import net.minecraft.resources.Identifier;

public final class ModelTemplates {
    public static final ModelTemplate FLAT_ITEM = of("item/generated");
    public static final ModelTemplate FLAT_HANDHELD_ITEM = of("item/handheld");
    public static final ModelTemplate CUBE_ALL = of("block/cube_all");
    public static final ModelTemplate CUBE_COLUMN = of("block/cube_column");
    public static final ModelTemplate CUBE_COLUMN_HORIZONTAL = of("block/cube_column_horizontal");
    public static final ModelTemplate LEAVES = of("block/leaves");
    public static final ModelTemplate CROSS = of("block/cross");

    /**
     * Templates here carry only a parent model, not the game's required texture slots, so no
     * missing slot is ever caught.
     */
    private static ModelTemplate of(String parent) { return new ModelTemplate(Identifier.withDefaultNamespace(parent)); }

    private ModelTemplates() {}
}
