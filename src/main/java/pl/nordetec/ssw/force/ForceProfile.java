/*
 * Holds one player's Force state: the current and maximum Force pool, karma, legacy skill points,
 * ability and passive upgrade levels, and a ring of ability ids with a rotation offset. load
 * rebuilds a profile from a tag. It clamps levels and converts older saves, which covers the
 * derived force level, four-entry ability orders and the migration flag, and save writes every
 * field back under the same keys. upgrade checks the experience cost and canUpgrade's
 * prerequisites, raises one level, and deducts experience only when a level actually rose.
 * Capacity upgrades recalculate maxForce, and the small bonus methods turn levels into
 * regeneration, cost, range and damage modifiers.
 */
package pl.nordetec.ssw.force;

import net.minecraft.class_2487;
import net.minecraft.class_3222;

import pl.nordetec.ssw.api.SswKarmaApi;

public final class ForceProfile {
    public static final int MIN_KARMA = -250;
    public static final int MAX_KARMA = 250;

    /**
     * Current pool; spend never takes it below zero, and restore and recalculateMaxForce cap it at
     * maxForce.
     */
    private float force = 100.0F;
    /**
     * Derived value: recalculateMaxForce rebuilds it from forceLevel and reservoirMinorLevel, so
     * it is never set directly.
     */
    private float maxForce = 100.0F;
    private int karma;
    /**
     * Legacy currency only; migrateLegacySkillPoints converts it to experience at 10 per point.
     */
    private int skillPoints;

    /**
     * These three start at 1, and Push and Pull are always unlocked; the levels below start at 0,
     * which for Barrier, Mind Control, Stasis and Leap means locked.
     */
    private int forceLevel = 1;
    private int pushLevel = 1;
    private int pullLevel = 1;

    private int barrierLevel;
    private int mindControlLevel;
    private int stasisLevel;
    private int leapLevel;

    private int forceRegenerationLevel;
    private int forceEfficiencyLevel;
    private int saberMasteryLevel;

    // Mniejsze wzmocnienia: maksymalnie poziom 3, koszt 5 punktów doświadczenia.
    private int reservoirMinorLevel;
    private int vitalityMinorLevel;
    private int kineticMinorLevel;

    // Czy dawne punkty umiejętności zamieniono już na doświadczenie.
    private boolean experienceMigrationComplete = true;

    /**
     * A permutation of ForceAbility ids; abilityOffset picks which entry shows as slot 0.
     */
    private int[] abilityOrder = {0, 1, 2, 3, 4, 5};
    /**
     * Always kept in 0..abilityOrder.length-1 by floorMod.
     */
    private int abilityOffset;

