/*
 * A flat copy of a player's Force values, so it can go over the network one field at a time. The
 * six abilityOrder fields and abilityOffset describe a ring of ability ids that the HUD reads by
 * slot.
 */
package pl.nordetec.ssw.force;

/** What the client is told of a player's Force state; built by ForceSystem.snapshot. */
public record ForceSnapshot(float force, float maxForce, int karma, int skillPoints, int forceLevel,
        int pushLevel, int pullLevel, int barrierLevel, int mindControlLevel, int stasisLevel, int leapLevel,
        int meditationTicks, int barrierTicks, boolean holding, boolean choking,
        int crystalRitualTicks, int crystalRitualType,
        int forceRegenerationLevel, int forceEfficiencyLevel, int saberMasteryLevel,
        int reservoirMinorLevel, int vitalityMinorLevel, int kineticMinorLevel,
        int abilityOrder0, int abilityOrder1, int abilityOrder2, int abilityOrder3, int abilityOrder4, int abilityOrder5,
        int abilityOffset) {

    /**
     * Any position outside 0 to 4, negatives included, yields abilityOrder5.
     */
    public int abilityAtOrderPosition(int position) {
        return switch (position) {
            case 0 -> abilityOrder0;
            case 1 -> abilityOrder1;
            case 2 -> abilityOrder2;
            case 3 -> abilityOrder3;
            case 4 -> abilityOrder4;
            default -> abilityOrder5;
        };
    }

    /** Slot is relative to the offset and wraps, as in ForceProfile.abilityAtSlot. */
    public int abilityAtSlot(int slot) {
        // For example, with offset 4, slot 3 reads position floorMod(7, 6) = 1. floorMod keeps
        // negative slots in range, so slot -1 with offset 0 reads position 5.
        return abilityAtOrderPosition(Math.floorMod(abilityOffset + slot, 6));
    }

    public int abilityLevel(ForceAbility ability) {
        return switch (ability) {
            case PUSH -> pushLevel;
            case PULL -> pullLevel;
            case BARRIER -> barrierLevel;
            case MIND_CONTROL -> mindControlLevel;
            case STASIS -> stasisLevel;
            case LEAP -> leapLevel;
        };
    }
}
