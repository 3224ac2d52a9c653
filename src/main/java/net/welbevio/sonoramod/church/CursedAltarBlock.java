/*
 * Implements an altar block that runs a six-stage combat challenge held entirely in block-state
 * properties: TRIAL picks the stage the altar hosts, STATE moves it from dormant to active to
 * done, and STEP counts progress within the stage. A right-click on the server calls start, which
 * spawns the opening mobs and schedules tick. Tick then reschedules itself every 20 game ticks and
 * checks the stage's goal until it ends in win or fail. Win and fail both clear the remaining
 * hostiles and stop the tick chain. The final stage stays locked while any nearby lower-stage
 * altar is unfinished.
 */
package net.welbevio.sonoramod.church;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.welbevio.sonoramod.SonoraMod;
import net.welbevio.sonoramod.acessory.ModAccessories;
import net.welbevio.sonoramod.entity.GuardiaoRessonante;

public class CursedAltarBlock extends Block {

    /**
     * Stage number this altar hosts; nothing in this class changes it, so a failed stage is
     * retried at the same number and a cleared one stays DONE.
     */
    public static final IntegerProperty TRIAL = IntegerProperty.create("trial", 0, 5);
    public static final IntegerProperty STATE = IntegerProperty.create("state", 0, 2);
    /**
     * Progress counter within a stage; timed stages stop incrementing at 15, the property's top
     * value.
     */
    public static final IntegerProperty STEP = IntegerProperty.create("step", 0, 15);

    public static final int DORMANT = 0;
    public static final int ACTIVE = 1;
    public static final int DONE = 2;

    public static final int FINAL_TRIAL = 5;
    /**
     * Game ticks between scheduled checks, about one second at the normal rate of 20 ticks per
     * second.
     */
    private static final int TICK_DELAY = 20;

