/*
 * Runs the server side of the Force abilities. Each tick() call updates every online player's
 * passive bonuses, meditation, barrier, hold, choke and leap-fall state, and then advances mind
 * control and stasis across all entities. handleAction() turns each ForceAction request into an
 * ability start or stop, a skill upgrade, a slot activation, a change to the ability order or a
 * kyber colour choice. Timed effects are held in memory in static maps keyed by UUID: the caster
 * for most effects, and the affected entity for mind control and stasis. Hold, choke and stasis
 * store the target's earlier hadNoGravity flag so it can be written back when the effect ends.
 * cleanupPlayer() and shutdown() tear this state down and restore the entities it touched.
 */
package pl.nordetec.ssw.force;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_1569;
import net.minecraft.class_1676;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

import pl.nordetec.ssw.api.SswKarmaApi;
import pl.nordetec.ssw.item.AnakinLightsaberItem;
import pl.nordetec.ssw.item.CrackedKyberSystem;
import pl.nordetec.ssw.item.ForcePullableLightsaber;
import pl.nordetec.ssw.item.KyberCrystalData;
import pl.nordetec.ssw.item.KyberCrystalItem;
import pl.nordetec.ssw.item.LightsaberCooking;
import pl.nordetec.ssw.item.LightsaberData;
import pl.nordetec.ssw.item.OnyxKyberSystem;

public final class ForceSystem {

    /**
     * Meditation length in ticks. It is also the divisor in tickMeditation, so each meditation
     * tick restores 1/400 of maxForce.
     */
    private static final int MEDITATION_DURATION = 400;
    /**
     * Ticks before a player may meditate again after an interrupted meditation. The cooldown
     * message rounds up to seconds: (300 + 19) / 20 = 15.
     */
    private static final int MEDITATION_COOLDOWN = 300;
    /**
     * Keyed by the meditating player. An entry blocks most actions in handleAction and ends any
     * leap fall in tickForceFalling.
     */
    private static final Map<UUID, MeditationState> MEDITATING = new HashMap<>();
    private static final Map<UUID, Integer> MEDITATION_COOLDOWNS = new HashMap<>();
    /**
     * Remaining barrier ticks per caster. tickBarrier decrements the value and removes it at 1.
     */
    private static final Map<UUID, Integer> BARRIERS = new HashMap<>();
    /**
     * HOLDS and CHOKES are both keyed by caster and store the target's UUID. startHold and
     * startChoke each check both maps, so a caster runs at most one of the two at a time.
     */
    private static final Map<UUID, HoldState> HOLDS = new HashMap<>();
    private static final Map<UUID, ChokeState> CHOKES = new HashMap<>();
    /**
     * Keyed by the controlled mob, not the caster. A second cast on the same mob replaces its
     * owner and duration.
     */
    private static final Map<UUID, MindControlState> MIND_CONTROL = new HashMap<>();
    /**
     * Keyed by the target, so each entity is in stasis at most once. stasis() rejects a target
     * that already has an entry.
     */
    private static final Map<UUID, StasisState> STASIS = new HashMap<>();
    private static final Map<UUID, ForceFallingState> FORCE_FALLING = new HashMap<>();
    /**
     * Upper bound on how long a single leap keeps its fall state, counted down one per tick.
     */
    private static final int FORCE_FALLING_MAX_TICKS = 400;
    /**
     * Counts tick() calls. Only its value modulo 10 is used, to save and sync on every tenth tick.
     */
    private static int ticks;

    private ForceSystem() {
    }

    /**
     * The order matters here. Cooldowns and karma advance before the player loop, and per-player
     * work runs before mind control and stasis. Those last two are keyed by entity, so they run
     * once per server tick whether or not any player is online.
     */
    public static void tick(MinecraftServer server) {
        ticks++;
        CrackedKyberSystem.tick(server);
        tickMeditationCooldowns();
        ForceKarmaSystem.tick(server);
        ForceSavedData data = ForceSavedData.get(server);

        for (class_3222 player : server.method_3760().method_14571()) {
            ForceProfile profile = data.profile(player);
            profile.migrateLegacySkillPoints(player);
            applyPassiveAttributes(player, profile);
            MeditationState meditation = MEDITATING.get(player.method_5667());
            CrystalRitualSystem.tick(player);
            // While a crystal ritual is active, neither meditation nor passive regeneration runs.
            // The MEDITATING entry is left untouched, so its countdown pauses rather than ending.
            if (!CrystalRitualSystem.isActive(player)) {
                if (meditation != null) {
                    tickMeditation(player, profile, meditation, data);
                } else {
                    // Passive regeneration is only applied when the player is not meditating. The
                    // two never stack.
                    profile.restore(profile.passiveRegeneration());
                }
            }
            tickBarrier(player, profile);
            tickHold(player, profile);
            tickChoke(player, profile, data);
            tickForceFalling(player, profile);

            // Saving and syncing on every tenth tick limits network traffic. Actions still sync at
            // once through handleAction.
            if (ticks % 10 == 0) {
                data.method_80();
                ForceNetworkBridge.sync(player, snapshot(player, profile));
            }
        }

        // Runs after the player loop, so mob targets are chosen after this tick's player effects
        // have been applied.
        tickMindControl(server);
        tickStasis(server);
    }

