package net.welbevio.sonoramod.acessory;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Container de acessórios do jogador: 6 slots. Anexado permanentemente
 * (NeoForge attachment), copiado na morte.
 *
 * Além dos itens, guarda os cooldowns dos efeitos controlados (GameTime em que
 * cada slot poderá disparar de novo), persistidos junto com os itens.
 */
public class PlayerAccessories extends SimpleContainer {

    /**
     * This count sizes the container, the cooldown array and the codec loops; changing it changes
     * the saved list lengths.
     */
    private static final int ACCESSORY_SLOTS = AccessorySlotType.TOTAL;

    /**
     * Missing fields default to empty lists, so data saved without Cooldowns loads with every slot
     * ready.
     */
    public static final MapCodec<PlayerAccessories> MAP_CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            ItemStack.OPTIONAL_CODEC.listOf().optionalFieldOf("Items", List.of()).forGetter(PlayerAccessories::itemList),
            Codec.LONG.listOf().optionalFieldOf("Cooldowns", List.of()).forGetter(PlayerAccessories::cooldownList)
    ).apply(inst, PlayerAccessories::fromLists));

    /** GameTime (servidor) a partir do qual cada slot pode ativar novamente. */
    private final long[] cooldownUntil = new long[ACCESSORY_SLOTS];

    public PlayerAccessories() {
        super(ACCESSORY_SLOTS);
    }

    public static PlayerAccessories get(Player player) {
        // The attachment is created with the default constructor on first access, so this never
        // returns a missing container.
        return player.getData(ModAccessories.PLAYER_ACCESSORIES.get());
    }

    /** Tem um acessório daquele item equipado? (Varre os 6 slots.) */
    public boolean has(AccessoryItem item) {
        for (int i = 0; i < ACCESSORY_SLOTS; i++) {
            // Compares the item only, ignoring count and components; an empty slot never matches
            // an accessory.
            if (getItem(i).getItem() == item) {
                return true;
            }
        }
        return false;
    }

    /** Cooldown do efeito por slot: true (e arma o cooldown) se pode ativar agora. */
    public boolean tryUse(int slot, long gameTime, int cooldownTicks) {
        // The cooldown is per slot, not per item, so moving an accessory to another slot uses that
        // slot's timer. The slot must be 0–5. For example, at gameTime 1000 with 600 ticks the
        // next use is allowed at 1600.
        if (gameTime < cooldownUntil[slot]) return false;
        cooldownUntil[slot] = gameTime + cooldownTicks;
        return true;
    }

    private List<ItemStack> itemList() {
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < ACCESSORY_SLOTS; i++) {
            items.add(getItem(i));
        }
        return items;
    }

    private List<Long> cooldownList() {
        List<Long> cooldowns = new ArrayList<>();
        for (int i = 0; i < ACCESSORY_SLOTS; i++) {
            cooldowns.add(cooldownUntil[i]);
        }
        return cooldowns;
    }

    private static PlayerAccessories fromLists(List<ItemStack> items, List<Long> cooldowns) {
        PlayerAccessories acc = new PlayerAccessories();
        // Extra saved entries past 6 are ignored, and a short list leaves the remaining slots
        // empty.
        for (int i = 0; i < ACCESSORY_SLOTS && i < items.size(); i++) {
            acc.setItem(i, items.get(i));
        }
        // Missing cooldown entries stay 0, so those slots can fire at once.
        for (int i = 0; i < ACCESSORY_SLOTS && i < cooldowns.size(); i++) {
            acc.cooldownUntil[i] = cooldowns.get(i);
        }
        return acc;
    }
}
