/*
 * Reads and writes a lightsaber's state in the compound held by the stack's field_49628 component:
 * four hilt part indices, crystal, active flag, owner, cracked flag, onyx token, sound profile,
 * and a blade extend/retract animation. Writers edit the compound through class_9279.method_57452,
 * and those that change the blade state then call applyVisualsAndAttributes to swap between the
 * active and inactive modifier sets. Readers clamp stored ints, so out-of-range values land inside
 * the valid ranges. MODEL_SCHEMA lets ensureLegacyDefaults re-clamp stacks written earlier, and
 * the dark-sword sound profile is allowed only for parts 2,2,2,2 with an onyx crystal.
 */
package pl.nordetec.ssw.item;

import java.util.UUID;

import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9279;
import net.minecraft.class_9280;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

public final class LightsaberData {
    public static final int CRYSTAL_BLUE = 0;
    public static final int CRYSTAL_RED = 1;
    public static final int CRYSTAL_WHITE = 2;
    public static final int CRYSTAL_CYAN = 3;
    public static final int CRYSTAL_GREEN = 4;
    public static final int CRYSTAL_PURPLE = 5;
    public static final int CRYSTAL_YELLOW = 6;
    public static final int CRYSTAL_ORANGE = 7;
    public static final int CRYSTAL_MAGENTA = 8;
    public static final int CRYSTAL_INDIGO = 9;
    public static final int CRYSTAL_ONYX = 10;
    public static final int SOUND_CHOSEN = 0;
    public static final int SOUND_SON = 1;
    public static final int SOUND_FULCRUM = 2;
    public static final int SOUND_NEGOTIATOR = 3;
    public static final int SOUND_DARK_SWORD = 4;
    /**
     * This is a count, not a profile: clampSoundProfile caps values at SOUND_PROFILE_COUNT - 1, so
     * adding a profile means raising it.
     */
    public static final int SOUND_PROFILE_COUNT = 5;
    /**
     * Key whose true value marks a stack as configured; isConfigured reads it, and most writers
     * set it.
     */
    private static final String MARKER = "SswLightsaber";
    private static final String EMITTER = "Emitter";
    private static final String SWITCH = "Switch";
    private static final String GRIP = "Grip";
    private static final String POMMEL = "Pommel";
    private static final String CRYSTAL = "Crystal";
    private static final String ACTIVE = "Active";
    private static final String OWNER_UUID = "OwnerUuid";
    private static final String OWNER_NAME = "OwnerName";
    private static final String CRACKED = "Cracked";
    private static final String ANIMATION_REMAINING = "BladeAnimationRemaining";
    private static final String ANIMATION_TOTAL = "BladeAnimationTotal";
    private static final String ANIMATION_DIRECTION = "BladeAnimationDirection";
    private static final String MODEL_SCHEMA = "SswModelSchema";
    private static final String ONYX_TOKEN = "SswOnyxToken";
    private static final String SOUND_PROFILE = "SoundProfile";
    /**
     * A stored schema that differs from this value makes ensureLegacyDefaults re-clamp the four
     * parts and then stamp this value.
     */
    private static final int CURRENT_MODEL_SCHEMA = 5;
    /**
     * Part indices run from 0 to 4, and designIndex treats them as base-5 digits.
     */
    private static final int PART_VARIANTS = 5;
    private static final class_9285 ACTIVE_ATTRIBUTES = class_1829.method_57394(class_1834.field_22033, 6, -2.3F);
    /**
     * Used whenever ACTIVE is false: a 0.0 modifier on field_23721 and a -2.0 modifier on
     * field_23723, both in slot group field_49217.
     */
    private static final class_9285 INACTIVE_ATTRIBUTES = class_9285.method_57480()
            .method_57487(class_5134.field_23721, new class_1322(class_2960.method_60655("ssw", "inactive_attack_damage"), 0.0D, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57487(class_5134.field_23723, new class_1322(class_2960.method_60655("ssw", "inactive_attack_speed"), -2.0D, class_1322.class_1323.field_6328), class_9274.field_49217)
            .method_57486();

    private LightsaberData() {}

    public static void configure(class_1799 stack, int emitter, int saberSwitch, int grip, int pommel, boolean active) {
        // Delegates with the crystal set to blue.
        configure(stack, emitter, saberSwitch, grip, pommel, CRYSTAL_BLUE, active);
    }

    /**
     * Clamps every input, overwrites all hilt fields, stamps the current schema and drops any
     * running animation. An existing sound profile is kept unless it is the dark-sword one and the
     * new parts no longer match. For example, reconfiguring a 2,2,2,2 onyx saber with a blue
     * crystal turns profile 4 into 0.
     */
    public static void configure(class_1799 stack, int emitter, int saberSwitch, int grip, int pommel, int crystal, boolean active) {
        class_9279.method_57452(class_9334.field_49628, stack, tag -> {
            int safeEmitter = clampPart(emitter);
            int safeSwitch = clampPart(saberSwitch);
            int safeGrip = clampPart(grip);
            int safePommel = clampPart(pommel);
            int safeCrystal = clampCrystal(crystal);
            tag.method_10556(MARKER, true);
            tag.method_10569(EMITTER, safeEmitter);
            tag.method_10569(SWITCH, safeSwitch);
            tag.method_10569(GRIP, safeGrip);
            tag.method_10569(POMMEL, safePommel);
            tag.method_10569(CRYSTAL, safeCrystal);
            tag.method_10556(ACTIVE, active);
            tag.method_10569(MODEL_SCHEMA, CURRENT_MODEL_SCHEMA);
            int soundProfile = clampSoundProfile(tag.method_10550(SOUND_PROFILE));
            if (soundProfile == SOUND_DARK_SWORD
                    && !isDarkSwordConfiguration(safeEmitter, safeSwitch, safeGrip, safePommel, safeCrystal)) {
                soundProfile = SOUND_CHOSEN;
            }
            tag.method_10569(SOUND_PROFILE, soundProfile);
            clearAnimation(tag);
        });
        applyVisualsAndAttributes(stack);
    }

    /**
     * Unconfigured stacks become parts 0 with an active blue blade. Configured stacks on another
     * schema only have their four parts re-clamped and are restamped, so crystal, owner and the
     * other keys stay as they are. For example, a stored emitter of 7 becomes 4, and one of 5
     * becomes 0.
     */
    public static void ensureLegacyDefaults(class_1799 stack) {
        if (!isConfigured(stack)) {
            configure(stack, 0, 0, 0, 0, true);
            return;
        }
        if (!hasCurrentModelSchema(stack)) {
            class_9279.method_57452(class_9334.field_49628, stack, tag -> {
                tag.method_10569(EMITTER, clampPart(tag.method_10550(EMITTER)));
                tag.method_10569(SWITCH, clampPart(tag.method_10550(SWITCH)));
                tag.method_10569(GRIP, clampPart(tag.method_10550(GRIP)));
                tag.method_10569(POMMEL, clampPart(tag.method_10550(POMMEL)));
                tag.method_10569(MODEL_SCHEMA, CURRENT_MODEL_SCHEMA);
            });
            applyVisualsAndAttributes(stack);
        }
    }

    public static boolean hasCurrentModelSchema(class_1799 stack) {
        return data(stack).method_10550(MODEL_SCHEMA) == CURRENT_MODEL_SCHEMA;
    }

    public static UUID onyxToken(class_1799 stack) {
        class_2487 tag = data(stack);
        // Null when no UUID is stored under the key.
        return tag.method_25928(ONYX_TOKEN) ? tag.method_25926(ONYX_TOKEN) : null;
    }

    /**
     * A null token removes the key, which matches the null that onyxToken returns.
     */
    public static void setOnyxToken(class_1799 stack, UUID token) {
        class_9279.method_57452(class_9334.field_49628, stack, tag -> {
            if (token == null) {
                tag.method_10551(ONYX_TOKEN);
            } else {
                tag.method_25927(ONYX_TOKEN, token);
            }
        });
    }

    public static boolean isConfigured(class_1799 stack) {
        return data(stack).method_10577(MARKER);
    }

    public static boolean isActive(class_1799 stack) {
        return data(stack).method_10577(ACTIVE);
    }

    /**
     * Cancels any running animation, so bladeLength jumps straight to 0 or 1.
     */
    public static void setActive(class_1799 stack, boolean active) {
        class_9279.method_57452(class_9334.field_49628, stack, tag -> {
            tag.method_10556(MARKER, true);
            tag.method_10556(ACTIVE, active);
            clearAnimation(tag);
        });
        applyVisualsAndAttributes(stack);
    }

    /**
     * ACTIVE takes its final value at once, while the remaining and total counters drive
     * bladeLength. A duration below 1 becomes 1, so total is never zero.
     */
    public static void startBladeAnimation(class_1799 stack, boolean extending, int durationTicks) {
        int safeDuration = Math.max(1, durationTicks);
        class_9279.method_57452(class_9334.field_49628, stack, tag -> {
            tag.method_10556(MARKER, true);
            tag.method_10556(ACTIVE, extending);
            tag.method_10569(ANIMATION_REMAINING, safeDuration);
            tag.method_10569(ANIMATION_TOTAL, safeDuration);
            tag.method_10569(ANIMATION_DIRECTION, extending ? 1 : -1);
        });
        applyVisualsAndAttributes(stack);
    }

    public static boolean isBladeAnimating(class_1799 stack) {
        return data(stack).method_10550(ANIMATION_REMAINING) > 0;
    }

    /**
     * Reads the count first so that an idle stack gets no write and no attribute update. Each call
     * takes one tick off, and at zero the animation keys are removed. For example, a 3-tick
     * animation ends on the third call, leaving ACTIVE as startBladeAnimation set it.
     */
    public static void tickBladeAnimation(class_1799 stack) {
        class_2487 current = data(stack);
        int remaining = current.method_10550(ANIMATION_REMAINING);
        if (remaining <= 0) {
            return;
        }
        class_9279.method_57452(class_9334.field_49628, stack, tag -> {
            int next = Math.max(0, tag.method_10550(ANIMATION_REMAINING) - 1);
            if (next == 0) {
                clearAnimation(tag);
            } else {
                tag.method_10569(ANIMATION_REMAINING, next);
            }
        });
        applyVisualsAndAttributes(stack);
    }

    public static void setOwner(class_1799 stack, class_1657 player) {
        class_9279.method_57452(class_9334.field_49628, stack, tag -> {
            tag.method_10556(MARKER, true);
            // The UUID is stored as a string, and ownerUuid parses it back.
            tag.method_10582(OWNER_UUID, player.method_5667().toString());
            tag.method_10582(OWNER_NAME, player.method_7334().getName());
        });
    }

    public static void clearOwner(class_1799 stack) {
        class_9279.method_57452(class_9334.field_49628, stack, tag -> {
            tag.method_10556(MARKER, true);
            tag.method_10551(OWNER_UUID);
            tag.method_10551(OWNER_NAME);
        });
    }

    public static boolean hasOwner(class_1799 stack) {
        return ownerUuid(stack) != null;
    }

    /**
     * An unowned stack counts as owned by every player.
     */
    public static boolean isOwnedBy(class_1799 stack, class_1657 player) {
        UUID owner = ownerUuid(stack);
        return owner == null || owner.equals(player.method_5667());
    }

    public static String ownerName(class_1799 stack) {
        String name = data(stack).method_10558(OWNER_NAME);
        // A blank or missing name shows as "?".
        return name.isBlank() ? "?" : name;
    }

    public static int crystal(class_1799 stack) {
        return clampCrystal(data(stack).method_10550(CRYSTAL));
    }

    public static void setCrystal(class_1799 stack, int crystal) {
        class_9279.method_57452(class_9334.field_49628, stack, tag -> {
            tag.method_10556(MARKER, true);
            tag.method_10569(CRYSTAL, clampCrystal(crystal));
        });
        // Re-checked because changing the crystal can invalidate the dark-sword profile.
        sanitizeSoundProfile(stack);
        applyVisualsAndAttributes(stack);
    }

    /**
     * Reports SOUND_CHOSEN in place of a stored dark-sword profile whose parts no longer qualify;
     * the tag itself is not rewritten here.
     */
    public static int soundProfile(class_1799 stack) {
        int profile = clampSoundProfile(data(stack).method_10550(SOUND_PROFILE));
        return isSoundProfileAvailable(stack, profile) ? profile : SOUND_CHOSEN;
    }

    /**
     * Input is clamped first, so 9 becomes 4. It returns false and leaves the tag untouched when
     * that profile is not available for the current parts.
     */
    public static boolean setSoundProfile(class_1799 stack, int profile) {
        int safeProfile = clampSoundProfile(profile);
        if (!isSoundProfileAvailable(stack, safeProfile)) {
            return false;
        }
        class_9279.method_57452(class_9334.field_49628, stack, tag -> {
            tag.method_10556(MARKER, true);
            tag.method_10569(SOUND_PROFILE, safeProfile);
        });
        return true;
    }

    public static boolean isSoundProfileAvailable(class_1799 stack, int profile) {
        int safeProfile = clampSoundProfile(profile);
        // Every profile other than SOUND_DARK_SWORD is available on any stack.
        return safeProfile != SOUND_DARK_SWORD || isDarkSwordConfiguration(stack);
    }

    public static boolean isDarkSwordConfiguration(class_1799 stack) {
        return isDarkSwordConfiguration(emitter(stack), saberSwitch(stack), grip(stack), pommel(stack), crystal(stack));
    }

    public static boolean isCracked(class_1799 stack) {
        return data(stack).method_10577(CRACKED);
    }

    public static void setCracked(class_1799 stack, boolean cracked) {
        class_9279.method_57452(class_9334.field_49628, stack, tag -> {
            tag.method_10556(MARKER, true);
            tag.method_10556(CRACKED, cracked);
        });
    }

    public static int emitter(class_1799 stack) { return part(stack, EMITTER); }
    public static int saberSwitch(class_1799 stack) { return part(stack, SWITCH); }
    public static int grip(class_1799 stack) { return part(stack, GRIP); }
    public static int pommel(class_1799 stack) { return part(stack, POMMEL); }

    /**
     * Mixed-radix index with each part as a base-5 digit, giving 0 to 624. For example, parts
     * 1,2,3,4 give 125+50+15+4 = 194.
     */
    public static int designIndex(class_1799 stack) {
        return emitter(stack) * 125 + saberSwitch(stack) * 25 + grip(stack) * 5 + pommel(stack);
    }

    /**
     * Sets field_49637 to a class_9280 of 0. The modifier set follows the ACTIVE flag rather than
     * the animation, so the stats switch as soon as an animation starts.
     */
    public static void applyVisualsAndAttributes(class_1799 stack) {
        stack.method_57379(class_9334.field_49637, new class_9280(0));
        stack.method_57379(class_9334.field_49636, isActive(stack) ? ACTIVE_ATTRIBUTES : INACTIVE_ATTRIBUTES);
    }

    private static int part(class_1799 stack, String key) {
        return clampPart(data(stack).method_10550(key));
    }

    // A stored value equal to the variant count maps back to the first variant.
    private static int clampPart(int value) {
        if (value == PART_VARIANTS) {
            return 0;
        }
        // Values other than 5 are clamped into 0 to 4, so -3 gives 0 and 9 gives 4.
        return Math.max(0, Math.min(PART_VARIANTS - 1, value));
    }

    private static int clampCrystal(int value) {
        // Keeps 0 to 10, and any number outside that range collapses to the nearer end.
        return Math.max(CRYSTAL_BLUE, Math.min(CRYSTAL_ONYX, value));
    }

    private static int clampSoundProfile(int value) {
        return Math.max(SOUND_CHOSEN, Math.min(SOUND_PROFILE_COUNT - 1, value));
    }

    private static boolean isDarkSwordConfiguration(int emitter, int saberSwitch, int grip, int pommel, int crystal) {
        // Exact match only: every part must be variant 2 and the crystal must be onyx.
        return emitter == 2 && saberSwitch == 2 && grip == 2 && pommel == 2 && crystal == CRYSTAL_ONYX;
    }

    private static void sanitizeSoundProfile(class_1799 stack) {
        // Compares the effective profile with the raw stored value. A disallowed dark-sword
        // profile, or a stored value above the range such as 7, differs and is overwritten with
        // SOUND_CHOSEN.
        if (soundProfile(stack) != data(stack).method_10550(SOUND_PROFILE)) {
            class_9279.method_57452(class_9334.field_49628, stack, tag -> tag.method_10569(SOUND_PROFILE, SOUND_CHOSEN));
        }
    }

    /**
     * Returns blade extension from 0 to 1. During an animation it interpolates within the tick
     * using partialTick; extending runs 0 to 1 and retracting runs 1 to 0. For example, extending
     * with total 10, remaining 4 and partialTick 0.5 gives 1 - 3.5/10 = 0.65. Without an animation
     * it is 1 when active and 0 otherwise.
     */
    public static float bladeLength(class_1799 stack, float partialTick) {
        class_2487 tag = data(stack);
        int remaining = tag.method_10550(ANIMATION_REMAINING);
        int total = tag.method_10550(ANIMATION_TOTAL);
        int direction = tag.method_10550(ANIMATION_DIRECTION);
        if (remaining > 0 && total > 0 && direction != 0) {
            float interpolatedRemaining = Math.max(0.0F, remaining - Math.max(0.0F, partialTick));
            float progress = direction > 0 ? 1.0F - interpolatedRemaining / total : interpolatedRemaining / total;
            return Math.max(0.0F, Math.min(1.0F, progress));
        }
        return isActive(stack) ? 1.0F : 0.0F;
    }

    /**
     * Removing all three keys makes isBladeAnimating false and sends bladeLength back to the
     * ACTIVE flag.
     */
    private static void clearAnimation(class_2487 tag) {
        tag.method_10551(ANIMATION_REMAINING);
        tag.method_10551(ANIMATION_TOTAL);
        tag.method_10551(ANIMATION_DIRECTION);
    }

    public static boolean isNaturalCrystal(int crystal) {
        // Red, white and onyx are the only crystals reported as not natural.
        return crystal != CRYSTAL_RED && crystal != CRYSTAL_WHITE && crystal != CRYSTAL_ONYX;
    }

    public static String crystalTranslationKey(int crystal) {
        return switch (crystal) {
            case CRYSTAL_RED -> "tooltip.ssw.crystal.red";
            case CRYSTAL_CYAN -> "tooltip.ssw.crystal.cyan";
            case CRYSTAL_GREEN -> "tooltip.ssw.crystal.green";
            case CRYSTAL_PURPLE -> "tooltip.ssw.crystal.purple";
            case CRYSTAL_YELLOW -> "tooltip.ssw.crystal.yellow";
            case CRYSTAL_ORANGE -> "tooltip.ssw.crystal.orange";
            case CRYSTAL_MAGENTA -> "tooltip.ssw.crystal.magenta";
            case CRYSTAL_INDIGO -> "tooltip.ssw.crystal.indigo";
            case CRYSTAL_ONYX -> "tooltip.ssw.crystal.onyx";
            case CRYSTAL_WHITE -> "tooltip.ssw.crystal.white";
            // Blue and any number not listed share this key.
            default -> "tooltip.ssw.crystal.blue";
        };
    }

    private static class_2487 data(class_1799 stack) {
        // Falls back to field_49302 when the stack has no field_49628 component. Callers here only
        // read the result and make their writes through method_57452.
        return stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
    }

    /**
     * Blank or unparsable strings give null, so a damaged owner entry leaves the stack unowned.
     */
    private static UUID ownerUuid(class_1799 stack) {
        String value = data(stack).method_10558(OWNER_UUID);
        if (value.isBlank()) {
            return null;
        }
        try {
            return UUID.fromString(value);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }
}