    public static void handleAction(class_3222 player, ForceAction action) {
        // Ignores a null action and any request made while player.method_5805() is false.
        if (action == null || !player.method_5805()) {
            return;
        }
        ForceSavedData data = ForceSavedData.get(player.method_5682());
        ForceProfile profile = data.profile(player);

        // While meditating, only actions that stop something are accepted.
        if (MEDITATING.containsKey(player.method_5667())
                && action != ForceAction.CHOKE_STOP && action != ForceAction.HOLD_STOP
                && action != ForceAction.CANCEL_MEDITATION) {
            return;
        }
        // This check comes after the meditation filter and returns for every action. During a
        // ritual, even CHOKE_STOP and HOLD_STOP are ignored.
        if (CrystalRitualSystem.isActive(player)) return;
        switch (action) {
            case HOLD_START -> startHold(player, profile);
            case HOLD_STOP -> stopHold(player);
            case CHOKE_START -> startChoke(player, profile);
            case CHOKE_STOP -> stopChoke(player);
            case MEDITATE -> meditate(player);
            case CANCEL_MEDITATION -> cancelMeditation(player);
            // Every upgrade action goes to profile.upgrade, which decides what to raise. A false
            // return is reported to the player as having no skill points.
            case UPGRADE_PUSH, UPGRADE_PULL, UPGRADE_BARRIER, UPGRADE_MIND_CONTROL, UPGRADE_FORCE_CAPACITY,
                 UPGRADE_FORCE_REGENERATION, UPGRADE_FORCE_EFFICIENCY, UPGRADE_SABER_MASTERY,
                 UPGRADE_RESERVOIR_MINOR, UPGRADE_VITALITY_MINOR, UPGRADE_KINETIC_MINOR,
                 UPGRADE_STASIS, UPGRADE_LEAP -> {
                if (profile.upgrade(player, action)) {
                    player.method_7353(class_2561.method_43471("message.ssw.skill_upgraded"), true);
                    data.method_80();
                } else {
                    player.method_7353(class_2561.method_43471("message.ssw.no_skill_points"), true);
                }
            }
            // The slot numbers in the action names are one-based; the indices passed to
            // abilityAtSlot are zero-based (0 to 2).
            case ACTIVATE_SLOT_1 -> activateSlot(player, profile, 0);
            case ACTIVATE_SLOT_2 -> activateSlot(player, profile, 1);
            case ACTIVATE_SLOT_3 -> activateSlot(player, profile, 2);
            case ROTATE_ABILITIES_PREVIOUS -> profile.rotateAbilities(-1);
            case ROTATE_ABILITIES_NEXT -> profile.rotateAbilities(1);
            // Six order positions, 0 to 5. A delta of -1 moves a position up and +1 moves it down.
            case ORDER_0_UP -> profile.moveOrderPosition(0, -1);
            case ORDER_0_DOWN -> profile.moveOrderPosition(0, 1);
            case ORDER_1_UP -> profile.moveOrderPosition(1, -1);
            case ORDER_1_DOWN -> profile.moveOrderPosition(1, 1);
            case ORDER_2_UP -> profile.moveOrderPosition(2, -1);
            case ORDER_2_DOWN -> profile.moveOrderPosition(2, 1);
            case ORDER_3_UP -> profile.moveOrderPosition(3, -1);
            case ORDER_3_DOWN -> profile.moveOrderPosition(3, 1);
            case ORDER_4_UP -> profile.moveOrderPosition(4, -1);
            case ORDER_4_DOWN -> profile.moveOrderPosition(4, 1);
            case ORDER_5_UP -> profile.moveOrderPosition(5, -1);
            case ORDER_5_DOWN -> profile.moveOrderPosition(5, 1);
            case SELECT_KYBER_BLUE -> KyberCrystalItem.selectColor(player, KyberCrystalData.BLUE);
            case SELECT_KYBER_CYAN -> KyberCrystalItem.selectColor(player, KyberCrystalData.CYAN);
            case SELECT_KYBER_GREEN -> KyberCrystalItem.selectColor(player, KyberCrystalData.GREEN);
            case SELECT_KYBER_PURPLE -> KyberCrystalItem.selectColor(player, KyberCrystalData.PURPLE);
            case SELECT_KYBER_YELLOW -> KyberCrystalItem.selectColor(player, KyberCrystalData.YELLOW);
            case SELECT_KYBER_ORANGE -> KyberCrystalItem.selectColor(player, KyberCrystalData.ORANGE);
            case SELECT_KYBER_MAGENTA -> KyberCrystalItem.selectColor(player, KyberCrystalData.MAGENTA);
            case SELECT_KYBER_INDIGO -> KyberCrystalItem.selectColor(player, KyberCrystalData.INDIGO);
            // Actions with no case here do nothing themselves but still reach the save and sync
            // below.
            default -> {
            }
        }
        // Each action that passes the early checks ends with a save and an immediate snapshot, so
        // the client sees the result without waiting for the ten-tick sync.
        data.method_80();
        ForceNetworkBridge.sync(player, snapshot(player, profile));
    }

    /**
     * Maps a zero-based slot to whatever ability the profile's current rotation puts there. A
     * locked ability only produces a message, and an ability without a case below does nothing.
     */
    private static void activateSlot(class_3222 player, ForceProfile profile, int slot) {
        ForceAbility ability = profile.abilityAtSlot(slot);
        if (!profile.isAbilityUnlocked(ability)) {
            player.method_7353(class_2561.method_43471("message.ssw.ability_locked"), true);
            return;
        }
        switch (ability) {
            case PUSH -> push(player, profile);
            case PULL -> pull(player, profile);
            case BARRIER -> barrier(player, profile);
            case MIND_CONTROL -> mindControl(player, profile);
            case STASIS -> stasis(player, profile);
            case LEAP -> leap(player, profile);
            default -> {
            }
        }
    }

    /**
     * The target is found before Force is spent, so a miss costs nothing. Range is 9 + pushLevel +
     * kineticRangeBonus: level 2 with a bonus of 1 reaches 12 blocks.
     */
    private static void push(class_3222 player, ForceProfile profile) {
        float cost = 9.0F;
        class_1309 target = findTarget(player, 9.0 + profile.pushLevel()
                + profile.kineticRangeBonus());
        if (target == null || !spend(player, profile, cost)) {
            return;
        }
        // The direction runs from the caster's position to the target's. Only its x and z parts
        // are used below; the vertical launch is fixed at 0.35.
        class_243 direction = target.method_19538().method_1020(player.method_19538()).method_1029();
        // Example: push level 2 gives 1.15 + 2 * 0.18 = 1.51 horizontal strength.
        double strength = 1.15 + profile.pushLevel() * 0.18;
        target.method_18800(direction.field_1352 * strength, 0.35, direction.field_1350 * strength);
        target.field_6037 = true;
        ForcePoseNetworkBridge.send(player, ForcePose.ONE_HAND, 14);
        particles(player.method_51469(), target.method_19538(), class_2398.field_11204, 12);
    }

