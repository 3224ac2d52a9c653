// Stand-in for Minecraft's ServerPlayer: teleport, respawn in place on death, menus.
package net.minecraft.server.level;

import java.util.OptionalInt;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    private ResourceKey<Level> respawnDimension;
    private BlockPos respawnPos;
    private int containerCounter;
    // Host-internal: the boss bars this player is shown.
    public final java.util.Set<net.minecraft.world.BossEvent> bossBars = new java.util.LinkedHashSet<>();

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }

    // Host-internal: the respawn point (null pos = the overworld spawn).
    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos) { respawnDimension = dimension; respawnPos = pos; }

    public void teleport(TeleportTransition t) {
        ServerLevel to = t.newLevel();
        if (to != level()) {
            level().entityList().remove(this);
            setLevel(to);
            to.addFreshEntity(this);
        }
        teleportTo(t.position().x, t.position().y, t.position().z);
        setDeltaMovement(t.deltaMovement());
        setYRot(t.yRot());
        setXRot(t.xRot());
        t.postTeleportTransition().onTransition(this);
    }

    /**
     * The boolean is ignored and no spawn block is checked or used here, unlike Minecraft.
     */
    public TeleportTransition findRespawnPositionAndUseSpawnBlock(boolean keepInventory, TeleportTransition.PostTeleportTransition post) {
        ServerLevel to = respawnDimension == null ? null : level().getServer().getLevel(respawnDimension);
        if (to == null) to = level().getServer().overworld();
        BlockPos pos = respawnPos != null && to.dimension().equals(respawnDimension) ? respawnPos : to.getRespawnData().pos();
        return new TeleportTransition(to, new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5), Vec3.ZERO, getYRot(), getXRot(), post);
    }

    /**
     * Unlike Minecraft, dying here heals and teleports this same player to its respawn point at
     * once, with no drops, death screen or new player object.
     */
    @Override
    public void die(DamageSource source) {
        removeAllEffects();
        clearFire();
        resetAttachmentsOnDeath();
        setHealth(getMaxHealth());
        teleport(findRespawnPositionAndUseSpawnBlock(false, TeleportTransition.DO_NOTHING));
    }

    /**
     * Unlike Minecraft, an already open menu is not closed first.
     */
    public OptionalInt openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        MenuScreens.open(this, menu, provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }

    // Host-internal: the container click message from this player's client, applied to the open menu it names.
    public void handleContainerClick(int containerId, int slot, boolean quickMove) {
        if (containerMenu == null || containerMenu.containerId != containerId) return;
        containerMenu.clicked(slot, quickMove, this);
        MenuScreens.sync(this);
    }
}
