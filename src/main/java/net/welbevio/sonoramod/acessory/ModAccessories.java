/*
 * Declares the mod's eighteen accessory items, the per-player attachment that stores them, and the
 * menu type that shows them, all as deferred registry entries that register binds to the mod bus.
 * Each item is built from an AccessoryDef listing flat or mult attribute bonuses and optional
 * tick, hurt and dealt-damage hooks. The hooks receive the player, the level, a slot index and the
 * player's PlayerAccessories. Timed effects share that container's per-slot cooldown array through
 * tryUse, and each one calls it only after its trigger condition holds, so a failed condition
 * never arms a cooldown.
 */
package net.welbevio.sonoramod.acessory;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Registro dos acessórios:
 * 18 peças (6 do conjunto original + 12 do pacote expandido), o container dos 6 slots
 * e o menu (tela de inventário).
 *
 * Efeitos do original:
 * - harmonic_ring: velocidade de movimento e de ataque.
 * - leech_ring: cura uma fração do dano causado.
 * - fury_bracelet: abaixo de 40% de vida, dá força I por 2s.
 * - bulwark_bracelet: recebendo golpe forte, absorção II 10s (cooldown 30s).
 * - crystal_vest: colete de armadura base; reflete parte do dano recebido.
 * - maestro_amulet: com inimigos por perto, onda sônica em área (cooldown 8s).
 * Expandido:
 * - jump_ring, miner_ring (incomuns), luck_ring (raro), flame_ring (aplica fogo).
 * - wind_bracelet (velocidade + passo), venom_bracelet (chance de envenenar),
 *   renewal_bracelet (regeneração periódica).
 * - ember_vest (reduz o dano de fogo), frost_vest (congela o agressor).
 * - owl_amulet (visão noturna), phoenix_amulet (totem que salva do golpe fatal),
 *   magnet_amulet (atrai itens e orbes de XP).
 */
public final class ModAccessories {

    /**
     * All three registers use the sonoramod namespace. Their entries only exist after register has
     * attached the registers to the mod event bus, so the suppliers and holders below must not be
     * resolved before registry setup.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("sonoramod");
    /**
     * Registers the accessory menu type.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "sonoramod");
    /**
     * Registers the attachment type that carries each player's accessory container.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "sonoramod");

    /** Container de acessórios do jogador (persistido + copiado na morte). */
    public static final Supplier<AttachmentType<PlayerAccessories>> PLAYER_ACCESSORIES =
            ATTACHMENTS.register("accessories", () -> AttachmentType
                    .builder(PlayerAccessories::new)
                    .serialize(PlayerAccessories.MAP_CODEC)
                    .copyOnDeath()
                    .build());

    /** Menu de acessórios: tipo de menu registrado + fábrica client-side. */
    public static final DeferredHolder<MenuType<?>, MenuType<AccessoryMenu>> ACCESSORY_MENU =
            MENUS.register("accessories", () -> IMenuTypeExtension.create(
                    (id, inv, buf) -> new AccessoryMenu(id, inv, new SimpleContainer(AccessorySlotType.TOTAL))));

    // --- Conjunto original ---

    private static final AccessoryDef HARMONIC_RING = AccessoryDef
            .of("harmonic_ring", AccessorySlotType.RING)
            .rarity(Rarity.UNCOMMON)
            .mult(Attributes.MOVEMENT_SPEED, "movement_speed", 0.08)
            .mult(Attributes.ATTACK_SPEED, "attack_speed", 0.10);