    /**
     * An owned dropped lightsaber in range takes priority over living targets. If a saber is found
     * but spend fails, the method returns without trying an entity pull.
     */
    private static void pull(class_3222 player, ForceProfile profile) {
        float cost = 7.0F;
        double range = 10.0 + profile.pullLevel() + profile.kineticRangeBonus();
        class_1542 saber = findDroppedLightsaber(player, range);
        if (saber != null) {
            if (spend(player, profile, cost)) {
                ((ForcePullableLightsaber) saber).ssw$beginForcePull(player.method_5667());
                ForcePoseNetworkBridge.send(player, ForcePose.ONE_HAND, 14);
                particles(player.method_51469(), saber.method_19538(), class_2398.field_11214, 14);
            }
            return;
        }

        class_1309 target = findTarget(player, range);
        if (target == null || !spend(player, profile, cost)) {
            return;
        }
        // Aims at a point one block above the caster's position. method_18799 replaces the whole
        // velocity, including the vertical part.
        class_243 direction = player.method_19538().method_1031(0.0, 1.0, 0.0)
                .method_1020(target.method_19538()).method_1029();
        // Example: pull level 3 gives 0.95 + 3 * 0.15 = 1.4.
        double strength = 0.95 + profile.pullLevel() * 0.15;
        target.method_18799(direction.method_1021(strength));
        target.field_6037 = true;
        ForcePoseNetworkBridge.send(player, ForcePose.ONE_HAND, 14);
        particles(player.method_51469(), target.method_19538(), class_2398.field_11214, 10);
    }

    /**
     * Starting a hold only needs 3 raw Force and a visible PULL ability; nothing is spent here.
     * The drain happens per tick in tickHold at an adjusted 0.12.
     */
    private static void startHold(class_3222 player, ForceProfile profile) {
        if (HOLDS.containsKey(player.method_5667()) || CHOKES.containsKey(player.method_5667())
                || profile.force() < 3.0F || !profile.isAbilityVisible(ForceAbility.PULL)) {
            return;
        }
        class_1309 target = findTarget(player, 10.0 + profile.pullLevel() + profile.kineticRangeBonus());
        if (target == null || target == player) {
            return;
        }
        // priorNoGravity must read the flag before method_5875(true) overwrites it. Otherwise the
        // value restored later would be the one this hold set.
        HOLDS.put(player.method_5667(), new HoldState(target.method_5667(), priorNoGravity(target)));
        target.method_5875(true);
        // The 1200-tick pose is a long ceiling; stopHold or tickHold sends ForcePose.NONE when the
        // hold really ends.
        ForcePoseNetworkBridge.send(player, ForcePose.ONE_HAND, 1200);
    }

    /**
     * Also runs when no hold exists, for example from cleanupPlayer. In that case only the pose
     * reset is sent.
     */
    private static void stopHold(class_3222 player) {
        HoldState state = HOLDS.remove(player.method_5667());
        if (state != null) {
            restoreSuspendedTarget(player.method_5682(), state.target, state.hadNoGravity);
        }
        ForcePoseNetworkBridge.send(player, ForcePose.NONE, 0);
    }

    /**
     * Uses the same entry rules as startHold but a shorter base range of 8. The karma penalty is
     * applied once at the start, on top of the periodic one in tickChoke.
     */
    private static void startChoke(class_3222 player, ForceProfile profile) {
        if (CHOKES.containsKey(player.method_5667())
                || HOLDS.containsKey(player.method_5667())
                || profile.force() < 3.0F
                || !profile.isAbilityVisible(ForceAbility.PULL)) {
            return;
        }
        class_1309 target = findTarget(player, 8.0 + profile.pullLevel() + profile.kineticRangeBonus());
        if (target == null || target == player) {
            return;
        }
        CHOKES.put(player.method_5667(), new ChokeState(target.method_5667(), 0, priorNoGravity(target)));
        target.method_5875(true);
        SswKarmaApi.addKarma(player, -1, "ssw:force_choke_start");
        ForcePoseNetworkBridge.send(player, ForcePose.ONE_HAND, 1200);
    }

    private static void stopChoke(class_3222 player) {
        ChokeState state = CHOKES.remove(player.method_5667());
        // restoreChokeTarget accepts the null returned when the caster had no choke.
        restoreChokeTarget(player.method_5682(), state);
        ForcePoseNetworkBridge.send(player, ForcePose.NONE, 0);
    }

    private static void barrier(class_3222 player, ForceProfile profile) {
        // The level check comes before spend, so a caster without the skill loses no Force.
        // Casting again while active overwrites the remaining duration.
        if (profile.barrierLevel() <= 0 || !spend(player, profile, 24.0F)) {
            return;
        }
        // Example: barrier level 3 gives 100 + 3 * 30 = 190 ticks.
        int duration = 100 + profile.barrierLevel() * 30;
        BARRIERS.put(player.method_5667(), duration);
        ForcePoseNetworkBridge.send(player, ForcePose.TWO_HANDS, duration);
        particles(player.method_51469(), player.method_19538().method_1031(0.0, 1.0, 0.0),
                class_2398.field_11207, 24);
    }

    private static void mindControl(class_3222 player, ForceProfile profile) {
        class_1309 target = findTarget(player, 10.0 + profile.mindControlLevel()
                + profile.kineticRangeBonus());
        // Both type checks run before spend because of short-circuiting, so a wrong target costs
        // nothing. When spend itself fails, the player gets both not_enough_force and
        // invalid_target.
        if (!(target instanceof class_1308 mob) || !(target instanceof class_1569)
                || !spend(player, profile, 22.0F)) {
            player.method_7353(class_2561.method_43471("message.ssw.invalid_target"), true);
            return;
        }
        // Duration is 200 + 100 * level; level 2 gives 400 ticks.
        MIND_CONTROL.put(mob.method_5667(), new MindControlState(player.method_5667(),
                200 + profile.mindControlLevel() * 100));
        // The null passed to method_5980 is replaced each tick by the enemy that tickMindControl
        // picks.
        mob.method_5980(null);
        SswKarmaApi.addKarma(player, -3, "ssw:mind_control");
        particles(player.method_51469(), mob.method_19538().method_1031(0.0, mob.method_17682(), 0.0),
                class_2398.field_11215, 24);
    }

