/*
 * Lists the six abilities in a fixed order whose ordinals serve as ids, so reordering the
 * constants changes the meaning of every stored ability order.
 */
package pl.nordetec.ssw.force;

import java.util.Locale;

/** The six Force abilities; id() is the number ForceProfile stores in its ability order. */
public enum ForceAbility {
    PUSH("PUSH"),
    PULL("PULL"),
    BARRIER("BARR"),
    MIND_CONTROL("MIND"),
    STASIS("STAS"),
    LEAP("LEAP");

    /**
     * This array is cached so byId doesn't copy values() on every call. Ids outside 0 to 5 throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final ForceAbility[] BY_ID = values();

    /** Label of the ability's HUD slot, short enough for its 30-pixel box. */
    private final String shortName;

    ForceAbility(String shortName) {
        this.shortName = shortName;
    }

    public int id() {
        return ordinal();
    }

    public static ForceAbility byId(int id) {
        return BY_ID[id];
    }

    public String shortName() {
        return shortName;
    }

    /**
     * For example, MIND_CONTROL gives skill.ssw.mind_control.
     */
    public String translationKey() {
        return "skill.ssw." + name().toLowerCase(Locale.ROOT);
    }
}
