package net.welbevio.sonoramod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.welbevio.sonoramod.acessory.ModAccessories;
import net.welbevio.sonoramod.church.ModChurch;
import org.junit.jupiter.api.Test;

class LanguageTest {

    @Test // issue 10: a church message with its argument and an accessory's lore read as English text
    void churchMessageAndAccessoryLoreResolveToEnglish() {
        ServerLevel level = TestHost.server().overworld();
        TestHost.server().setDifficulty(Difficulty.NORMAL);
        for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) level.setBlock(new BlockPos(x, 63, 3000 + z), Blocks.STONE.defaultBlockState(), 3);
        BlockPos altar = new BlockPos(0, 64, 3000);
        level.setBlock(altar, ModChurch.CURSED_ALTAR.get().defaultBlockState(), 3);
        ServerPlayer p = TestHost.login("Reader");
        p.setPos(0.5, 64, 3001.5);
        p.useItemOn(altar, Direction.UP, InteractionHand.MAIN_HAND);
        List<String> chat = p.chatMessages.stream().map(Component::getString).toList();
        assertEquals(List.of("Trial begun: Trial of the Beat", "Survive the waves of Gelatina Sonora and clear the arena"), chat);

        List<String> lore = new ItemStack(ModAccessories.FURY_BRACELET_ITEM.get()).get(DataComponents.LORE).lines().stream().map(Component::getString).toList();
        assertEquals(List.of("Bracelet", "+2 Attack Damage", "Below 40% health: Strength I"), lore);
    }
}