    public static ForceProfile load(class_2487 tag) {
        ForceProfile profile = new ForceProfile();
        profile.force = tag.method_10583("Force");
        // The floor of 100 matters only for the legacy ForceLevel derivation below, because
        // recalculateMaxForce replaces this value a few lines later.
        profile.maxForce = Math.max(100.0F, tag.method_10583("MaxForce"));
        profile.karma = clampKarma(tag.method_10550("Karma"));
        profile.skillPoints = tag.method_10550("SkillPoints");
        // Without a ForceLevel key, the level is derived from the saved maximum, one level per 25
        // above 100, clamped to 1..5; MaxForce 150 gives round(2)+1 = 3, and 260 gives 7, clamped
        // to 5.
        profile.forceLevel = tag.method_10545("ForceLevel") ? Math.max(1, tag.method_10550("ForceLevel")) : Math.max(1, Math.min(5, Math.round((profile.maxForce - 100F) / 25F) + 1));
        profile.pushLevel = Math.max(1, tag.method_10550("PushLevel"));
        profile.pullLevel = Math.max(1, tag.method_10550("PullLevel"));
        profile.barrierLevel = tag.method_10545("BarrierLevel") ? clampLevel(tag.method_10550("BarrierLevel"), 0, 5) : 0;
        profile.mindControlLevel = tag.method_10545("MindControlLevel") ? clampLevel(tag.method_10550("MindControlLevel"), 0, 5) : 0;
        profile.stasisLevel = clampLevel(tag.method_10550("StasisLevel"), 0, 5);
        profile.leapLevel = clampLevel(tag.method_10550("LeapLevel"), 0, 5);
        profile.forceRegenerationLevel = clampLevel(tag.method_10550("ForceRegenerationLevel"), 0, 5);
        profile.forceEfficiencyLevel = clampLevel(tag.method_10550("ForceEfficiencyLevel"), 0, 5);
        profile.saberMasteryLevel = clampLevel(tag.method_10550("SaberMasteryLevel"), 0, 5);
        profile.reservoirMinorLevel = clampLevel(tag.method_10550("ReservoirMinorLevel"), 0, 3);
        profile.vitalityMinorLevel = clampLevel(tag.method_10550("VitalityMinorLevel"), 0, 3);
        profile.kineticMinorLevel = clampLevel(tag.method_10550("KineticMinorLevel"), 0, 3);
        // When the flag is absent, migration counts as done only if no skill points remain;
        // SkillPoints 3 gives false, so migrateLegacySkillPoints later grants 30 experience.
        profile.experienceMigrationComplete = tag.method_10545("ExperienceMigrationComplete") ? tag.method_10577("ExperienceMigrationComplete") : profile.skillPoints <= 0;
        // Runs after every level is read, so the saved MaxForce is replaced by the derived one and
        // Force is clipped down to it.
        profile.recalculateMaxForce();
        int[] savedOrder = tag.method_10561("AbilityOrder");
        // A full permutation is used as is; a valid four-entry order is widened; anything else
        // leaves the default identity order.
        if (isValidOrder(savedOrder)) {
            profile.abilityOrder = savedOrder;
        } else if (isLegacyOrder(savedOrder)) {
            // Starsze zapisy znały tylko cztery zdolności; dwie nowe trafiają na koniec.
            profile.abilityOrder = new int[]{savedOrder[0], savedOrder[1], savedOrder[2], savedOrder[3], 4, 5};
        }
        // floorMod keeps a negative or oversized saved offset in range; -1 with six abilities
        // becomes 5.
        profile.abilityOffset = Math.floorMod(tag.method_10550("AbilityOffset"), profile.abilityOrder.length);
        return profile;
    }

    /**
     * Writes every field, including the migration flag, so a later load never falls back to the
     * skill-point test.
     */
    public class_2487 save() {
        class_2487 tag = new class_2487();
        tag.method_10548("Force", this.force);
        tag.method_10548("MaxForce", this.maxForce);
        tag.method_10569("Karma", this.karma);
        tag.method_10569("SkillPoints", this.skillPoints);
        tag.method_10569("ForceLevel", this.forceLevel);
        tag.method_10569("PushLevel", this.pushLevel);
        tag.method_10569("PullLevel", this.pullLevel);
        tag.method_10569("BarrierLevel", this.barrierLevel);
        tag.method_10569("MindControlLevel", this.mindControlLevel);
        tag.method_10569("StasisLevel", this.stasisLevel);
        tag.method_10569("LeapLevel", this.leapLevel);
        tag.method_10569("ForceRegenerationLevel", this.forceRegenerationLevel);
        tag.method_10569("ForceEfficiencyLevel", this.forceEfficiencyLevel);
        tag.method_10569("SaberMasteryLevel", this.saberMasteryLevel);
        tag.method_10569("ReservoirMinorLevel", this.reservoirMinorLevel);
        tag.method_10569("VitalityMinorLevel", this.vitalityMinorLevel);
        tag.method_10569("KineticMinorLevel", this.kineticMinorLevel);
        tag.method_10556("ExperienceMigrationComplete", this.experienceMigrationComplete);
        tag.method_10539("AbilityOrder", this.abilityOrder);
        tag.method_10569("AbilityOffset", this.abilityOffset);
        return tag;
    }

    /**
     * All or nothing: with too little Force nothing is taken and false is returned; an amount
     * equal to the pool empties it.
     */
    public boolean spend(float amount) {
        if (this.force < amount) {
            return false;
        }
        this.force -= amount;
        return true;
    }

