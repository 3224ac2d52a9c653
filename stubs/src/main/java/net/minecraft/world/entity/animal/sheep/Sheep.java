// Stand-in for Minecraft's Sheep: grazes about; shears shear it once.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Sheep extends PathfinderMob {
    private boolean sheared;

    public Sheep(EntityType<? extends Sheep> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 8.0).add(Attributes.MOVEMENT_SPEED, 0.23);
    }

    @Override
    protected void registerGoals() {
        // Only the stroll goal; Minecraft's sheep also panics, follows wheat, breeds and eats
        // grass, which regrows its wool.
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
    }

    public boolean isSheared() { return sheared; }

    // Host-internal: the sheared flag is synched to the client copy.
    @Override
    public void syncFrom(Entity server) {
        super.syncFrom(server);
        sheared = ((Sheep) server).sheared;
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!stack.is(Items.SHEARS) || sheared || !isAlive()) return super.mobInteract(player, hand);
        // No wool drops and no sound here; Minecraft's sheep drops one to three wool when sheared.
        sheared = true;
        stack.hurtAndBreak(1, player, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
        return InteractionResult.SUCCESS;
    }
}
