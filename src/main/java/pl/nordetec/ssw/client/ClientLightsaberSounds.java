/*
 * Plays lightsaber sounds for every player in the client level on each tick. A player holding a
 * fully extended saber keeps one LightsaberHumSound, which is replaced when the saber's sound
 * profile changes or the hum reports itself done through method_4793. A swing sound plays when a
 * new swing starts with an extended saber in the swinging hand. SWINGS stores each player's swing
 * flag and time from the last tick to spot new swings. TRANSITION_SWING_SUPPRESSION counts down
 * ticks after suppressTransitionSwing during which swings are cancelled, and all three maps lose
 * entries for players who have left the level.
 */
package pl.nordetec.ssw.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

import pl.nordetec.ssw.item.LightsaberCooking;
import pl.nordetec.ssw.item.LightsaberData;
import pl.nordetec.ssw.sound.SswSounds;

public final class ClientLightsaberSounds {
    private static final Map<UUID, LightsaberHumSound> HUMS = new HashMap<>();
    private static final Map<UUID, SwingState> SWINGS = new HashMap<>();
    /**
     * Ticks of swing suppression left, set to 8 by suppressTransitionSwing; with the decrement at
     * the end of tick, that covers 8 ticks when it is set between ticks.
     */
    private static final Map<UUID, Integer> TRANSITION_SWING_SUPPRESSION = new HashMap<>();

    private ClientLightsaberSounds() {
    }

    public static void suppressTransitionSwing(class_1657 player) {
        TRANSITION_SWING_SUPPRESSION.put(player.method_5667(), 8);
    }

    public static void tick(class_310 client) {
        if (client.field_1687 == null) {
            stopAll();
            return;
        }

        Set<UUID> activePlayers = new HashSet<>();
        for (class_1657 player : client.field_1687.method_18456()) {
            UUID id = player.method_5667();
            activePlayers.add(id);
            // Suppression also applies while either hand's blade is animating; clearing field_6252
            // and field_6279 cancels the player's swing and keeps started false this tick.
            boolean suppressTransitionSwing = TRANSITION_SWING_SUPPRESSION.getOrDefault(id, 0) > 0
                    || isHeldBladeAnimating(player);
            if (suppressTransitionSwing) {
                player.field_6252 = false;
                player.field_6279 = 0;
            }
            class_1799 activeLightsaber = activeSaber(player);
            boolean hasLightsaber = !activeLightsaber.method_7960();
            int soundProfile = hasLightsaber ? LightsaberData.soundProfile(activeLightsaber) : 0;

            LightsaberHumSound hum = HUMS.get(id);
            // A new hum is made when there is none, the old one is done, or the profile changed;
            // the old one is stopped first so one player never has two.
            if (hasLightsaber && (hum == null || hum.method_4793() || hum.soundProfile() != soundProfile)) {
                if (hum != null) {
                    hum.stopSound();
                }
                hum = new LightsaberHumSound(player, soundProfile);
                HUMS.put(id, hum);
                client.method_1483().method_4873(hum);
            } else if (!hasLightsaber && hum != null) {
                hum.stopSound();
                HUMS.remove(id);
            }

            // The default of not swinging means the first tick a player is seen swinging counts as
            // a start.
            SwingState previous = SWINGS.getOrDefault(id, new SwingState(false, 0));
            // A start is either the swing flag turning on or the swing time dropping while still
            // swinging, i.e. a swing restarted mid-swing; e.g. last time 4, now 1 with the flag
            // still set counts.
            boolean started = player.field_6252 && (!previous.swinging || player.field_6279 < previous.swingTime);
            // The check uses the stack in the hand named by field_6266, and that same stack
            // chooses the swing sound's profile, so a saber in the other hand neither triggers nor
            // colours the swing.
            boolean fullyExtendedSwing = player.field_6266 != null && isFullyExtended(player.method_5998(player.field_6266));
            if (started && fullyExtendedSwing && !suppressTransitionSwing) {
                class_1799 swingingSaber = player.method_5998(player.field_6266);
                client.method_1483().method_4873(new class_1109(
                        SswSounds.swingId(LightsaberData.soundProfile(swingingSaber)),
                        class_3419.field_15248,
                        0.90F,
                        0.96F + player.method_59922().method_43057() * 0.08F,
                        class_5819.method_43047(),
                        false,
                        0,
                        class_1113.class_1114.field_5476,
                        player.method_23317(),
                        player.method_23318() + 1.0,
                        player.method_23321(),
                        false
                ));
            }

            SWINGS.put(id, new SwingState(player.field_6252, player.field_6279));
        }

        // Hums of players no longer in the level are stopped as well as removed.
        HUMS.entrySet().removeIf(entry -> {
            if (activePlayers.contains(entry.getKey())) {
                return false;
            }
            entry.getValue().stopSound();
            return true;
        });
        Iterator<UUID> iterator = SWINGS.keySet().iterator();
        while (iterator.hasNext()) {
            if (!activePlayers.contains(iterator.next())) {
                iterator.remove();
            }
        }
        // Decrement first, then drop finished counters and those of players who left.
        TRANSITION_SWING_SUPPRESSION.replaceAll((id, ticks) -> ticks - 1);
        TRANSITION_SWING_SUPPRESSION.entrySet().removeIf(entry -> entry.getValue() <= 0 || !activePlayers.contains(entry.getKey()));
    }

    private static void stopAll() {
        HUMS.values().forEach(LightsaberHumSound::stopSound);
        HUMS.clear();
        SWINGS.clear();
        TRANSITION_SWING_SUPPRESSION.clear();
    }

    private static boolean isFullyExtended(class_1799 stack) {
        return LightsaberCooking.isActiveLightsaber(stack) && !LightsaberData.isBladeAnimating(stack);
    }

    private static boolean isHeldBladeAnimating(class_1657 player) {
        return LightsaberData.isBladeAnimating(player.method_6047()) || LightsaberData.isBladeAnimating(player.method_6079());
    }

    /**
     * The main hand wins if both hands qualify; class_1799.field_8037 is returned when neither
     * does.
     */
    private static class_1799 activeSaber(class_1657 player) {
        if (isFullyExtended(player.method_6047())) {
            return player.method_6047();
        }
        if (isFullyExtended(player.method_6079())) {
            return player.method_6079();
        }
        return class_1799.field_8037;
    }

    private record SwingState(boolean swinging, int swingTime) {
    }
}