    public void restore(float amount) {
        this.force = Math.min(this.maxForce, this.force + amount);
    }

    /**
     * Returns the change actually kept after clamping, which can be smaller than delta, for
     * example 0 when karma is already at its limit.
     */
    public int changeKarma(int delta) {
        return setKarma(this.karma + delta);
    }

    public int setKarma(int karma) {
        int previous = this.karma;
        this.karma = clampKarma(karma);
        return this.karma - previous;
    }

    /**
     * Minor upgrades cost 5 experience and all others 10; experience is deducted only when the
     * switch reports that a level rose.
     */
    public boolean upgrade(class_3222 player, ForceAction action) {
        int experienceCost = isMinorUpgrade(action) ? 5 : 10;
        if (player.field_7520 < experienceCost || !this.canUpgrade(action)) {
            return false;
        }
        boolean upgraded = switch (action) {
            case UPGRADE_PUSH -> {
                if (this.pushLevel >= 5) yield false;
                this.pushLevel++;
                yield true;
            }
            case UPGRADE_PULL -> {
                if (this.pullLevel >= 5) yield false;
                this.pullLevel++;
                yield true;
            }
            case UPGRADE_BARRIER -> {
                if (this.barrierLevel >= 5) yield false;
                this.barrierLevel++;
                yield true;
            }
            case UPGRADE_MIND_CONTROL -> {
                if (this.mindControlLevel >= 5) yield false;
                this.mindControlLevel++;
                yield true;
            }
            case UPGRADE_STASIS -> {
                if (this.stasisLevel >= 5) yield false;
                this.stasisLevel++;
                yield true;
            }
            case UPGRADE_LEAP -> {
                if (this.leapLevel >= 5) yield false;
                this.leapLevel++;
                yield true;
            }
            case UPGRADE_FORCE_CAPACITY -> {
                if (this.forceLevel >= 5) yield false;
                this.forceLevel++;
                // Recalculating before restore lets restore use the new cap; a full 125/125 pool
                // at level 2 becomes 150/150 at level 3.
                recalculateMaxForce();
                restore(25F);
                yield true;
            }
            case UPGRADE_FORCE_REGENERATION -> {
                if (this.forceRegenerationLevel >= 5) yield false;
                this.forceRegenerationLevel++;
                yield true;
            }
            case UPGRADE_FORCE_EFFICIENCY -> {
                if (this.forceEfficiencyLevel >= 5) yield false;
                this.forceEfficiencyLevel++;
                yield true;
            }
            case UPGRADE_SABER_MASTERY -> {
                if (this.saberMasteryLevel >= 5) yield false;
                this.saberMasteryLevel++;
                yield true;
            }
            case UPGRADE_RESERVOIR_MINOR -> {
                if (this.reservoirMinorLevel >= 3) yield false;
                this.reservoirMinorLevel++;
                recalculateMaxForce();
                // Raises the cap by 5 and refills 5, so a full pool stays full.
                restore(5F);
                yield true;
            }
            case UPGRADE_VITALITY_MINOR -> {
                if (this.vitalityMinorLevel >= 3) yield false;
                this.vitalityMinorLevel++;
                yield true;
            }
            case UPGRADE_KINETIC_MINOR -> {
                if (this.kineticMinorLevel >= 3) yield false;
                this.kineticMinorLevel++;
                yield true;
            }
            // Any other action changes nothing and costs no experience.
            default -> false;
        };
        if (upgraded) {
            player.method_7316(-experienceCost);
        }
        return upgraded;
    }

    /**
     * Runs at most once per profile; the flag is set even when there were no points to convert.
     */
    public void migrateLegacySkillPoints(class_3222 player) {
        if (this.experienceMigrationComplete) return;
        if (this.skillPoints > 0) {
            player.method_7316(this.skillPoints * 10);
            this.skillPoints = 0;
        }
        this.experienceMigrationComplete = true;
    }

