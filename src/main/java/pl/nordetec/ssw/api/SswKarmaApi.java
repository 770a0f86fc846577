/*
 * Reads and writes a per-player karma score kept in the ForceProfile that ForceSavedData holds,
 * bounded to MIN_KARMA..MAX_KARMA (-250..250). Only class_3222 entities carry karma: other
 * entities read 0, and writes to them are ignored and return 0. Every write path, including both
 * overloads of setKarma and addKarma and addKarmaAndNotify, ends in update. update clamps the
 * value, stores it, calls data.method_80, syncs through ForceSystem and then reports a KarmaChange
 * to registered listeners. The normalized, progress and alignment views map a stored value onto
 * other scales without writing anything.
 */
package pl.nordetec.ssw.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.nordetec.ssw.force.ForceProfile;
import pl.nordetec.ssw.force.ForceSavedData;
import pl.nordetec.ssw.force.ForceSystem;

/**
 * Facade for reading and changing player karma.
 */
public final class SswKarmaApi {

    public static final int MIN_KARMA = -250;
    public static final int MAX_KARMA = 250;
    public static final int DARK_ALIGNMENT_THRESHOLD = -85;
    /**
     * Both thresholds are inclusive: -85 is DARK, 85 is LIGHT, and -84..84 is BALANCED.
     */
    public static final int LIGHT_ALIGNMENT_THRESHOLD = 85;
    public static final String EXTERNAL_SOURCE = "external";

    private static final Logger LOGGER = LoggerFactory.getLogger("SSW Karma API");
    /**
     * A copy-on-write list lets listeners register or unregister while update iterates; a loop
     * already running keeps working over the list as it was when it started.
     */
    private static final List<KarmaChangeListener> LISTENERS = new CopyOnWriteArrayList<>();

    private SswKarmaApi() {
    }

    public static boolean isKarmaPlayer(class_1297 entity) {
        return entity instanceof class_3222;
    }

    /**
     * Returns stored karma. Non-player entities return {@code 0}.
     */
    public static int getKarma(class_1297 entity) {
        if (entity instanceof class_3222 player) {
            return ForceSavedData.get(player.method_5682()).profile(player).karma();
        }
        return 0;
    }

    public static int setKarma(class_1297 entity, int value) {
        return setKarma(entity, value, EXTERNAL_SOURCE);
    }

    public static int setKarma(class_1297 entity, double value) {
        // The double is rounded by round, so 12.5 sets 13 and NaN or an infinity sets karma to 0.
        return setKarma(entity, round(value), EXTERNAL_SOURCE);
    }

    public static int setKarma(class_1297 entity, int value, String sourceId) {
        if (entity instanceof class_3222 player) {
            return update(player, value, sourceId);
        }
        return 0;
    }

    public static int addKarma(class_1297 entity, int amount) {
        return addKarma(entity, amount, EXTERNAL_SOURCE);
    }

    public static int addKarma(class_1297 entity, double amount) {
        // A non-finite amount rounds to 0, so the sum equals the current karma and update returns
        // without any save, sync or listener call.
        return addKarma(entity, round(amount), EXTERNAL_SOURCE);
    }

    public static int addKarma(class_1297 entity, int amount, String sourceId) {
        if (entity instanceof class_3222 player) {
            // The sum is clamped inside update, not here: at 240, adding 20 asks for 260 and
            // stores 250, and the KarmaChange records requestedValue 260 and delta 10.
            return update(player, getKarma(player) + amount, sourceId);
        }
        return 0;
    }

    /**
     * Adds karma and displays the standard action-bar notification.
     *
     * <p>When the stored value changes, the notification shows the signed karma amount and the
     * {@code reason} component.
     *
     * @return resulting stored karma value
     */
    public static int addKarmaAndNotify(class_3222 player, int amount, String sourceId, class_2561 reason) {
        int previous = getKarma(player);
        int updated = addKarma(player, amount, sourceId);
        // The delta comes from stored values, not from amount, so clamping shows in the message:
        // at 245, adding 10 shows "+5", and at 250 nothing is shown at all.
        int actualDelta = updated - previous;
        if (actualDelta != 0) {
            // Only positive values get an explicit "+"; Integer.toString already puts "-" on
            // negative ones.
            String signedAmount = actualDelta > 0 ? "+" + actualDelta : Integer.toString(actualDelta);
            player.method_7353(
                    class_2561.method_43469("message.ssw.karma_changed", signedAmount, reason),
                    true
            );
        }
        return updated;
    }