    private static void stasis(class_3222 player, ForceProfile profile) {
        class_1309 target = findTarget(player, 9.0 + profile.stasisLevel() + profile.kineticRangeBonus());
        // A target already in stasis is refused before any Force is spent.
        if (target == null || STASIS.containsKey(target.method_5667()) || !spend(player, profile, 24.0F)) {
            player.method_7353(class_2561.method_43471("message.ssw.invalid_target"), true);
            return;
        }
        // The mob's method_5987() value is stored before method_5977(true) runs, so
        // restoreStasisTarget can put back the original flag.
        boolean noAi = target instanceof class_1308 mob && mob.method_5987();
        // Duration is 50 + 20 * level; level 3 gives 110 ticks.
        STASIS.put(target.method_5667(), new StasisState(player.method_5667(),
                50 + profile.stasisLevel() * 20, priorNoGravity(target), noAi));
        target.method_5875(true);
        if (target instanceof class_1308 mob) {
            mob.method_5977(true);
        }
        target.method_18799(class_243.field_1353);
        ForcePoseNetworkBridge.send(player, ForcePose.ONE_HAND, 18);
        particles(player.method_51469(), target.method_5829().method_1005(), class_2398.field_28013, 20);
    }

    /**
     * Leap does not check leapLevel itself; activateSlot has already checked that the ability is
     * unlocked. A level of 0 still leaps, but tickForceFalling drops the fall state at once.
     */
    private static void leap(class_3222 player, ForceProfile profile) {
        if (!spend(player, profile, 16.0F)) return;
        class_243 look = player.method_5720();
        // Example: level 2 gives horizontal 0.93 and vertical 0.82. Looking straight up adds 0.45,
        // giving 1.27. Looking down cannot lower the jump, because of the Math.max.
        double horizontal = 0.75 + profile.leapLevel() * 0.09;
        double vertical = 0.72 + profile.leapLevel() * 0.05;
        player.method_18800(look.field_1352 * horizontal,
                Math.max(vertical, look.field_1351 * 0.45 + vertical), look.field_1350 * horizontal);
        player.field_6037 = true;
        player.field_6017 = 0.0F;
        // Each leap starts a fresh fall window of 400 ticks, not yet airborne and not yet slowed.
        FORCE_FALLING.put(player.method_5667(), new ForceFallingState(FORCE_FALLING_MAX_TICKS, false, false));
        ForcePoseNetworkBridge.send(player, ForcePose.TWO_HANDS, 10);
        particles(player.method_51469(), player.method_19538(), class_2398.field_11204, 16);
    }

    /**
     * A small state machine with three stages. It waits until the player is airborne, then starts
     * slowing the fall near the ground, then removes itself on landing, on any invalid condition,
     * or when the window runs out.
     */
    private static void tickForceFalling(class_3222 player, ForceProfile profile) {
        UUID playerId = player.method_5667();
        ForceFallingState state = FORCE_FALLING.get(playerId);
        if (state == null) return;
        class_243 movement = player.method_18798();
        // Once true, airborne stays true, because state.airborne is carried into the next record.
        boolean airborne = state.airborne || !player.method_24828() || movement.field_1351 > 0.05;
        boolean invalid = !player.method_5805() || profile.leapLevel() <= 0
                || player.method_31549().field_7479 || player.method_6128()
                || player.method_5765() || player.method_5816()
                || CrystalRitualSystem.isActive(player) || MEDITATING.containsKey(playerId);
        // The window ends while remainingTicks is 1, so a leap is tracked for at most 399 ticks.
        if (invalid || state.remainingTicks <= 1) {
            FORCE_FALLING.remove(playerId);
            return;
        }
        // Reads state.airborne from the previous tick, not the local value. The tick on which the
        // player first leaves the ground therefore cannot count as a landing.
        if (state.airborne && player.method_24828()) {
            if (state.active) {
                player.field_6017 = 0.0F;
                particles(player.method_51469(), player.method_19538().method_1031(0.0, 0.15, 0.0),
                        class_2398.field_11204, 8);
            }
            FORCE_FALLING.remove(playerId);
            return;
        }
        boolean active = state.active;
        // Activation needs a real fall: downward speed beyond 0.16 and field_6017 above 1.5. The
        // ground also has to lie within 3.25 + 0.55 * level, which is 4.35 at level 2.
        if (!active && airborne && movement.field_1351 < -0.16 && player.field_6017 > 1.5F) {
            double activationDistance = 3.25 + profile.leapLevel() * 0.55;
            if (distanceToGround(player, activationDistance) <= activationDistance) {
                active = true;
                player.method_7353(class_2561.method_43471("message.ssw.force_falling"), true);
                particles(player.method_51469(), player.method_19538().method_1031(0.0, 0.25, 0.0),
                        class_2398.field_11204, 10);
            }
        }
        if (active) {
            // Example: level 2 caps the descent at -0.14 + 0.024 = -0.116 per tick. Faster falls
            // are clamped to that speed, and horizontal speed is damped to 98.5%.
            double maximumFallSpeed = -0.14 + profile.leapLevel() * 0.012;
            if (movement.field_1351 < maximumFallSpeed) {
                player.method_18800(movement.field_1352 * 0.985, maximumFallSpeed, movement.field_1350 * 0.985);
                player.field_6037 = true;
            }
            // Resetting field_6017 every active tick keeps the accumulated value from growing
            // during the slowed descent.
            player.field_6017 = 0.0F;
            if (state.remainingTicks % 5 == 0) {
                particles(player.method_51469(), player.method_19538().method_1031(0.0, 0.1, 0.0),
                        class_2398.field_11204, 3);
            }
        }
        FORCE_FALLING.put(playerId, new ForceFallingState(state.remainingTicks - 1, airborne, active));
    }

