package pl.nordetec.ssw.api;

import net.minecraft.class_3222;

/**
 * Describes a karma change that has already been applied.
 *
 * @param player the affected player
 * @param previousValue stored karma before the update
 * @param newValue stored karma after the update
 * @param requestedValue value requested by the caller before clamping
 * @param delta actual clamped change
 * @param sourceId identifier of the source of the change
 */
public record KarmaChange(
        class_3222 player,
        int previousValue,
        int newValue,
        int requestedValue,
        int delta,
        String sourceId
) {
}