    public CursedAltarBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(this.stateDefinition.any()
                .setValue(TRIAL, 0)
                .setValue(STATE, DORMANT)
                .setValue(STEP, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(TRIAL, STATE, STEP);
    }

    /**
     * Supplies the block's light level from its state and is passed to lightLevel at registration:
     * 13 while a stage runs, 9 once cleared, 6 when dormant.
     */
    public static int lightFor(BlockState state) {
        return switch (state.getValue(STATE)) {
            case ACTIVE -> 13;
            case DONE -> 9;
            default -> 6;
        };
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the server acts; the client returns success without changing anything.
        if (!(level instanceof ServerLevel server)) return InteractionResult.SUCCESS;

        int trial = state.getValue(TRIAL);
        switch (state.getValue(STATE)) {
            case ACTIVE -> {
                player.sendOverlayMessage(Component.translatable("message.sonoramod.church.in_progress"));
                return InteractionResult.SUCCESS;
            }
            case DONE -> {
                player.sendOverlayMessage(Component.translatable("message.sonoramod.church.sealed"));
                return InteractionResult.SUCCESS;
            }
            default -> {}
        }

        // Peaceful difficulty removes hostile mobs, so no stage can start there; tick also fails
        // an active stage for the same reason.
        if (server.getDifficulty() == Difficulty.PEACEFUL) {
            player.sendOverlayMessage(Component.translatable("message.sonoramod.church.peaceful"));
            return InteractionResult.SUCCESS;
        }

        // The final stage refuses to start while pendingRelics finds any other altar not yet DONE,
        // and the message shows that count.
        if (trial == FINAL_TRIAL) {
            int pending = pendingRelics(server, pos);
            if (pending > 0) {
                server.playSound(null, pos, SoundEvents.WARDEN_HEARTBEAT, SoundSource.BLOCKS, 1.5F, 0.6F);
                player.sendSystemMessage(Component.translatable("message.sonoramod.church.locked", pending));
                return InteractionResult.SUCCESS;
            }
        }

        start(server, pos, state, trial);
        return InteractionResult.SUCCESS;
    }

    private void start(ServerLevel level, BlockPos pos, BlockState state, int trial) {
        // Marking the altar ACTIVE before spawning makes any further use during the stage hit the
        // in-progress branch.
        BlockState active = state.setValue(STATE, ACTIVE).setValue(STEP, 0);
        level.setBlock(pos, active, Block.UPDATE_ALL);

        AABB arena = arena(pos, trial);
        // Announces the stage to everyone within four blocks of the arena, the same reach tick
        // uses to decide whether players are still present.
        for (ServerPlayer p : playersIn(level, arena.inflate(4.0))) {
            p.sendSystemMessage(Component.translatable("message.sonoramod.church.start",
                    Component.translatable("message.sonoramod.church.trial." + trial)));
            p.sendSystemMessage(Component.translatable("message.sonoramod.church.trial." + trial + ".desc"));
        }

        level.playSound(null, pos, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 0.8F, 0.6F);
        level.playSound(null, pos, SoundEvents.BELL_BLOCK, SoundSource.BLOCKS, 2.0F, 0.5F);
        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, pos.getX() + 0.5, pos.getY() + 1.2, pos.getZ() + 0.5,
                30, 0.6, 0.6, 0.6, 0.05);

        // Opening wave per stage; stages 0, 1 and 3 add more mobs later in tick, and stage 5
        // places its single boss 8.5 blocks along +z and one block below the altar.
        switch (trial) {
            case 0 -> wave(level, pos, SonoraMod.GELATINA_SONORA.get(), 3, false);
            case 1 -> wave(level, pos, SonoraMod.ESPECTRO_MUDO.get(), 3, false);
            case 2 -> wave(level, pos, SonoraMod.GELATINA_SONORA.get(), 12, false);
            case 3 -> wave(level, pos, EntityTypes.SKELETON, 4, true);
            case 4 -> {
                wave(level, pos, SonoraMod.GUARDIAO_RESSONANTE.get(), 1, false);
                wave(level, pos, SonoraMod.GELATINA_SONORA.get(), 2, false);
            }
            case FINAL_TRIAL -> spawnAt(level, SonoraMod.HOLLOW_PRIEST.get(),
                    pos.getX() + 0.5, pos.getY() - 1, pos.getZ() + 8.5, false);
            default -> {}
        }

        // Starts the self-rescheduling check loop in tick.
        level.scheduleTick(pos, this, TICK_DELAY);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A scheduled tick that arrives after win or fail has reset the state is ignored, which
        // ends the loop.
        if (state.getValue(STATE) != ACTIVE) return;

        int trial = state.getValue(TRIAL);
        AABB arena = arena(pos, trial);
        List<ServerPlayer> players = playersIn(level, arena.inflate(4.0));

        // Leaving the area, dying or spectating removes a player from the list; with none left, or
        // on Peaceful, the stage fails back to DORMANT.
        if (players.isEmpty() || level.getDifficulty() == Difficulty.PEACEFUL) {
            fail(level, pos, state, trial, arena, players, "message.sonoramod.church.fail.abandon");
            return;
        }

        // Stages 0, 2 and 3 are driven by the clock; stage 1 uses STEP only as a 0/1 flag for its
        // second wave.
        boolean timed = trial == 0 || trial == 2 || trial == 3;
        int step = state.getValue(STEP);
        boolean advanced = false;

        // Timed trials advance one step roughly every five seconds
        if (timed && step < 15 && ((level.getGameTime() / TICK_DELAY) % 5) == 0) {
            step++;
            advanced = true;
            state = state.setValue(STEP, step);
            level.setBlock(pos, state, Block.UPDATE_ALL);
        }

        switch (trial) {
            case 0 -> {
                // Extra waves come at steps 3, 6 and 9; together with the opening wave the hint
                // counts four beats, so step 0 shows 1 of 4 and step 9 or later shows 4 of 4.
                if (advanced && step % 3 == 0 && step <= 9) {
                    wave(level, pos, SonoraMod.GELATINA_SONORA.get(), 3, false);
                    level.playSound(null, pos, SoundEvents.NOTE_BLOCK_BASEDRUM.value(), SoundSource.HOSTILE, 1.5F, 0.7F);
                }
                hint(players, Component.translatable("message.sonoramod.church.hint.beat",
                        Math.min(step / 3 + 1, 4), 4));
                // Winning needs both the last wave spawned and every foe in the arena gone.
                if (step >= 9 && foes(level, arena).isEmpty()) {
                    win(level, pos, state, trial, arena, players); return;
                }
            }
            case 1 -> {
                for (ServerPlayer p : players) {
                    // Hunger is held at 6 or below for the whole stage; win and fail raise it back
                    // to at least 16.
                    if (p.getFoodData().getFoodLevel() > 6) p.getFoodData().setFoodLevel(6);
                }
                hint(players, Component.translatable("message.sonoramod.church.hint.blood"));
                if (foes(level, arena).isEmpty()) {
                    // The first clear spawns a second wave of four and sets STEP to 1; the next
                    // clear wins.
                    if (step == 0) {
                        state = state.setValue(STEP, 1);
                        level.setBlock(pos, state, Block.UPDATE_ALL);
                        wave(level, pos, SonoraMod.ESPECTRO_MUDO.get(), 4, false);
                        level.playSound(null, pos, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 0.5F, 1.4F);
                    } else { win(level, pos, state, trial, arena, players); return; }
                }
            }
            case 2 -> {
                int left = foes(level, arena).size();
                // The second number is seconds left at five per step: step 0 shows 50 and step 10
                // shows 0.
                hint(players, Component.translatable("message.sonoramod.church.hint.fury", left, Math.max(0, (10 - step) * 5)));
                // Checked before the time limit, so clearing the arena on the same call that
                // reaches step 10 still wins.
                if (left == 0) { win(level, pos, state, trial, arena, players); return; }
                if (step >= 10) { fail(level, pos, state, trial, arena, players, "message.sonoramod.church.fail.time"); return; }
            }
            case 3 -> {
                // Reinforcements of two skeletons arrive at steps 4 and 8.
                if (advanced && (step == 4 || step == 8)) wave(level, pos, EntityTypes.SKELETON, 2, true);
                hint(players, Component.translatable("message.sonoramod.church.hint.bulwark", Math.max(0, (12 - step) * 5)));
                // Survival stage: the hint starts at (12 - 0) * 5 = 60 seconds, and reaching step
                // 12 wins even if skeletons remain.
                if (step >= 12) { win(level, pos, state, trial, arena, players); return; }
            }
            default -> {
                // Stages 4 and 5 end only when no foe remains in the arena; they have no time
                // limit.
                if (foes(level, arena).isEmpty()) { win(level, pos, state, trial, arena, players); return; }
            }
        }

        // Reached only when the stage neither won nor failed on this call.
        level.scheduleTick(pos, this, TICK_DELAY);
    }