    /**
     * Casts a ray straight down and returns Double.POSITIVE_INFINITY on a miss, so the caller's <=
     * test fails. On a hit it returns the vertical drop, clamped at 0.
     */
    private static double distanceToGround(class_3222 player, double maximumDistance) {
        // The start is 0.05 above the feet and the distance is measured from there. The result is
        // 0.05 more than the drop below the feet, and ground found at the very end of the ray
        // gives maximumDistance + 0.05.
        class_243 start = player.method_19538().method_1031(0.0, 0.05, 0.0);
        class_243 end = start.method_1023(0.0, maximumDistance + 0.05, 0.0);
        class_3965 hit = player.method_37908().method_17742(new class_3959(start, end,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        return hit.method_17783() == class_239.class_240.field_1333
                ? Double.POSITIVE_INFINITY : Math.max(0.0, start.field_1351 - hit.method_17784().field_1351);
    }

    /**
     * Does nothing while already meditating. The anchor is the current position, and
     * tickMeditation holds the player there.
     */
    private static void meditate(class_3222 player) {
        if (MEDITATING.containsKey(player.method_5667())) {
            return;
        }
        int cooldown = MEDITATION_COOLDOWNS.getOrDefault(player.method_5667(), 0);
        if (cooldown > 0) {
            // Converts ticks to whole seconds, rounding up. For example, 21 ticks shows 2.
            player.method_7353(class_2561.method_43469("message.ssw.meditation_cooldown",
                    (cooldown + 19) / 20), true);
            return;
        }
        MEDITATING.put(player.method_5667(), new MeditationState(player.method_19538(), MEDITATION_DURATION));
        player.method_5660(true);
        player.method_7353(class_2561.method_43471("message.ssw.meditation_started"), true);
    }

    /**
     * Runs once per tick for each meditating player who is not in a ritual. Moving breaks
     * meditation, and finishing grants a full refill and one karma.
     */
    private static void tickMeditation(class_3222 player, ForceProfile profile, MeditationState state,
                                       ForceSavedData data) {
        // Squared distance above 0.01 means moving more than 0.1 blocks from the anchor. Because
        // the player is snapped back to the anchor every tick, only a move of more than 0.1 within
        // one tick breaks meditation.
        if (player.method_19538().method_1025(state.anchor) > 0.01) {
            // This is the only place, besides the CANCEL_MEDITATION action, that triggers the
            // cooldown. Completing a meditation sets no cooldown.
            cancelMeditation(player);
            data.method_80();
            ForceNetworkBridge.sync(player, snapshot(player, profile));
            return;
        }
        player.method_18799(class_243.field_1353);
        player.method_5814(state.anchor.field_1352, state.anchor.field_1351, state.anchor.field_1350);
        player.field_6037 = true;
        player.field_6017 = 0.0F;
        player.method_5660(true);
        // Restores an equal share of maxForce each tick. The full restore at the end covers any
        // shortfall.
        profile.restore(profile.maxForce() / MEDITATION_DURATION);
        int remaining = state.remaining - 1;
        if (remaining <= 0) {
            profile.restore(profile.maxForce());
            SswKarmaApi.addKarma(player, 1, "ssw:meditation_complete");
            player.method_5660(false);
            MEDITATING.remove(player.method_5667());
            data.method_80();
            player.method_7353(class_2561.method_43471("message.ssw.meditation_complete"), true);
        } else {
            MEDITATING.put(player.method_5667(), new MeditationState(state.anchor, remaining));
            // Particles appear on every tenth remaining tick, 40 times over a full meditation.
            if (remaining % 10 == 0) {
                particles(player.method_51469(), player.method_19538().method_1031(0.0, 0.2, 0.0),
                        class_2398.field_11215, 3);
            }
        }
    }

    /**
     * The cooldown only starts when a meditation was actually removed, so a cancel request with
     * nothing running changes nothing.
     */
    private static void cancelMeditation(class_3222 player) {
        if (MEDITATING.remove(player.method_5667()) == null) {
            return;
        }
        MEDITATION_COOLDOWNS.put(player.method_5667(), MEDITATION_COOLDOWN);
        player.method_5660(false);
        player.method_7353(class_2561.method_43471("message.ssw.meditation_interrupted"), true);
    }

    /**
     * Decrements every cooldown once per tick and removes it at zero, so the map holds only
     * running cooldowns. meditate treats a missing entry as 0.
     */
    private static void tickMeditationCooldowns() {
        Iterator<Map.Entry<UUID, Integer>> iterator = MEDITATION_COOLDOWNS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            int remaining = entry.getValue() - 1;
            if (remaining <= 0) {
                iterator.remove();
            } else {
                entry.setValue(remaining);
            }
        }
    }

    /**
     * Reflects nearby projectiles and pushes back nearby mobs while the barrier lasts. It stops,
     * and clears the pose, at the last tick or when method_5805() is false.
     */
    private static void tickBarrier(class_3222 player, ForceProfile profile) {
        Integer remaining = BARRIERS.get(player.method_5667());
        if (remaining == null) {
            return;
        }
        if (remaining <= 1 || !player.method_5805()) {
            BARRIERS.remove(player.method_5667());
            ForcePoseNetworkBridge.send(player, ForcePose.NONE, 0);
            return;
        }
        BARRIERS.put(player.method_5667(), remaining - 1);
        // The area is the player's box grown by 2.2 on every side, and it is shared by the
        // projectile and mob passes.
        class_238 area = player.method_5829().method_1014(2.2);
        for (class_1676 projectile : player.method_51469().method_18467(class_1676.class, area)) {
            // Projectiles whose method_24921() is the caster are skipped, so the caster's own
            // shots pass through.
            if (projectile.method_24921() == player) continue;
            // Reverses the projectile and speeds it up by 12%. If its squared speed is below 0.05
            // (about 0.22 per tick), it is instead sent outward from the caster at 1.2.
            class_243 reflected = projectile.method_18798().method_1021(-1.12);
            if (reflected.method_1027() < 0.05) {
                reflected = projectile.method_19538().method_1020(player.method_19538()).method_1029().method_1021(1.2);
            }
            projectile.method_7432(player);
            projectile.method_18799(reflected);
            projectile.field_6037 = true;
        }
        for (class_1308 mob : player.method_51469().method_8390(class_1308.class, area,
                candidate -> candidate.method_5805())) {
            class_243 away = mob.method_19538().method_1020(player.method_19538());
            double distance = away.method_1033();
            // Distance is measured between positions, not boxes. The lower bound avoids
            // normalizing a near-zero vector when a mob stands on the caster.
            if (distance < 2.15 && distance > 0.01) {
                class_243 blocked = away.method_1029().method_1021(0.23);
                // Each pushed mob moves outward at 0.23 per tick. Its vertical speed is kept at no
                // less than 0.04.
                mob.method_18800(blocked.field_1352, Math.max(0.04, mob.method_18798().field_1351), blocked.field_1350);
                mob.field_6037 = true;
            }
        }
        if (remaining % 8 == 0) {
            particles(player.method_51469(), player.method_19538().method_1031(0.0, 1.0, 0.0),
                    class_2398.field_11207, 3);
        }
    }

    /**
     * Each tick, the target is pulled toward a point 2 blocks in front of the caster's eyes and
     * 0.4 lower. This costs an adjusted 0.18 Force per tick, and deals 1.5 damage every 20 ticks.
     */
    private static void tickChoke(class_3222 player, ForceProfile profile, ForceSavedData data) {
        ChokeState state = CHOKES.get(player.method_5667());
        if (state == null) {
            return;
        }
        // Looks only in the caster's own level, so a target in another level ends the choke.
        class_1297 entity = player.method_51469().method_14190(state.target);
        if (!(entity instanceof class_1309 target)
                || !target.method_5805()
                || target.method_5858(player) > 225.0
                || state.activeTicks >= 200) {
            CHOKES.remove(player.method_5667());
            restoreChokeTarget(player.method_5682(), state);
            ForcePoseNetworkBridge.send(player, ForcePose.NONE, 0);
            return;
        }

        if (!profile.spend(profile.adjustedForceCost(0.18F))) {
            CHOKES.remove(player.method_5667());
            restoreChokeTarget(player.method_5682(), state);
            ForcePoseNetworkBridge.send(player, ForcePose.NONE, 0);
            player.method_7353(class_2561.method_43471("message.ssw.not_enough_force"), true);
            return;
        }

        class_243 holdPoint = player.method_33571()
                .method_1019(player.method_5720().method_1029().method_1021(2.0))
                .method_1023(0.0, 0.4, 0.0);
        class_243 targetCenter = target.method_5829().method_1005();
        // Moves 24% of the gap per tick. A 2-block gap gives 0.48, which is kept; a 4-block gap
        // gives 0.96, which is scaled down to 0.62.
        class_243 correction = holdPoint.method_1020(targetCenter).method_1021(0.24);
        double maxSpeed = 0.62;

        if (correction.method_1027() > maxSpeed * maxSpeed) {
            correction = correction.method_1029().method_1021(maxSpeed);
        }

        // Reapplied every tick, so anything else that clears the flag is overridden while the
        // choke lasts.
        target.method_5875(true);
        target.method_18799(correction);
        target.field_6017 = 0.0F;
        target.field_6037 = true;

        int activeTicks = state.activeTicks + 1;
        if (activeTicks % 20 == 0) {
            target.method_5643(player.method_48923().method_48815(player, player), 1.5F);
        }
        if (activeTicks % 40 == 0) {
            SswKarmaApi.addKarma(player, -1, "ssw:force_choke");
        }
        // activeTicks only grows through this replacement record. It drives the damage interval,
        // the karma interval and the 200-tick limit.
        CHOKES.put(player.method_5667(), new ChokeState(state.target, activeTicks, state.hadNoGravity));
        data.method_80();
    }

    private static void restoreChokeTarget(MinecraftServer server, ChokeState state) {
        if (state == null) {
            return;
        }
        restoreSuspendedTarget(server, state.target, state.hadNoGravity);
    }

    /**
     * Like tickChoke but without damage, karma or a time limit. It ends only on distance (16
     * blocks), a level change, a missing or dead target, or running out of Force.
     */
    private static void tickHold(class_3222 player, ForceProfile profile) {
        HoldState state = HOLDS.get(player.method_5667());
        if (state == null) {
            return;
        }
        // findEntity searches every level, so the explicit level comparison below is what ends the
        // hold across levels.
        class_1297 entity = findEntity(player.method_5682(), state.target);
        if (!(entity instanceof class_1309 target) || !target.method_5805()
                || target.method_37908() != player.method_37908() || target.method_5858(player) > 256.0) {
            HOLDS.remove(player.method_5667());
            restoreSuspendedTarget(player.method_5682(), state.target, state.hadNoGravity);
            ForcePoseNetworkBridge.send(player, ForcePose.NONE, 0);
            return;
        }
        if (!profile.spend(profile.adjustedForceCost(0.12F))) {
            HOLDS.remove(player.method_5667());
            restoreSuspendedTarget(player.method_5682(), state.target, state.hadNoGravity);
            ForcePoseNetworkBridge.send(player, ForcePose.NONE, 0);
            player.method_7353(class_2561.method_43471("message.ssw.not_enough_force"), true);
            return;
        }
        class_243 holdPoint = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(3.0))
                .method_1023(0.0, 0.45, 0.0);
        // Example: a 3-block gap gives 0.66 and is capped at 0.52. A 2-block gap gives 0.44 and is
        // kept.
        class_243 correction = holdPoint.method_1020(target.method_5829().method_1005()).method_1021(0.22);
        // Comparing squares caps the step at 0.52 without taking a square root.
        if (correction.method_1027() > 0.52 * 0.52) {
            correction = correction.method_1029().method_1021(0.52);
        }
        target.method_5875(true);
        target.method_18799(correction);
        target.field_6017 = 0.0F;
        target.field_6037 = true;
    }