    public boolean canUpgrade(ForceAction action) {
        // Prerequisite chain: Push 2 opens Leap and Kinetic Minor, and Kinetic Minor opens Saber
        // Mastery and Pull. Pull 2 opens Barrier, Barrier 2 opens Vitality Minor, and that opens
        // Mind Control. Pull 3 opens Stasis. Force level 2 opens Reservoir Minor, which opens
        // Regeneration, and Regeneration 2 opens Efficiency.
        return switch (action) {
            case UPGRADE_PUSH -> this.pushLevel < 5;
            // Pull wymaga jednego poziomu Kinetic Minor, chyba że jest już powyżej poziomu 1.
            case UPGRADE_PULL -> (this.kineticMinorLevel >= 1 || this.pullLevel > 1) && this.pullLevel < 5;
            case UPGRADE_BARRIER -> this.pullLevel >= 2 && this.barrierLevel < 5;
            // Mind Control wymaga jednego poziomu Vitality Minor, chyba że jest już powyżej poziomu 1.
            case UPGRADE_MIND_CONTROL -> (this.vitalityMinorLevel >= 1 || this.mindControlLevel > 1) && this.mindControlLevel < 5;
            case UPGRADE_STASIS -> this.pullLevel >= 3 && this.stasisLevel < 5;
            case UPGRADE_LEAP -> this.pushLevel >= 2 && this.leapLevel < 5;
            case UPGRADE_FORCE_CAPACITY -> this.forceLevel < 5;
            case UPGRADE_FORCE_REGENERATION -> this.reservoirMinorLevel >= 1 && this.forceRegenerationLevel < 5;
            case UPGRADE_FORCE_EFFICIENCY -> this.forceRegenerationLevel >= 2 && this.forceEfficiencyLevel < 5;
            case UPGRADE_SABER_MASTERY -> this.kineticMinorLevel >= 1 && this.saberMasteryLevel < 5;
            case UPGRADE_RESERVOIR_MINOR -> this.forceLevel >= 2 && this.reservoirMinorLevel < 3;
            case UPGRADE_VITALITY_MINOR -> this.barrierLevel >= 2 && this.vitalityMinorLevel < 3;
            case UPGRADE_KINETIC_MINOR -> this.pushLevel >= 2 && this.kineticMinorLevel < 3;
            default -> false;
        };
    }

    private static boolean isMinorUpgrade(ForceAction action) {
        return action == ForceAction.UPGRADE_RESERVOIR_MINOR
                || action == ForceAction.UPGRADE_VITALITY_MINOR
                || action == ForceAction.UPGRADE_KINETIC_MINOR;
    }

    private void recalculateMaxForce() {
        // For forceLevel 3 and reservoir 2 the cap is 100+50+10 = 160; the highest possible is
        // 100+100+15 = 215.
        this.maxForce = 100F + (this.forceLevel - 1) * 25F + this.reservoirMinorLevel * 5F;
        // Clips the current pool when the cap falls, for example after load.
        this.force = Math.min(this.force, this.maxForce);
    }

    public float passiveRegeneration() {
        // Base 0.05 plus 0.015 per level, so level 5 gives 0.125.
        return 0.05F + this.forceRegenerationLevel * 0.015F;
    }

    public float adjustedForceCost(float baseCost) {
        // Each level cuts costs by 4%; at level 5 a base cost of 10 becomes 8.
        return baseCost * (1F - this.forceEfficiencyLevel * 0.04F);
    }

    public double kineticRangeBonus() {
        // 0.75 per level, up to 2.25 at level 3.
        return this.kineticMinorLevel * 0.75;
    }

    public double vitalityBonus() {
        // 5 per level, up to 15 at level 3.
        return this.vitalityMinorLevel * 5.0;
    }

    public double saberDamageBonus() {
        // 0.6 per level, up to 3.0 at level 5.
        return this.saberMasteryLevel * 0.6;
    }

