/*
 * Gives the tint for a lightsaber stack by tint index. It picks a base ARGB value from
 * LightsaberData.crystal; any crystal value without a case falls to the default. Indexes 0 and 2
 * get the base colour, index 1 a darkened copy, and any other index -1.
 */
package pl.nordetec.ssw.client;

import net.minecraft.class_1799;

import pl.nordetec.ssw.item.LightsaberData;

public final class LightsaberBladeColors {
    private LightsaberBladeColors() {
    }

    public static int color(class_1799 stack, int tintIndex) {
        if (tintIndex < 0 || tintIndex > 2) {
            return -1;
        }
        // Matching uses the LightsaberData constants, so a crystal id without a case here gets the
        // default colour rather than an error.
        int base = switch (LightsaberData.crystal(stack)) {
            case LightsaberData.CRYSTAL_RED -> 0xFFEB1E27;
            case LightsaberData.CRYSTAL_WHITE -> 0xFFEFFAFF;
            case LightsaberData.CRYSTAL_CYAN -> 0xFF19E2EF;
            case LightsaberData.CRYSTAL_GREEN -> 0xFF2CDA69;
            case LightsaberData.CRYSTAL_PURPLE -> 0xFF8E4AE7;
            case LightsaberData.CRYSTAL_YELLOW -> 0xFFFFE136;
            case LightsaberData.CRYSTAL_ORANGE -> 0xFFFF891F;
            case LightsaberData.CRYSTAL_MAGENTA -> 0xFFF239C1;
            case LightsaberData.CRYSTAL_INDIGO -> 0xFF472ED2;
            default -> 0xFF2A74FF;
        };
        if (tintIndex == 1) {
            // Each channel is scaled to 13% and alpha forced opaque; e.g. channel 235 becomes
            // round(30.55) = 31.
            return scaleRgb(base, 0.13F);
        }
        return base;
    }

    /**
     * Unlike HolocronUi.scale, this does not cap channels at 255 and always writes alpha 255
     * instead of keeping the input's.
     */
    private static int scaleRgb(int color, float scale) {
        int red = Math.round(((color >> 16) & 255) * scale);
        int green = Math.round(((color >> 8) & 255) * scale);
        int blue = Math.round((color & 255) * scale);
        return 0xFF000000 | red << 16 | green << 8 | blue;
    }
}