    /**
     * A target already held, choked or in stasis keeps the flag saved before the first of them, not
     * the method_5740 value that one set, so it is restored as it was once all of them end.
     */
    private static boolean priorNoGravity(class_1309 target) {
        // Holds and chokes are keyed by caster, so they need a scan. Stasis is keyed by target and
        // needs a single lookup.
        for (HoldState state : HOLDS.values()) {
            if (state.target.equals(target.method_5667())) return state.hadNoGravity;
        }
        for (ChokeState state : CHOKES.values()) {
            if (state.target.equals(target.method_5667())) return state.hadNoGravity;
        }
        StasisState stasis = STASIS.get(target.method_5667());
        return stasis != null ? stasis.hadNoGravity : target.method_5740();
    }

    /**
     * Writes the saved flag back through method_5875, keeps a quarter of the current velocity and
     * resets field_6017. A target not found in any level is left as it is.
     */
    private static void restoreSuspendedTarget(MinecraftServer server, UUID targetId, boolean hadNoGravity) {
        if (targetId == null) {
            return;
        }
        class_1297 entity = findEntity(server, targetId);
        if (entity != null) {
            entity.method_5875(hadNoGravity);
            entity.method_18799(entity.method_18798().method_1021(0.25));
            entity.field_6017 = 0.0F;
        }
    }

