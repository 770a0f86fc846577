/*
 * Keeps kyber crystal state in the compound tag of the class_9334.field_49628 component: a colour
 * id from ICE (0) to ONYX (11), a cracked flag and an optional onyx UUID token. Readers fetch the
 * tag with class_9279.field_49302 as the fallback, and writers edit it through
 * class_9279.method_57452. The colour is clamped on both the read and the write path. The
 * conversion methods map these colour ids to and from LightsaberData crystal ids, and
 * translationKey names a colour id.
 */
package pl.nordetec.ssw.item;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

public final class KyberCrystalData {
    public static final int ICE = 0;
    public static final int BLUE = 1;
    public static final int CYAN = 2;
    public static final int GREEN = 3;
    public static final int PURPLE = 4;
    public static final int YELLOW = 5;
    public static final int ORANGE = 6;
    public static final int MAGENTA = 7;
    public static final int INDIGO = 8;
    public static final int RED = 9;
    public static final int WHITE = 10;
    public static final int ONYX = 11;

    private static final String COLOR = "SswKyberColor";
    private static final String CRACKED = "SswKyberCracked";
    private static final String ONYX_TOKEN = "SswOnyxToken";

    private KyberCrystalData() {
    }

    /**
     * A KyberCrystalItem whose fixedColor is 0 or more returns that value and ignores the tag.
     * Otherwise the stored value is clamped to 0..11, so 15 reads as 11 and -3 as 0.
     */
    public static int color(class_1799 stack) {
        if (stack.method_7909() instanceof KyberCrystalItem crystalItem && crystalItem.fixedColor() >= 0) {
            return crystalItem.fixedColor();
        }
        class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        return Math.max(ICE, Math.min(ONYX, tag.method_10550(COLOR)));
    }

    /**
     * Writes clamp to BLUE..ONYX, so ICE is never stored: setColor(stack, 0) stores 1, and 99
     * stores 11. The same clamped value also goes into the class_9334.field_49637 component as a
     * class_9280.
     */
    public static void setColor(class_1799 stack, int color) {
        int safeColor = Math.max(BLUE, Math.min(ONYX, color));
        class_9279.method_57452(
                class_9334.field_49628,
                stack,
                tag -> tag.method_10569(COLOR, safeColor)
        );
        stack.method_57379(class_9334.field_49637, new class_9280(safeColor));
    }

    public static boolean isCracked(class_1799 stack) {
        class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        return tag.method_10577(CRACKED);
    }

    public static void setCracked(class_1799 stack, boolean cracked) {
        class_9279.method_57452(
                class_9334.field_49628,
                stack,
                tag -> tag.method_10556(CRACKED, cracked)
        );
    }

    /**
     * Returns null unless method_25928 reports the key; setOnyxToken(null) removes it again.
     */
    public static UUID onyxToken(class_1799 stack) {
        class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        return tag.method_25928(ONYX_TOKEN) ? tag.method_25926(ONYX_TOKEN) : null;
    }

    public static void setOnyxToken(class_1799 stack, UUID token) {
        class_9279.method_57452(
                class_9334.field_49628,
                stack,
                tag -> {
                    if (token == null) {
                        tag.method_10551(ONYX_TOKEN);
                    } else {
                        tag.method_25927(ONYX_TOKEN, token);
                    }
                }
        );
    }

    // Kyber colour ids and lightsaber crystal ids are numbered differently.
    public static int toLightsaberCrystal(class_1799 stack) {
        // ICE and BLUE both fall to the default, so both give CRYSTAL_BLUE.
        return switch (color(stack)) {
            case CYAN -> LightsaberData.CRYSTAL_CYAN;
            case GREEN -> LightsaberData.CRYSTAL_GREEN;
            case PURPLE -> LightsaberData.CRYSTAL_PURPLE;
            case YELLOW -> LightsaberData.CRYSTAL_YELLOW;
            case ORANGE -> LightsaberData.CRYSTAL_ORANGE;
            case MAGENTA -> LightsaberData.CRYSTAL_MAGENTA;
            case INDIGO -> LightsaberData.CRYSTAL_INDIGO;
            case RED -> LightsaberData.CRYSTAL_RED;
            case WHITE -> LightsaberData.CRYSTAL_WHITE;
            case ONYX -> LightsaberData.CRYSTAL_ONYX;
            default -> LightsaberData.CRYSTAL_BLUE;
        };
    }

    /**
     * Any id not listed, CRYSTAL_BLUE among them, maps to BLUE. ICE is never produced, so a round
     * trip starting from ICE ends at BLUE.
     */
    public static int fromLightsaberCrystal(int crystal) {
        return switch (crystal) {
            case LightsaberData.CRYSTAL_RED -> RED;
            case LightsaberData.CRYSTAL_WHITE -> WHITE;
            case LightsaberData.CRYSTAL_CYAN -> CYAN;
            case LightsaberData.CRYSTAL_GREEN -> GREEN;
            case LightsaberData.CRYSTAL_PURPLE -> PURPLE;
            case LightsaberData.CRYSTAL_YELLOW -> YELLOW;
            case LightsaberData.CRYSTAL_ORANGE -> ORANGE;
            case LightsaberData.CRYSTAL_MAGENTA -> MAGENTA;
            case LightsaberData.CRYSTAL_INDIGO -> INDIGO;
            case LightsaberData.CRYSTAL_ONYX -> ONYX;
            default -> BLUE;
        };
    }

    /**
     * ICE and any value outside 1..11 share the ice key; for example, 42 gives
     * kyber.ssw.color.ice.
     */
    public static String translationKey(int color) {
        return switch (color) {
            case BLUE -> "kyber.ssw.color.blue";
            case RED -> "kyber.ssw.color.red";
            case WHITE -> "kyber.ssw.color.white";
            case CYAN -> "kyber.ssw.color.cyan";
            case GREEN -> "kyber.ssw.color.green";
            case PURPLE -> "kyber.ssw.color.purple";
            case YELLOW -> "kyber.ssw.color.yellow";
            case ORANGE -> "kyber.ssw.color.orange";
            case MAGENTA -> "kyber.ssw.color.magenta";
            case INDIGO -> "kyber.ssw.color.indigo";
            case ONYX -> "kyber.ssw.color.onyx";
            default -> "kyber.ssw.color.ice";
        };
    }
}
