/*
 * Lowers gravity for players in the resonance realm while they have a resonance source: a
 * frequency waterfall item in either hand, or a memory geode block nearby. Each player tick, on
 * both logical sides, the handler decides whether a source is present. It then adds or removes one
 * transient attribute modifier identified by GRAVITY_MODIFIER_ID. Outside the realm the modifier
 * is removed, so it lapses on the first tick after leaving.
 */
package net.welbevio.sonoramod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = SonoraMod.MODID)
public class ResonanceGravityHandler {

    private static final Identifier GRAVITY_MODIFIER_ID = Identifier.parse("sonoramod:resonance_gravity");
    private static final ResourceKey<Level> RESONANCE_KEY = ResourceKey.create(Registries.DIMENSION,
            Identifier.parse("sonoramod:resonance_realm"));

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        Level level = player.level();

        if (level.dimension().equals(RESONANCE_KEY)) {

            // Check if the player is holding a resonance source
            boolean nearResonanceSource = player.getMainHandItem().is(SonoraMod.FREQUENCY_WATERFALL.get()) ||
                    player.getOffhandItem().is(SonoraMod.FREQUENCY_WATERFALL.get());

            // Check if the player is near block Memory Geode
            if (!nearResonanceSource) {
                BlockPos playerPos = player.blockPosition();
                int radius = 10;
                // betweenClosed includes both corners, so the scan covers a 21 by 21 by 21 cube,
                // up to 9261 block lookups per tick. The scan is skipped entirely when a waterfall
                // is held.
                for (BlockPos pos : BlockPos.betweenClosed(playerPos.offset(-radius, -radius, -radius),
                        playerPos.offset(radius, radius, radius))) {
                    if (level.getBlockState(pos).is(SonoraMod.MEMORY_GEODE.get())) {
                        nearResonanceSource = true;
                        break;
                    }
                }
            }

            // Gravity cancellation
            AttributeInstance gravityAttribute = player.getAttribute(Attributes.GRAVITY);
            if (gravityAttribute != null) {
                // Checking for the id first keeps a second modifier with the same id from being
                // added and avoids removing one that is absent.
                boolean hasModifier = gravityAttribute.getModifier(GRAVITY_MODIFIER_ID) != null;

                if (nearResonanceSource && !hasModifier) {
                    // ADD_MULTIPLIED_TOTAL reduces gravity by a percentage (ex: -0.65 = 35% of normal gravity)
                    AttributeModifier modifier = new AttributeModifier(
                            GRAVITY_MODIFIER_ID,
                            -0.65,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    );
                    // Transient modifiers are not saved with the player; after a reload, the next
                    // tick adds it again if a source is still present.
                    gravityAttribute.addTransientModifier(modifier);
                } else if (!nearResonanceSource && hasModifier) {
                    gravityAttribute.removeModifier(GRAVITY_MODIFIER_ID);
                }
            }
        } else {
            // Clean modifier when exiting the dimension
            AttributeInstance gravityAttribute = player.getAttribute(Attributes.GRAVITY);
            if (gravityAttribute != null && gravityAttribute.getModifier(GRAVITY_MODIFIER_ID) != null) {
                gravityAttribute.removeModifier(GRAVITY_MODIFIER_ID);
            }
        }
    }
}
