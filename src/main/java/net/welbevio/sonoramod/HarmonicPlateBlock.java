/*
 * A block that, when used without an item on the server, sends the player to the resonance realm.
 * The player arrives at their current X and Z, at height 100, with no velocity and their facing
 * kept.
 */
package net.welbevio.sonoramod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class HarmonicPlateBlock extends Block {
    public HarmonicPlateBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The client and a missing server skip the teleport, as does a missing target dimension
        // below; every path still reports SUCCESS.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer && level.getServer() != null) {
            // Dimension where the player will be sent
            ResourceKey<Level> targetDimension = ResourceKey.create(
                    Registries.DIMENSION,
                    Identifier.fromNamespaceAndPath(SonoraMod.MODID, "resonance_realm")
            );

            ServerLevel targetWorld = level.getServer().getLevel(targetDimension);
            if (targetWorld != null) {
                // Height is fixed at 100 whatever the terrain there, and zero velocity means no
                // momentum carries over.
                serverPlayer.teleport(new TeleportTransition(targetWorld, new Vec3(serverPlayer.getX(), 100.0, serverPlayer.getZ()), Vec3.ZERO, serverPlayer.getYRot(), serverPlayer.getXRot(), TeleportTransition.DO_NOTHING));
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.SUCCESS;
    }
}
