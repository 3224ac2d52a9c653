// Stand-in for NeoForge's ConfigurationScreen: lists a mod's registered configs; closing returns to the parent.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;
    private final Screen parent;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.translatable(mod.getModId() + ".configuration.title"));
        this.mod = mod;
        this.parent = parent;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(font, title, width / 2, 15, 0xFFFFFFFF);
        int y = 40;
        for (ModConfig config : mod.getConfigs()) {
            graphics.centeredText(font, Component.literal(config.type() + " config"), width / 2, y, 0xFFFFFFFF);
            y += 12;
        }
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(parent);
    }
}