    /**
     * Clears the arena, marks the altar DONE, drops the stage's accessory above it (plus a heart
     * item for stage 5) and awards 40 + 20 × trial experience, e.g. 140 for stage 5.
     */
    private void win(ServerLevel level, BlockPos pos, BlockState state, int trial, AABB arena, List<ServerPlayer> players) {
        discardFoes(level, arena);
        level.setBlock(pos, state.setValue(STATE, DONE).setValue(STEP, 0), Block.UPDATE_ALL);

        Block.popResource(level, pos.above(), reward(trial));
        if (trial == FINAL_TRIAL) {
            Block.popResource(level, pos.above(), new ItemStack(SonoraMod.MAESTRO_HEART.get()));
        }
        ExperienceOrb.award(level, Vec3.atCenterOf(pos.above()), 40 + trial * 20);

        level.playSound(null, pos, SoundEvents.PLAYER_LEVELUP, SoundSource.BLOCKS, 1.5F, 0.8F);
        level.playSound(null, pos, SoundEvents.BELL_RESONATE, SoundSource.BLOCKS, 2.0F, 1.0F);
        level.sendParticles(ParticleTypes.END_ROD, pos.getX() + 0.5, pos.getY() + 1.4, pos.getZ() + 0.5,
                40, 0.5, 0.8, 0.5, 0.08);

        for (ServerPlayer p : players) {
            p.sendSystemMessage(Component.translatable("message.sonoramod.church.win"));
            if (trial == 1 && p.getFoodData().getFoodLevel() < 16) p.getFoodData().setFoodLevel(16);
        }
    }

