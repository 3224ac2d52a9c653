/*
 * A wand with three behaviours chosen by context. Sneaking while using it cycles a frequency mode,
 * which is stored in the stack's damage value. Using it inside the resonance realm sends the
 * player to their respawn point. Anywhere else it flings nearby living entities away from the
 * player and starts a cooldown. Using it on a harmonic plate only gives sound and chat feedback,
 * and the tooltip shows one translated line.
 */
package net.welbevio.sonoramod;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TuningWandItem extends Item {

    private static final ResourceKey<Level> RESONANCE_KEY = ResourceKey.create(
            net.minecraft.core.registries.Registries.DIMENSION,
            Identifier.fromNamespaceAndPath(SonoraMod.MODID, "resonance_realm")
    );


    public TuningWandItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (player.isShiftKeyDown()) {
            if (!level.isClientSide()) {
                // Toggle Mode
                ModFrequencies[] freqs = ModFrequencies.values();
                // The damage value doubles as the mode index, and the modulo keeps any stored
                // value in range. For example, damage 2 is GAMMA and the next mode is (2 + 1) % 3
                // = 0, ALPHA.
                int currentMode = stack.getDamageValue() % freqs.length;
                int nextMode = (currentMode + 1) % freqs.length;
                stack.setDamageValue(nextMode);
                ModFrequencies freq = freqs[nextMode];
                player.sendSystemMessage(Component.literal("§b[Sonora] Frequency changed to: " + freq.getName() + " (" + freq.getDescription() + ")"));
                level.playSound(null, player.blockPosition(), net.minecraft.sounds.SoundEvents.NOTE_BLOCK_CHIME.value(), net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.5f);
            }
            // Returning here stops a sneaking use from also teleporting or pushing; no cooldown is
            // set for a mode change.
            return InteractionResult.SUCCESS;
        }


        // The realm check comes before the push logic, so inside the realm the wand only teleports
        // and sets no cooldown.
        if (!level.isClientSide() && level.getServer() != null && player instanceof ServerPlayer serverPlayer) {
            ResourceKey<Level> currentDimension = level.dimension();
            if (currentDimension.equals(RESONANCE_KEY)) {

                // findRespawnPositionAndUseSpawnBlock takes the coordinates if the player have them.
                // If not, it return default overworld spawn.
                TeleportTransition respawnTransition = serverPlayer.findRespawnPositionAndUseSpawnBlock(
                        false,
                        TeleportTransition.DO_NOTHING
                );

                serverPlayer.teleport(respawnTransition);
                return InteractionResult.SUCCESS;
            }
        }

        // LOGIC OF THE NORMAL WAND
        if (!level.isClientSide()) {
            Vec3 pos = player.position();
            // An axis-aligned cube of 5 blocks each way, so its corners reach about 8.7 blocks
            // from the player; the player is excluded from the results.
            AABB searchBox = new AABB(pos.x - 5, pos.y - 5, pos.z - 5, pos.x + 5, pos.y + 5, pos.z + 5);

            List<Entity> entities = level.getEntities(player, searchBox, e -> e instanceof LivingEntity);

            for (Entity entity : entities) {
                // Example: an entity 3 blocks due east gets direction (1, 0, 0) and velocity (1.2,
                // 0.4, 0), the same push at any distance inside the box.
                Vec3 direction = entity.position().subtract(pos).normalize();
                entity.setDeltaMovement(direction.scale(1.2).add(0, 0.4, 0));
            }

            level.playSound(null, player.blockPosition(), net.minecraft.sounds.SoundEvents.WARDEN_HEARTBEAT, net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 0.7f);
            // 35 ticks is 1.75 seconds.
            player.getCooldowns().addCooldown(this.getDefaultInstance(), 35);
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Player player = context.getPlayer();

        // Clicking a harmonic plate plays a chime and sends a message on the server; any other
        // block goes to the default Item handling.
        if (state.is(SonoraMod.HARMONIC_PLATE.get())) {
            if (!level.isClientSide()) {
                level.playSound(null, pos, net.minecraft.sounds.SoundEvents.AMETHYST_BLOCK_CHIME,
                        net.minecraft.sounds.SoundSource.BLOCKS, 1.0f, 1.2f);
                if (player != null) {
                    player.sendSystemMessage(Component.literal("§d[Sonora] Harmonic plate tuned and reactivated!"));
                }
            }
            return InteractionResult.SUCCESS;
        }

        return super.useOn(context);
    }

    @Override
    public void appendHoverText(ItemStack itemStack, Item.TooltipContext context, TooltipDisplay tooltipComponents,
                                Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {

        // The translated line is added before whatever the base method appends.
        tooltipAdder.accept(Component.translatable("tooltip.sonoramod.harmonic_plate.description"));

        super.appendHoverText(itemStack, context, tooltipComponents, tooltipAdder, tooltipFlag);
    }
}