    public boolean isAbilityUnlocked(ForceAbility ability) {
        return switch (ability) {
            case PUSH, PULL -> true;
            case BARRIER -> this.barrierLevel > 0;
            case MIND_CONTROL -> this.mindControlLevel > 0;
            case STASIS -> this.stasisLevel > 0;
            case LEAP -> this.leapLevel > 0;
        };
    }

    public ForceAbility abilityAtSlot(int slot) {
        // The slot is shifted by the offset and wrapped; with offset 4 and six abilities, slot 3
        // reads index 1. Negative slots wrap the same way.
        return ForceAbility.byId(this.abilityOrder[Math.floorMod(this.abilityOffset + slot, this.abilityOrder.length)]);
    }

    public void rotateAbilities(int delta) {
        // Either sign of delta wraps around the ring.
        this.abilityOffset = Math.floorMod(this.abilityOffset + delta, this.abilityOrder.length);
    }

    /**
     * Swaps two entries, so the order stays a permutation; a move with either end out of range is
     * silently ignored. The offset is unchanged, so which ability sits in each slot can shift.
     */
    public void moveOrderPosition(int position, int delta) {
        int destination = position + delta;
        if (position < 0 || position >= this.abilityOrder.length || destination < 0 || destination >= this.abilityOrder.length) {
            return;
        }
        int temporary = this.abilityOrder[position];
        this.abilityOrder[position] = this.abilityOrder[destination];
        this.abilityOrder[destination] = temporary;
    }

    /**
     * Only the first three slots after the offset count as visible, so three of the six abilities
     * are hidden at any time.
     */
    public boolean isAbilityVisible(ForceAbility ability) {
        return this.abilityAtSlot(0) == ability
                || this.abilityAtSlot(1) == ability
                || this.abilityAtSlot(2) == ability;
    }

    /**
     * There is no bounds check; a position outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public int abilityOrder(int position) {
        return this.abilityOrder[position];
    }

    public int abilityOffset() {
        return this.abilityOffset;
    }

    /**
     * Accepts only arrays with one entry per ForceAbility and each id exactly once; {0,1,2,3,4,4}
     * fails at the second 4.
     */
    private static boolean isValidOrder(int[] order) {
        if (order.length != ForceAbility.values().length) {
            return false;
        }
        boolean[] found = new boolean[order.length];
        for (int id : order) {
            if (id < 0 || id >= order.length || found[id]) {
                return false;
            }
            found[id] = true;
        }
        return true;
    }

    /**
     * Same permutation test for the older four-ability layout, with ids 0..3.
     */
    private static boolean isLegacyOrder(int[] order) {
        if (order.length != 4) {
            return false;
        }
        boolean[] found = new boolean[4];
        for (int id : order) {
            if (id < 0 || id >= 4 || found[id]) {
                return false;
            }
            found[id] = true;
        }
        return true;
    }

    public float force() { return force; }
    public float maxForce() { return maxForce; }
    public int karma() { return karma; }
    private static int clampKarma(int karma) {
        // The karma range is whatever SswKarmaApi.clamp enforces.
        return SswKarmaApi.clamp(karma);
    }
    public int skillPoints() { return skillPoints; }
    public int forceLevel() { return forceLevel; }
    public int pushLevel() { return pushLevel; }
    public int pullLevel() { return pullLevel; }
    public int barrierLevel() { return barrierLevel; }
    public int mindControlLevel() { return mindControlLevel; }
    public int stasisLevel() { return stasisLevel; }
    public int leapLevel() { return leapLevel; }
    public int forceRegenerationLevel() { return forceRegenerationLevel; }
    public int forceEfficiencyLevel() { return forceEfficiencyLevel; }
    public int saberMasteryLevel() { return saberMasteryLevel; }
    public int reservoirMinorLevel() { return reservoirMinorLevel; }
    public int vitalityMinorLevel() { return vitalityMinorLevel; }
    public int kineticMinorLevel() { return kineticMinorLevel; }
    private static int clampLevel(int level, int min, int max) {
        // Inclusive range; with 0..5, 7 becomes 5 and -2 becomes 0.
        return Math.max(min, Math.min(max, level));
    }
}
