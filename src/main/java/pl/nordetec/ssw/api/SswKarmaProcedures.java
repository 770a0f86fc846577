/*
 * Exposes SswKarmaApi through static methods that take and return doubles or Strings, each
 * delegating in one call. Clamping, rounding and the non-player rules are therefore those of
 * SswKarmaApi, and the write methods discard the resulting karma.
 */
package pl.nordetec.ssw.api;

import net.minecraft.class_1297;

public final class SswKarmaProcedures {
    private SswKarmaProcedures() {
    }

    public static double get(class_1297 entity) {
        return SswKarmaApi.getKarma(entity);
    }

    public static void set(class_1297 entity, double value) {
        // Goes through the double overload, so the value is rounded, NaN or an infinity becomes 0,
        // and the change is recorded with source "external".
        SswKarmaApi.setKarma(entity, value);
    }

    public static void add(class_1297 entity, double amount) {
        // The amount is rounded the same way before it is added, so adding 0.4 rounds to 0 and
        // changes nothing.
        SswKarmaApi.addKarma(entity, amount);
    }

    public static boolean isDarkSide(class_1297 entity) {
        return SswKarmaApi.isDarkSide(entity);
    }

    public static boolean isLightSide(class_1297 entity) {
        return SswKarmaApi.isLightSide(entity);
    }

    public static boolean isMinimum(class_1297 entity) {
        return SswKarmaApi.isMinimum(entity);
    }

    public static boolean isMaximum(class_1297 entity) {
        return SswKarmaApi.isMaximum(entity);
    }

    public static double normalized(class_1297 entity) {
        return SswKarmaApi.normalized(entity);
    }

    public static double progress(class_1297 entity) {
        return SswKarmaApi.progress(entity);
    }

    public static String alignment(class_1297 entity) {
        // Returns the constant's name: "DARK", "LIGHT" or "BALANCED".
        return SswKarmaApi.alignment(entity).name();
    }

    public static double minimumValue() {
        // Returns the integer bounds as doubles, -250.0 and 250.0, to match the double-based
        // getters.
        return SswKarmaApi.MIN_KARMA;
    }

    public static double maximumValue() {
        return SswKarmaApi.MAX_KARMA;
    }
}