    /**
     * Resets to DORMANT with STEP 0 and the same TRIAL so the stage can be started again; no
     * reward is given.
     */
    private void fail(ServerLevel level, BlockPos pos, BlockState state, int trial, AABB arena, List<ServerPlayer> players, String reasonKey) {
        discardFoes(level, arena);
        level.setBlock(pos, state.setValue(STATE, DORMANT).setValue(STEP, 0), Block.UPDATE_ALL);
        level.playSound(null, pos, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.HOSTILE, 1.0F, 0.6F);
        for (ServerPlayer p : players) {
            p.sendSystemMessage(Component.translatable(reasonKey));
            if (trial == 1 && p.getFoodData().getFoodLevel() < 16) p.getFoodData().setFoodLevel(16);
        }
    }

    private static void hint(List<ServerPlayer> players, Component text) {
        for (ServerPlayer p : players) p.sendOverlayMessage(text);
    }

    /**
     * Trials 0 to 4 each map to their own accessory; 5 and any other value give the amulet.
     */
    private static ItemStack reward(int trial) {
        return new ItemStack(switch (trial) {
            case 0 -> ModAccessories.HARMONIC_RING_ITEM.get();
            case 1 -> ModAccessories.LEECH_RING_ITEM.get();
            case 2 -> ModAccessories.FURY_BRACELET_ITEM.get();
            case 3 -> ModAccessories.BULWARK_BRACELET_ITEM.get();
            case 4 -> ModAccessories.CRYSTAL_VEST_ITEM.get();
            default -> ModAccessories.MAESTRO_AMULET_ITEM.get();
        });
    }

    /**
     * Normal stages use a 9 × 7 × 9 box centred on the altar column, starting one block below it;
     * the final stage uses a box 14 wide and 13 high, running from 3 blocks behind to 25 blocks
     * ahead along +z so that it covers the boss spawn point.
     */
    private static AABB arena(BlockPos pos, int trial) {
        if (trial == FINAL_TRIAL) {
            return new AABB(pos.getX() - 6.5, pos.getY() - 1, pos.getZ() - 3.0,
                    pos.getX() + 7.5, pos.getY() + 12, pos.getZ() + 25.0);
        }
        return new AABB(pos.getX() - 4.0, pos.getY() - 1, pos.getZ() - 4.0,
                pos.getX() + 5.0, pos.getY() + 6, pos.getZ() + 5.0);
    }

    private static List<ServerPlayer> playersIn(ServerLevel level, AABB box) {
        return level.getEntitiesOfClass(ServerPlayer.class, box, p -> p.isAlive() && !p.isSpectator());
    }

    /**
     * Matches any living hostile mob in the box, including ones that wandered in, plus
     * GuardiaoRessonante instances; this is what the win checks count and what discardFoes
     * removes.
     */
    private static List<Mob> foes(ServerLevel level, AABB arena) {
        return level.getEntitiesOfClass(Mob.class, arena,
                m -> m.isAlive() && (m instanceof Enemy || m instanceof GuardiaoRessonante));
    }

    private static void discardFoes(ServerLevel level, AABB arena) {
        // Discard removes the mobs without death drops or experience.
        for (Mob m : foes(level, arena)) m.discard();
    }

