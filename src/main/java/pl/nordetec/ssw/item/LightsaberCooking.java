/*
 * Static helpers for lightsaber kills. One tells a lit lightsaber apart from any other stack; the
 * other swaps seven raw items for cooked ones using a fixed table.
 */
package pl.nordetec.ssw.item;

import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/** Lit-lightsaber checks and the raw-to-cooked meat swap used for lightsaber kills. */
public final class LightsaberCooking {
    /**
     * Map.of builds an immutable map, so the table can't change at runtime. Items not in it fall
     * through cookRawMeat unchanged.
     */
    private static final Map<class_1792, class_1792> COOKED = Map.of(
            class_1802.field_8046, class_1802.field_8176,
            class_1802.field_8389, class_1802.field_8261,
            class_1802.field_8726, class_1802.field_8544,
            class_1802.field_8748, class_1802.field_8347,
            class_1802.field_8504, class_1802.field_8752,
            class_1802.field_8429, class_1802.field_8373,
            class_1802.field_8209, class_1802.field_8509);

    private LightsaberCooking() {
    }

    public static boolean isActiveLightsaber(class_1799 stack) {
        // LightsaberData.isActive is consulted only for stacks whose item is an
        // AnakinLightsaberItem; any other item returns false first.
        return stack.method_7909() instanceof AnakinLightsaberItem && LightsaberData.isActive(stack);
    }

    /** Raw meat or fish becomes its cooked item with the same count; anything else is returned unchanged. */
    public static class_1799 cookRawMeat(class_1799 stack) {
        class_1792 cooked = COOKED.get(stack.method_7909());
        // The new stack takes only the item and the count from the old one; no other data on the
        // original stack is copied over.
        return cooked == null ? stack : new class_1799(cooked, stack.method_7947());
    }
}
