/*
 * The tests put -85 and below at DARK, 85 and above at LIGHT, and the values in between at
 * BALANCED.
 */
package pl.nordetec.ssw.api;

/** Karma side of a player, as SswKarmaApi.alignment derives it from the karma value. */
public enum KarmaAlignment {
    DARK,
    BALANCED,
    LIGHT
}