    /**
     * Each tick, every controlled mob is pointed at its nearest class_1569 within 16 blocks.
     * Entries end when the mob is gone or not a class_1308, when method_5805() is false, when the
     * owner is not found, or at the last tick.
     */
    private static void tickMindControl(MinecraftServer server) {
        Iterator<Map.Entry<UUID, MindControlState>> iterator = MIND_CONTROL.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, MindControlState> entry = iterator.next();
            MindControlState state = entry.getValue();
            class_1297 entity = findEntity(server, entry.getKey());
            class_3222 owner = server.method_3760().method_14602(state.owner);
            if (!(entity instanceof class_1308 controlled) || owner == null || !controlled.method_5805() || state.remaining <= 1) {
                iterator.remove();
                continue;
            }
            // Other controlled mobs are excluded, so two controlled mobs never target each other.
            // When there is no candidate, null is passed to method_5980.
            class_1309 enemy = controlled.method_37908().method_8390(class_1309.class,
                            controlled.method_5829().method_1014(16.0), candidate -> candidate instanceof class_1569
                                    && candidate != controlled && !MIND_CONTROL.containsKey(candidate.method_5667()))
                    .stream()
                    .min(Comparator.comparingDouble(controlled::method_5858))
                    .orElse(null);
            controlled.method_5980(enemy);
            entry.setValue(new MindControlState(state.owner, state.remaining - 1));
        }
    }

    /**
     * Reapplies the freeze every tick. When an entry ends, restoreStasisTarget runs before
     * removal; it accepts a null entity, for example one that was unloaded.
     */
    private static void tickStasis(MinecraftServer server) {
        Iterator<Map.Entry<UUID, StasisState>> iterator = STASIS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, StasisState> entry = iterator.next();
            class_1297 entity = findEntity(server, entry.getKey());
            StasisState state = entry.getValue();
            if (!(entity instanceof class_1309 target) || !target.method_5805() || state.remaining <= 1) {
                restoreStasisTarget(entity, state);
                iterator.remove();
                continue;
            }
            target.method_5875(true);
            target.method_18799(class_243.field_1353);
            target.field_6017 = 0.0F;
            target.field_6037 = true;
            // Particles appear every eighth tick, and only when the target's level is a
            // class_3218, the type that particles() needs.
            if (state.remaining % 8 == 0 && target.method_37908() instanceof class_3218 level) {
                particles(level, target.method_5829().method_1005(), class_2398.field_28013, 3);
            }
            entry.setValue(new StasisState(state.owner, state.remaining - 1, state.hadNoGravity, state.hadNoAi));
        }
    }

    /**
     * Restores both saved flags. method_5977 is only called for class_1308, matching how stasis()
     * set it.
     */
    private static void restoreStasisTarget(class_1297 entity, StasisState state) {
        if (entity == null) {
            return;
        }
        entity.method_5875(state.hadNoGravity);
        if (entity instanceof class_1308 mob) {
            mob.method_5977(state.hadNoAi);
        }
    }

    /**
     * Clears every entry that belongs to this player: state they cast, mind control they own or
     * are under, and stasis they cast or are in. Targets are restored before their entries go. The
     * cooldown is also dropped.
     */
    public static void cleanupPlayer(class_3222 player) {
        UUID playerId = player.method_5667();
        MEDITATING.remove(playerId);
        MEDITATION_COOLDOWNS.remove(playerId);
        BARRIERS.remove(playerId);
        FORCE_FALLING.remove(playerId);
        stopHold(player);
        stopChoke(player);
        CrystalRitualSystem.cancel(player);
        ForceKarmaSystem.cleanupPlayer(playerId);
        // Removes mind control where the player is the controlled entity or the owner; mobs are
        // not given any new target here.
        MIND_CONTROL.entrySet().removeIf(entry -> entry.getKey().equals(playerId)
                || entry.getValue().owner.equals(playerId));
        Iterator<Map.Entry<UUID, StasisState>> iterator = STASIS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, StasisState> entry = iterator.next();
            if (entry.getKey().equals(playerId) || entry.getValue().owner.equals(playerId)) {
                restoreStasisTarget(findEntity(player.method_5682(), entry.getKey()), entry.getValue());
                iterator.remove();
            }
        }
        player.method_5660(false);
        // An amount of 0.0 makes updateAttributeModifier only remove the modifier, so the skill
        // bonuses do not stay on the player.
        updateAttributeModifier(player.method_5996(class_5134.field_23716), VITALITY_BONUS_ID, 0.0);
        updateAttributeModifier(player.method_5996(class_5134.field_23721), SABER_MASTERY_BONUS_ID, 0.0);
        ForcePoseNetworkBridge.send(player, ForcePose.NONE, 0);
    }

    /**
     * Runs per-player cleanup first. It then restores targets from any remaining holds, chokes and
     * stasis, such as those of casters no longer online, and clears every map so nothing carries
     * over.
     */
    public static void shutdown(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            cleanupPlayer(player);
        }
        HOLDS.values().forEach(state -> restoreSuspendedTarget(server, state.target, state.hadNoGravity));
        CHOKES.values().forEach(state -> restoreSuspendedTarget(server, state.target, state.hadNoGravity));
        STASIS.forEach((target, state) -> restoreStasisTarget(findEntity(server, target), state));
        MEDITATING.clear();
        MEDITATION_COOLDOWNS.clear();
        BARRIERS.clear();
        HOLDS.clear();
        CHOKES.clear();
        MIND_CONTROL.clear();
        STASIS.clear();
        FORCE_FALLING.clear();
        ForceKarmaSystem.clearRuntime();
        OnyxKyberSystem.clearRuntimeCache(server);
    }

    /**
     * Searches levels in the order method_3738() gives them and returns the first match, or null
     * if there is none.
     */
    private static class_1297 findEntity(MinecraftServer server, UUID uuid) {
        for (class_3218 level : server.method_3738()) {
            class_1297 entity = level.method_14190(uuid);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Picks the closest living entity in a narrow cone along the look direction. The candidate
     * must be within range of the eyes, must not be the player or have method_7325() true, and
     * must pass method_6057.
     */
    private static class_1309 findTarget(class_3222 player, double range) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720().method_1029();
        // A rough box first: the player's box stretched along look * range and grown by 2.5. The
        // exact range and cone checks below then trim the candidates.
        class_238 search = player.method_5829().method_18804(look.method_1021(range)).method_1014(2.5);
        return player.method_51469().method_8390(class_1309.class, search,
                        entity -> entity != player && entity.method_5805() && !entity.method_7325()).stream()
                .filter(entity -> {
                    class_243 direction = entity.method_5829().method_1005().method_1020(eye);
                    // Range is checked by comparing squares; range 12 compares against 144. A dot
                    // product above 0.94 keeps targets within about 20 degrees of the look
                    // direction.
                    return direction.method_1027() <= range * range
                            && direction.method_1029().method_1026(look) > 0.94
                            && player.method_6057(entity);
                })
                .min(Comparator.comparingDouble(entity -> entity.method_5858(player)))
                .orElse(null);
    }

    /**
     * Finds the nearest dropped AnakinLightsaberItem owned by the player. The cone is wider than
     * findTarget's (dot above 0.92, about 23 degrees), and no method_6057 check is applied.
     */
    private static class_1542 findDroppedLightsaber(class_3222 player, double range) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720().method_1029();
        class_238 search = player.method_5829().method_18804(look.method_1021(range)).method_1014(2.0);
        return player.method_51469().method_8390(class_1542.class, search,
                        entity -> entity.method_5805()
                                && entity.method_6983().method_7909() instanceof AnakinLightsaberItem)
                .stream()
                .filter(entity -> LightsaberData.isOwnedBy(entity.method_6983(), player))
                .filter(entity -> {
                    class_243 direction = entity.method_5829().method_1005().method_1020(eye);
                    return direction.method_1027() <= range * range
                            && direction.method_1029().method_1026(look) > 0.92;
                })
                .min(Comparator.comparingDouble(entity -> entity.method_5858(player)))
                .orElse(null);
    }

    /**
     * The cost is adjusted by the profile before spending. On failure the player gets
     * not_enough_force and the caller gets false, so callers can stop without further messages.
     */
    private static boolean spend(class_3222 player, ForceProfile profile, float cost) {
        if (profile.spend(profile.adjustedForceCost(cost))) {
            return true;
        }
        player.method_7353(class_2561.method_43471("message.ssw.not_enough_force"), true);
        return false;
    }

    /**
     * Runs every tick. The vitality modifier always follows the profile, while the saber bonus
     * applies only while LightsaberCooking accepts the main-hand stack.
     */
    private static void applyPassiveAttributes(class_3222 player, ForceProfile profile) {
        updateAttributeModifier(player.method_5996(class_5134.field_23716), VITALITY_BONUS_ID,
                profile.vitalityBonus());
        double saberBonus = LightsaberCooking.isActiveLightsaber(player.method_6047())
                ? profile.saberDamageBonus() : 0.0;
        updateAttributeModifier(player.method_5996(class_5134.field_23721), SABER_MASTERY_BONUS_ID,
                saberBonus);
        // When a lowered modifier leaves method_6032() above method_6063(), this brings it back to
        // method_6063().
        if (player.method_6032() > player.method_6063()) {
            player.method_6033(player.method_6063());
        }
    }

    /**
     * Keeps at most one modifier per id. A value within 0.0001 of the current one is left alone,
     * so the modifier is not removed and re-added every tick. An amount of 0 only removes it.
     */
    private static void updateAttributeModifier(class_1324 attribute, class_2960 id, double amount) {
        if (attribute == null) return;
        class_1322 current = attribute.method_6199(id);
        if (current != null && Math.abs(current.comp_2449() - amount) < 0.0001) return;
        if (current != null) attribute.method_6200(id);
        if (amount != 0.0) {
            attribute.method_26835(new class_1322(id, amount, class_1322.class_1323.field_6328));
        }
    }

    /**
     * Spreads particles 0.35 blocks along each axis, with speed 0.02.
     */
    private static void particles(class_3218 level, class_243 position, class_2400 type, int count) {
        level.method_14199(type, position.field_1352, position.field_1351, position.field_1350,
                count, 0.35, 0.35, 0.35, 0.02);
    }

    /**
     * Meditation and barrier values are 0 when nothing is running. Hold and choke are sent only as
     * flags.
     */
    private static ForceSnapshot snapshot(class_3222 player, ForceProfile profile) {
        MeditationState meditation = MEDITATING.get(player.method_5667());
        return new ForceSnapshot(profile.force(), profile.maxForce(), profile.karma(), player.field_7520 / 10, profile.forceLevel(),
                profile.pushLevel(), profile.pullLevel(), profile.barrierLevel(),
                profile.mindControlLevel(), profile.stasisLevel(), profile.leapLevel(),
                meditation == null ? 0 : meditation.remaining,
                BARRIERS.getOrDefault(player.method_5667(), 0), HOLDS.containsKey(player.method_5667()),
                CHOKES.containsKey(player.method_5667()),
                CrystalRitualSystem.remaining(player), CrystalRitualSystem.type(player),
                profile.forceRegenerationLevel(), profile.forceEfficiencyLevel(),
                profile.saberMasteryLevel(), profile.reservoirMinorLevel(),
                profile.vitalityMinorLevel(), profile.kineticMinorLevel(),
                profile.abilityOrder(0), profile.abilityOrder(1), profile.abilityOrder(2),
                profile.abilityOrder(3), profile.abilityOrder(4), profile.abilityOrder(5),
                profile.abilityOffset());
    }

    /**
     * Lets other code push a snapshot for a profile it already holds, without waiting for the
     * ten-tick sync.
     */
    public static void sync(class_3222 player, ForceProfile profile) {
        ForceNetworkBridge.sync(player, snapshot(player, profile));
    }

    /**
     * These records are never changed in place; each tick stores a new one with updated counters.
     */
    private record MeditationState(class_243 anchor, int remaining) {}
    /**
     * activeTicks counts up from 0, unlike the other timers, which count down.
     */
    private record ChokeState(UUID target, int activeTicks, boolean hadNoGravity) {}
    private record HoldState(UUID target, boolean hadNoGravity) {}
    private record MindControlState(UUID owner, int remaining) {}
    /**
     * owner lets cleanupPlayer find stasis cast by a leaving player. hadNoAi is only meaningful
     * for class_1308 targets.
     */
    private record StasisState(UUID owner, int remaining, boolean hadNoGravity, boolean hadNoAi) {}
    /**
     * airborne and active start false in leap() and only ever become true.
     */
    private record ForceFallingState(int remainingTicks, boolean airborne, boolean active) {}

    /**
     * Fixed ids let updateAttributeModifier find and replace its own modifier each tick instead of
     * adding another.
     */
    private static final class_2960 VITALITY_BONUS_ID =
            class_2960.method_60655("ssw", "skill_vitality");
    private static final class_2960 SABER_MASTERY_BONUS_ID =
            class_2960.method_60655("ssw", "skill_saber_mastery");
}