    public static int clamp(int value) {
        return Math.max(MIN_KARMA, Math.min(MAX_KARMA, value));
    }

    /**
     * Normalized range {@code -1.0..1.0}.
     */
    public static double normalized(class_1297 entity) {
        return normalized(getKarma(entity));
    }

    public static double normalized(int karma) {
        // Clamps first, then divides by 250: -125 gives -0.5, and an unclamped 400 gives 1.0.
        return clamp(karma) / (double) MAX_KARMA;
    }

    /**
     * Progress range {@code 0.0..1.0}. {@code 0.5} means neutral karma.
     */
    public static double progress(class_1297 entity) {
        return progress(getKarma(entity));
    }

    public static double progress(int karma) {
        // Shifts the range to start at 0 and divides by 500: -250 gives 0.0, 0 gives 0.5 and 125
        // gives 0.75.
        return (clamp(karma) - MIN_KARMA) / (double) (MAX_KARMA - MIN_KARMA);
    }

    public static KarmaAlignment alignment(class_1297 entity) {
        return alignment(getKarma(entity));
    }

    public static KarmaAlignment alignment(int karma) {
        // No clamping is done here, but an out-of-range value lands on the same side as its
        // clamped value, because both thresholds lie inside the range.
        if (karma <= DARK_ALIGNMENT_THRESHOLD) {
            return KarmaAlignment.DARK;
        }
        if (karma >= LIGHT_ALIGNMENT_THRESHOLD) {
            return KarmaAlignment.LIGHT;
        }
        return KarmaAlignment.BALANCED;
    }

    public static boolean isDarkSide(class_1297 entity) {
        return alignment(entity) == KarmaAlignment.DARK;
    }

    public static boolean isLightSide(class_1297 entity) {
        return alignment(entity) == KarmaAlignment.LIGHT;
    }

    public static boolean isMinimum(class_1297 entity) {
        // update stores only clamped values, so for a player this holds exactly when karma is
        // -250; non-players read 0, so it is false for them.
        return getKarma(entity) <= MIN_KARMA;
    }

    public static boolean isMaximum(class_1297 entity) {
        return getKarma(entity) >= MAX_KARMA;
    }

    public static void registerListener(KarmaChangeListener listener) {
        // Null is ignored, and so is a listener already in the list by equals, so registering
        // twice still gives one call per change.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregisterListener(KarmaChangeListener listener) {
        LISTENERS.remove(listener);
    }

    private static int update(class_3222 player, int requestedValue, String sourceId) {
        ForceSavedData data = ForceSavedData.get(player.method_5682());
        ForceProfile profile = data.profile(player);
        int previous = profile.karma();
        int target = clamp(requestedValue);
        // An unchanged value, such as a request for 300 when karma is already 250, returns early
        // with no save, sync or listener call.
        if (previous == target) {
            return target;
        }

        // The value is stored and synced before listeners run, so a listener that calls getKarma
        // sees the new value.
        profile.setKarma(target);
        data.method_80();
        ForceSystem.sync(player, profile);

        KarmaChange change = new KarmaChange(
                player,
                previous,
                target,
                requestedValue,
                target - previous,
                sanitizeSource(sourceId)
        );
        // A RuntimeException from one listener is logged and the remaining listeners still run;
        // other throwables are not caught.
        for (KarmaChangeListener listener : LISTENERS) {
            try {
                listener.onKarmaChanged(change);
            } catch (RuntimeException exception) {
                LOGGER.error("Karma listener failed for {}", player.method_5820(), exception);
            }
        }
        return target;
    }

    private static String sanitizeSource(String sourceId) {
        // A null or blank source is recorded as "external", so a listener never sees an empty
        // sourceId.
        return sourceId == null || sourceId.isBlank() ? EXTERNAL_SOURCE : sourceId;
    }

    private static int round(double value) {
        // NaN and infinities map to 0 instead of reaching Math.round.
        if (!Double.isFinite(value)) {
            return 0;
        }
        // Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
        return (int) Math.round(value);
    }
}