    private static final AccessoryDef FURY_BRACELET = AccessoryDef
            .of("fury_bracelet", AccessorySlotType.BRACELET)
            .rarity(Rarity.UNCOMMON)
            .flat(Attributes.ATTACK_DAMAGE, "attack_damage", 2.0)
            .onTick((p, level, slot, acc) -> {
                // Abaixo de 40% de vida: força I curta (renovada enquanto a condição persiste).
                if (p.getHealth() <= p.getMaxHealth() * 0.4f) {
                    // Amplifier 0 is level I. The trailing flags are ambient=true, visible=false
                    // and showIcon=true, so only the HUD icon shows.
                    p.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 40, 0, true, false, true));
                    level.sendParticles(ParticleTypes.CRIT, p.getX(), p.getY() + 1.0, p.getZ(),
                            4, 0.3, 0.5, 0.3, 0.1);
                }
            });

    /**
     * Grants +2 armor and +0.25 knockback resistance, a quarter of that attribute's 0 to 1 range.
     */
    private static final AccessoryDef BULWARK_BRACELET = AccessoryDef
            .of("bulwark_bracelet", AccessorySlotType.BRACELET)
            .rarity(Rarity.RARE)
            .flat(Attributes.ARMOR, "armor", 2.0)
            .flat(Attributes.KNOCKBACK_RESISTANCE, "knockback_resistance", 0.25)
            .onHurt((p, level, slot, acc, event) -> {
                // Golpe forte (>= 3 corações): escudo de absorção, cooldown de 30s.
                if (event.getAmount() < 6.0f) return;
                // The 6-damage check runs first, so weak hits never consume the cooldown. tryUse
                // then arms 600 ticks from now: a trigger at game time 1000 blocks this slot until
                // 1600, and the slot can fire again at 1600.
                if (!acc.tryUse(slot, level.getGameTime(), 20 * 30)) return;
                // Amplifier 1 is Absorption II, and 200 ticks is 10 s. Particles are visible here,
                // unlike the ambient fury buff.
                p.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 200, 1, false, true, true));
                level.playSound(null, p.blockPosition(), SoundEvents.AMETHYST_BLOCK_RESONATE,
                        SoundSource.PLAYERS, 1.5f, 1.2f);
                level.sendParticles(ParticleTypes.END_ROD, p.getX(), p.getY() + 1.0, p.getZ(),
                        14, 0.5, 0.8, 0.5, 0.05);
            });

    /**
     * The heal is 12% of the damage dealt, so 10 dealt heals 1.2.
     */
    private static final AccessoryDef LEECH_RING = AccessoryDef
            .of("leech_ring", AccessorySlotType.RING)
            .rarity(Rarity.RARE)
            .onDealt((p, level, victim, dealt) -> {
                // Cura 12% do dano causado.
                float heal = dealt * 0.12f;
                // Nothing happens at full health or when dealt is zero or negative, so a heart
                // particle only appears when healing actually applies.
                if (heal > 0 && p.getHealth() < p.getMaxHealth()) {
                    p.heal(heal);
                    level.sendParticles(ParticleTypes.HEART, p.getX(), p.getY() + 1.8, p.getZ(),
                            1, 0.2, 0.2, 0.2, 0.0);
                }
            });

    /**
     * Grants +4 armor and +2 armor toughness.
     */
    private static final AccessoryDef CRYSTAL_VEST = AccessoryDef
            .of("crystal_vest", AccessorySlotType.VEST)
            .rarity(Rarity.RARE)
            .flat(Attributes.ARMOR, "armor", 4.0)
            .flat(Attributes.ARMOR_TOUGHNESS, "armor_toughness", 2.0)
            .onHurt((p, level, slot, acc, event) -> {
                // Reflete 25% do dano de volta ao agressor.
                if (!(event.getSource().getEntity() instanceof LivingEntity attacker)) return;
                // Damage that the wearer caused to themselves is not reflected back at the wearer.
                if (attacker == p) return;
                float back = event.getAmount() * 0.25f;
                // Hits under 2 damage yield less than 0.5 and are dropped. For example, 8 damage
                // sends back 2.
                if (back < 0.5f) return;
                AccessoryHandler.reflect(level, p, attacker, back);
                level.sendParticles(ParticleTypes.ELECTRIC_SPARK, attacker.getX(), attacker.getY() + 1.0,
                        attacker.getZ(), 8, 0.3, 0.5, 0.3, 0.1);
            });

    /**
     * Grants +4 max health, two hearts. The tick hook scans for living Enemy entities that are
     * still alive.
     */
    private static final AccessoryDef MAESTRO_AMULET = AccessoryDef
            .of("maestro_amulet", AccessorySlotType.AMULET)
            .rarity(Rarity.EPIC)
            .flat(Attributes.MAX_HEALTH, "max_health", 4.0)
            .onTick((p, level, slot, acc) -> {
                // Com inimigos a até 6 blocos: onda sônica que lentifica, enfraquece e empurra.
                List<LivingEntity> foes = level.getEntitiesOfClass(LivingEntity.class, p.getBoundingBox().inflate(6),
                        e -> e instanceof Enemy && e.isAlive());
                // The search box is the player's bounding box grown by 6 on every side, so the
                // reach is a box and not a sphere. An empty result returns before tryUse, so the
                // 160-tick (8 s) cooldown starts only when a wave fires.
                if (foes.isEmpty()) return;
                if (!acc.tryUse(slot, level.getGameTime(), 20 * 8)) return;
                // Passing null as the player sends the sound to everyone nearby, including the
                // wearer.
                level.playSound(null, p.blockPosition(), SoundEvents.AMETHYST_BLOCK_RESONATE,
                        SoundSource.PLAYERS, 2.0f, 0.7f);
                level.sendParticles(ParticleTypes.SONIC_BOOM, p.getX(), p.getY() + 1.0, p.getZ(),
                        1, 0.0, 0.0, 0.0, 0.0);
                // Every foe found by the one scan gets the same debuffs and push.
                for (LivingEntity e : foes) {
                    // Amplifier 2 is Slowness III and Weakness has amplifier 0. Both last 80 ticks
                    // (4 s), half the cooldown, so they end before the next wave can fire.
                    e.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 80, 2));
                    e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 0));
                    // The direction passed is the vector from foe to player. Vanilla knockback
                    // pushes along the reverse of that vector, so the foe moves away from the
                    // wearer with strength 0.6.
                    e.knockback(0.6, p.getX() - e.getX(), p.getZ() - e.getZ(),
                            level.damageSources().sonicBoom(p), 0.0f);
                }
            });

    /**
     * Every item below follows this pattern. The registry supplies the properties, the def's apply
     * adapts them, and the def itself is passed to AccessoryItem. The registry name matches the
     * def's id.
     */
    public static final DeferredItem<AccessoryItem> HARMONIC_RING_ITEM = ITEMS.registerItem(
            "harmonic_ring", props -> new AccessoryItem(HARMONIC_RING.apply(props), HARMONIC_RING));

    /**
     * Registered from FURY_BRACELET.
     */
    public static final DeferredItem<AccessoryItem> FURY_BRACELET_ITEM = ITEMS.registerItem(
            "fury_bracelet", props -> new AccessoryItem(FURY_BRACELET.apply(props), FURY_BRACELET));

    /**
     * Registered from BULWARK_BRACELET.
     */
    public static final DeferredItem<AccessoryItem> BULWARK_BRACELET_ITEM = ITEMS.registerItem(
            "bulwark_bracelet", props -> new AccessoryItem(BULWARK_BRACELET.apply(props), BULWARK_BRACELET));

    /**
     * Registered from LEECH_RING.
     */
    public static final DeferredItem<AccessoryItem> LEECH_RING_ITEM = ITEMS.registerItem(
            "leech_ring", props -> new AccessoryItem(LEECH_RING.apply(props), LEECH_RING));

    /**
     * Registered from CRYSTAL_VEST.
     */
    public static final DeferredItem<AccessoryItem> CRYSTAL_VEST_ITEM = ITEMS.registerItem(
            "crystal_vest", props -> new AccessoryItem(CRYSTAL_VEST.apply(props), CRYSTAL_VEST));

    /**
     * Registered from MAESTRO_AMULET.
     */
    public static final DeferredItem<AccessoryItem> MAESTRO_AMULET_ITEM = ITEMS.registerItem(
            "maestro_amulet", props -> new AccessoryItem(MAESTRO_AMULET.apply(props), MAESTRO_AMULET));

    // ==================== PACOTE EXPANDIDO ====================

    // --- Rings ---

    private static final AccessoryDef JUMP_RING = AccessoryDef
            .of("jump_ring", AccessorySlotType.RING)
            .rarity(Rarity.UNCOMMON)
            .mult(Attributes.JUMP_STRENGTH, "jump_strength", 0.30)
            .flat(Attributes.SAFE_FALL_DISTANCE, "safe_fall_distance", 3.0);

    /**
     * Adds 2 to mining efficiency through flat and 0.15 to block break speed through mult. There
     * are no hooks, so the effect is purely attribute-based.
     */
    private static final AccessoryDef MINER_RING = AccessoryDef
            .of("miner_ring", AccessorySlotType.RING)
            .rarity(Rarity.UNCOMMON)
            .flat(Attributes.MINING_EFFICIENCY, "mining_efficiency", 2.0)
            .mult(Attributes.BLOCK_BREAK_SPEED, "block_break_speed", 0.15);

    /**
     * Adds 2 luck. It has no hooks.
     */
    private static final AccessoryDef LUCK_RING = AccessoryDef
            .of("luck_ring", AccessorySlotType.RING)
            .rarity(Rarity.RARE)
            .flat(Attributes.LUCK, "luck", 2.0);

    /**
     * The -0.5 through mult applies to the wearer's own burning time.
     */
    private static final AccessoryDef FLAME_RING = AccessoryDef
            .of("flame_ring", AccessorySlotType.RING)
            .rarity(Rarity.RARE)
            .mult(Attributes.BURNING_TIME, "burning_time", -0.5)
            .onDealt((p, level, victim, dealt) -> {
                // setRemainingFireTicks overwrites the current value rather than adding to it.
                // Repeated hits reset the victim to 80 ticks (4 s) instead of stacking, and can
                // shorten a longer burn already running.
                victim.setRemainingFireTicks(80);
                level.sendParticles(ParticleTypes.FLAME, victim.getX(), victim.getY() + 1.0,
                        victim.getZ(), 6, 0.3, 0.5, 0.3, 0.02);
            });

    // --- Bracelets ---

    private static final AccessoryDef WIND_BRACELET = AccessoryDef
            .of("wind_bracelet", AccessorySlotType.BRACELET)
            .rarity(Rarity.UNCOMMON)
            .mult(Attributes.MOVEMENT_SPEED, "movement_speed", 0.10)
            .flat(Attributes.STEP_HEIGHT, "step_height", 0.4);

    /**
     * This bracelet has no attribute bonus and only a dealt-damage hook.
     */
    private static final AccessoryDef VENOM_BRACELET = AccessoryDef
            .of("venom_bracelet", AccessorySlotType.BRACELET)
            .rarity(Rarity.RARE)
            .onDealt((p, level, victim, dealt) -> {
                if (level.getRandom().nextFloat() < 0.35f) {
                    victim.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0));
                    level.sendParticles(ParticleTypes.SNEEZE, victim.getX(), victim.getY() + 1.0,
                            victim.getZ(), 6, 0.3, 0.5, 0.3, 0.02);
                }
            });

    /**
     * Regeneration is granted periodically while the wearer is hurt.
     */
    private static final AccessoryDef RENEWAL_BRACELET = AccessoryDef
            .of("renewal_bracelet", AccessorySlotType.BRACELET)
            .rarity(Rarity.RARE)
            .onTick((p, level, slot, acc) -> {
                // Full health returns before tryUse, so the cooldown is only armed while the
                // wearer is hurt.
                if (p.getHealth() >= p.getMaxHealth()) return;
                // The cooldown is 300 ticks (15 s). Each firing grants 100 ticks of Regeneration
                // I, so at most 5 s of regeneration in every 15 s.
                if (!acc.tryUse(slot, level.getGameTime(), 20 * 15)) return;
                p.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0, true, true, true));
                level.sendParticles(ParticleTypes.HEART, p.getX(), p.getY() + 1.8, p.getZ(),
                        3, 0.3, 0.3, 0.3, 0);
            });

    // --- Vests ---

    private static final AccessoryDef EMBER_VEST = AccessoryDef
            .of("ember_vest", AccessorySlotType.VEST)
            .rarity(Rarity.RARE)
            .flat(Attributes.ARMOR, "armor", 3.0)
            .onHurt((p, level, slot, acc, event) -> {
                // Only damage sources in the IS_FIRE tag are affected.
                if (!event.getSource().is(DamageTypeTags.IS_FIRE)) return;
                // The hit is scaled to 30%, so 10 fire damage becomes 3. Clearing fire afterwards
                // stops any further burning damage from the same fire.
                event.setAmount(event.getAmount() * 0.3f);
                p.clearFire();
            });

    /**
     * Grants +3 armor and +1 toughness. Its hurt hook slows any living attacker other than the
     * wearer.
     */
    private static final AccessoryDef FROST_VEST = AccessoryDef
            .of("frost_vest", AccessorySlotType.VEST)
            .rarity(Rarity.RARE)
            .flat(Attributes.ARMOR, "armor", 3.0)
            .flat(Attributes.ARMOR_TOUGHNESS, "armor_toughness", 1.0)
            .onHurt((p, level, slot, acc, event) -> {
                // Non-living or absent attackers, such as environmental damage, are skipped.
                if (!(event.getSource().getEntity() instanceof LivingEntity attacker)) return;
                if (attacker == p) return;
                attacker.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 1));
                attacker.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));
                level.sendParticles(ParticleTypes.SNOWFLAKE, attacker.getX(), attacker.getY() + 1.0,
                        attacker.getZ(), 10, 0.3, 0.5, 0.3, 0.02);
            });

    // --- Amulets ---

    private static final AccessoryDef OWL_AMULET = AccessoryDef
            .of("owl_amulet", AccessorySlotType.AMULET)
            .rarity(Rarity.UNCOMMON)
            .onTick((p, level, slot, acc) -> p.addEffect(
                    new MobEffectInstance(MobEffects.NIGHT_VISION, 260, 0, true, false, true)));

    /**
     * The lethal test compares the hit with health plus absorption. With 4 health and 2
     * absorption, a 6-damage hit triggers the save but a 5-damage hit does not.
     */
    private static final AccessoryDef PHOENIX_AMULET = AccessoryDef
            .of("phoenix_amulet", AccessorySlotType.AMULET)
            .rarity(Rarity.EPIC)
            .onHurt((p, level, slot, acc, event) -> {
                // Golpe fatal: cancela o dano e salva com meia vida (10 min de cooldown).
                if (event.getAmount() < p.getHealth() + p.getAbsorptionAmount()) return;
                // The cooldown is 12000 ticks (10 min). While it runs, a lethal hit goes through
                // unchanged.
                if (!acc.tryUse(slot, level.getGameTime(), 20 * 60 * 10)) return;
                // The damage is zeroed first, then health is set to half of max (10 of 20)
                // regardless of its value before the hit.
                event.setAmount(0.0f);
                p.setHealth(p.getMaxHealth() * 0.5f);
                p.clearFire();
                // Regeneration II and Resistance II each last 200 ticks (10 s).
                p.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 1));
                p.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 200, 1));
                level.playSound(null, p.blockPosition(), SoundEvents.TOTEM_USE,
                        SoundSource.PLAYERS, 1.0f, 1.0f);
                level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, p.getX(), p.getY() + 1.0, p.getZ(),
                        40, 0.5, 0.8, 0.5, 0.3);
            });

    /**
     * On each tick call, the hook pulls dropped items and XP orbs toward the wearer.
     */
    private static final AccessoryDef MAGNET_AMULET = AccessoryDef
            .of("magnet_amulet", AccessorySlotType.AMULET)
            .rarity(Rarity.RARE)
            .onTick((p, level, slot, acc) -> {
                // The pull target sits 0.6 above the player's feet.
                var center = p.position().add(0, 0.6, 0);
                for (ItemEntity it : level.getEntitiesOfClass(ItemEntity.class,
                        p.getBoundingBox().inflate(7), e -> e.isAlive())) {
                    var dir = center.subtract(it.position());
                    // Items within 1 block of the target (squared length of 1 or less) are left
                    // alone, which also keeps normalize away from a zero vector. Farther items
                    // have their velocity replaced, not added to, with 0.45 blocks per tick toward
                    // the target. The search box is the bounding box grown by 7.
                    if (dir.lengthSqr() > 1.0) it.setDeltaMovement(dir.normalize().scale(0.45));
                }
                // XP orbs get the same range, threshold and speed as items.
                for (ExperienceOrb orb : level.getEntitiesOfClass(ExperienceOrb.class,
                        p.getBoundingBox().inflate(7), e -> e.isAlive())) {
                    var dir = center.subtract(orb.position());
                    if (dir.lengthSqr() > 1.0) orb.setDeltaMovement(dir.normalize().scale(0.45));
                }
            });

    /**
     * The expanded set is registered in the same way as the first six.
     */
    public static final DeferredItem<AccessoryItem> JUMP_RING_ITEM = ITEMS.registerItem(
            "jump_ring", props -> new AccessoryItem(JUMP_RING.apply(props), JUMP_RING));

    /**
     * Registered from MINER_RING.
     */
    public static final DeferredItem<AccessoryItem> MINER_RING_ITEM = ITEMS.registerItem(
            "miner_ring", props -> new AccessoryItem(MINER_RING.apply(props), MINER_RING));

    /**
     * Registered from LUCK_RING.
     */
    public static final DeferredItem<AccessoryItem> LUCK_RING_ITEM = ITEMS.registerItem(
            "luck_ring", props -> new AccessoryItem(LUCK_RING.apply(props), LUCK_RING));

    /**
     * Registered from FLAME_RING.
     */
    public static final DeferredItem<AccessoryItem> FLAME_RING_ITEM = ITEMS.registerItem(
            "flame_ring", props -> new AccessoryItem(FLAME_RING.apply(props), FLAME_RING));

    /**
     * Registered from WIND_BRACELET. That def adds 0.10 movement speed through mult and 0.4 step
     * height through flat.
     */
    public static final DeferredItem<AccessoryItem> WIND_BRACELET_ITEM = ITEMS.registerItem(
            "wind_bracelet", props -> new AccessoryItem(WIND_BRACELET.apply(props), WIND_BRACELET));

    /**
     * Registered from VENOM_BRACELET.
     */
    public static final DeferredItem<AccessoryItem> VENOM_BRACELET_ITEM = ITEMS.registerItem(
            "venom_bracelet", props -> new AccessoryItem(VENOM_BRACELET.apply(props), VENOM_BRACELET));

    /**
     * Registered from RENEWAL_BRACELET.
     */
    public static final DeferredItem<AccessoryItem> RENEWAL_BRACELET_ITEM = ITEMS.registerItem(
            "renewal_bracelet", props -> new AccessoryItem(RENEWAL_BRACELET.apply(props), RENEWAL_BRACELET));

    /**
     * Registered from EMBER_VEST.
     */
    public static final DeferredItem<AccessoryItem> EMBER_VEST_ITEM = ITEMS.registerItem(
            "ember_vest", props -> new AccessoryItem(EMBER_VEST.apply(props), EMBER_VEST));

    /**
     * Registered from FROST_VEST.
     */
    public static final DeferredItem<AccessoryItem> FROST_VEST_ITEM = ITEMS.registerItem(
            "frost_vest", props -> new AccessoryItem(FROST_VEST.apply(props), FROST_VEST));

    /**
     * Registered from OWL_AMULET. That def reapplies 260 ticks of ambient Night Vision on every
     * tick call.
     */
    public static final DeferredItem<AccessoryItem> OWL_AMULET_ITEM = ITEMS.registerItem(
            "owl_amulet", props -> new AccessoryItem(OWL_AMULET.apply(props), OWL_AMULET));

    /**
     * Registered from PHOENIX_AMULET.
     */
    public static final DeferredItem<AccessoryItem> PHOENIX_AMULET_ITEM = ITEMS.registerItem(
            "phoenix_amulet", props -> new AccessoryItem(PHOENIX_AMULET.apply(props), PHOENIX_AMULET));

    /**
     * Registered from MAGNET_AMULET.
     */
    public static final DeferredItem<AccessoryItem> MAGNET_AMULET_ITEM = ITEMS.registerItem(
            "magnet_amulet", props -> new AccessoryItem(MAGNET_AMULET.apply(props), MAGNET_AMULET));

    /** Todos os acessórios registrados. */
    public static final List<DeferredItem<AccessoryItem>> ALL = List.of(
            HARMONIC_RING_ITEM, LEECH_RING_ITEM,
            FURY_BRACELET_ITEM, BULWARK_BRACELET_ITEM,
            CRYSTAL_VEST_ITEM,
            MAESTRO_AMULET_ITEM,
            JUMP_RING_ITEM, MINER_RING_ITEM, LUCK_RING_ITEM, FLAME_RING_ITEM,
            WIND_BRACELET_ITEM, VENOM_BRACELET_ITEM, RENEWAL_BRACELET_ITEM,
            EMBER_VEST_ITEM, FROST_VEST_ITEM,
            OWL_AMULET_ITEM, PHOENIX_AMULET_ITEM, MAGNET_AMULET_ITEM);

    /**
     * Binds the three deferred registers to the mod bus. This must run during mod construction,
     * before the registry events fire; otherwise none of the entries above exist.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        MENUS.register(modEventBus);
        ATTACHMENTS.register(modEventBus);
    }

    /** Abre a tela de acessórios do jogador. */
    public static void openMenu(net.minecraft.server.level.ServerPlayer player) {
        // The server menu edits the player's own attachment container, so slot changes are saved
        // and copied on death with it. The client factory uses a blank SimpleContainer of the same
        // AccessorySlotType.TOTAL slots, so both sides always agree on the slot count.
        PlayerAccessories acc = PlayerAccessories.get(player);
        // SimpleMenuProvider pairs the server-side factory with the translatable title.
        // ServerPlayer.openMenu builds the menu on the server and has the client open its own
        // side.
        player.openMenu(new net.minecraft.world.SimpleMenuProvider(
                (id, inv, p) -> new AccessoryMenu(id, inv, acc),
                net.minecraft.network.chat.Component.translatable("gui.sonoramod.accessories")));
    }

    /**
     * The class only holds static registrations and is never instantiated.
     */
    private ModAccessories() {
    }
}