    /**
     * Scans a box spanning 16 blocks to either side in x, from 14 blocks below up to the altar's
     * level, and from 4 behind to 30 ahead in z, about 17,000 positions, counting altars of this
     * block that host a lower stage and are not DONE.
     */
    private int pendingRelics(ServerLevel level, BlockPos finalPos) {
        int pending = 0;
        for (BlockPos p : BlockPos.betweenClosed(finalPos.offset(-16, -14, -4), finalPos.offset(16, 0, 30))) {
            BlockState s = level.getBlockState(p);
            if (s.getBlock() == this && s.getValue(TRIAL) != FINAL_TRIAL && s.getValue(STATE) != DONE) pending++;
        }
        return pending;
    }

    private static void wave(ServerLevel level, BlockPos altar, EntityType<? extends Mob> type, int count, boolean finalizeSpawn) {
        RandomSource rnd = level.getRandom();
        for (int i = 0; i < count; i++) {
            // Each mob gets up to 12 tries at a random point on a ring 2.2 to 4.0 blocks from the
            // altar centre, at the altar's height, and a spot needs air in that block and the one
            // above; if all tries fail, that mob is skipped, so a wave can be smaller than count.
            for (int attempt = 0; attempt < 12; attempt++) {
                double ang = rnd.nextDouble() * Math.PI * 2.0;
                double r = 2.2 + rnd.nextDouble() * 1.8;
                double x = altar.getX() + 0.5 + Math.cos(ang) * r;
                double z = altar.getZ() + 0.5 + Math.sin(ang) * r;
                BlockPos bp = BlockPos.containing(x, altar.getY(), z);
                if (level.getBlockState(bp).isAir() && level.getBlockState(bp.above()).isAir()) {
                    spawnAt(level, type, x, altar.getY(), z, finalizeSpawn);
                    break;
                }
            }
        }
    }

    private static void spawnAt(ServerLevel level, EntityType<? extends Mob> type, double x, double y, double z, boolean finalizeSpawn) {
        Mob mob = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        // Create may return null, in which case nothing spawns.
        if (mob == null) return;
        mob.setPos(x, y, z);
        // Keeps stage mobs from despawning naturally.
        mob.setPersistenceRequired();
        // Only the skeleton waves request finalizeSpawn, which runs the type's spawn setup for the
        // local difficulty.
        if (finalizeSpawn) {
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(BlockPos.containing(x, y, z)),
                    EntitySpawnReason.MOB_SUMMONED, null);
        }
        // The mob's target is set to the nearest player within 24 blocks, if any, before the mob
        // is added to the level.
        Player target = level.getNearestPlayer(x, y, z, 24.0, false);
        if (target != null) mob.setTarget(target);
        level.addFreshEntity(mob);
        level.sendParticles(ParticleTypes.SOUL, x, y + 0.6, z, 8, 0.3, 0.5, 0.3, 0.02);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Client-side particles jitter within 0.4 blocks of the top centre; active altars emit one
        // on every call, cleared ones 1 time in 6 and dormant ones 1 time in 4.
        double x = pos.getX() + 0.5 + (random.nextDouble() - 0.5) * 0.8;
        double z = pos.getZ() + 0.5 + (random.nextDouble() - 0.5) * 0.8;
        switch (state.getValue(STATE)) {
            case ACTIVE -> level.addParticle(ParticleTypes.SOUL_FIRE_FLAME, x, pos.getY() + 1.0, z, 0, 0.05, 0);
            case DONE -> {
                if (random.nextInt(6) == 0) level.addParticle(ParticleTypes.END_ROD, x, pos.getY() + 1.0, z, 0, 0.02, 0);
            }
            default -> {
                if (random.nextInt(4) == 0) level.addParticle(ParticleTypes.SOUL, x, pos.getY() + 1.0, z, 0, 0.03, 0);
            }
        }
    }
}
