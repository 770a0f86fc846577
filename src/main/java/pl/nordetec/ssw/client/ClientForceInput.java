/*
 * Turns the three ability slot keys, plus the HUD and meditation keys, into ForceAction messages
 * sent through ClientForceNetworkBridge, and is meant to be called once per client tick through
 * tick. The slot-indexed arrays HELD_TICKS, PRESSED_ABILITIES and CONTINUOUS_MODE together follow
 * one press from its first held tick to its release, and on release handleAbilitySlot sends the
 * stop or activation that matches the mode. While ClientForceState reports a crystal ritual or
 * meditation, the player's velocity is zeroed each tick and reset(true) closes any open hold or
 * choke, so each one started also gets its stop action.
 */
package pl.nordetec.ssw.client;

import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;

import pl.nordetec.ssw.force.ForceAbility;
import pl.nordetec.ssw.force.ForceAction;

public final class ClientForceInput {
    private static final class_304[] ABILITY_KEYS = {
            SswKeyMappings.ABILITY_ONE,
            SswKeyMappings.ABILITY_TWO,
            SswKeyMappings.ABILITY_THREE
    };
    /**
     * Ticks each slot's key has been held so far; 0 means not pressed, which is how
     * handleAbilitySlot spots the first tick of a press.
     */
    private static final int[] HELD_TICKS = new int[3];
    /**
     * Ability id captured when the press began, or -1 when idle, so a slot reassignment during the
     * press does not change how that press ends.
     */
    private static final int[] PRESSED_ABILITIES = new int[]{-1, -1, -1};
    private static final int MODE_NONE = 0;
    private static final int MODE_HOLD = 1;
    private static final int MODE_CHOKE = 2;
    /**
     * Per-slot MODE_NONE, MODE_HOLD or MODE_CHOKE, which decides the stop action that a release or
     * reset sends.
     */
    private static final int[] CONTINUOUS_MODE = new int[3];
    /**
     * Makes CANCEL_MEDITATION go out once per meditation instead of on every tick a movement key
     * is down; it is cleared once meditationTicks drops to 0.
     */
    private static boolean meditationCancelSent;

    private ClientForceInput() {
    }

    public static void tick(class_310 client) {
        // With no player or level there is nothing to stop, so state is dropped without sending
        // any stop actions.
        if (client.field_1724 == null || client.field_1687 == null) {
            reset(false);
            return;
        }

        // method_1436 is drained in a loop so several queued presses in one tick each flip the
        // HUD.
        while (SswKeyMappings.TOGGLE_HUD.method_1436()) {
            boolean visible = ClientHudSettings.toggleHud();
            client.field_1724.method_7353(class_2561.method_43471(visible ? "message.ssw.hud_enabled" : "message.ssw.hud_disabled"), true);
        }

        while (SswKeyMappings.MEDITATION.method_1436()) {
            client.method_1507(new MeditationScreen());
        }

        // The ritual check comes first and returns early, so abilities are locked out and
        // handleAbilitySlot is skipped for as long as the ritual lasts.
        if (ClientForceState.get().crystalRitualTicks() > 0) {
            client.field_1724.method_18799(class_243.field_1353);
            reset(true);
            return;
        }

        if (ClientForceState.get().meditationTicks() > 0) {
            if (!meditationCancelSent && movementRequested(client)) {
                ClientForceNetworkBridge.send(ForceAction.CANCEL_MEDITATION);
                meditationCancelSent = true;
            }
            client.field_1724.method_18799(class_243.field_1353);
            reset(true);
            return;
        }
        meditationCancelSent = false;

        for (int slot = 0; slot < ABILITY_KEYS.length; slot++) {
            handleAbilitySlot(slot, ABILITY_KEYS[slot]);
        }
    }

    /**
     * PULL is the one ability not fired on the first tick: with class_437.method_25443() true it
     * starts a choke at once; otherwise it becomes a hold at 12 held ticks, or activates on
     * release if let go earlier. Example: PULL held 5 ticks gives HELD_TICKS 5 and MODE_NONE, so
     * the release sends ACTIVATE_SLOT_n.
     */
    private static void handleAbilitySlot(int slot, class_304 key) {
        if (key.method_1434()) {
            if (HELD_TICKS[slot] == 0) {
                PRESSED_ABILITIES[slot] = ClientForceState.get().abilityAtSlot(slot);
                if (PRESSED_ABILITIES[slot] == ForceAbility.PULL.id() && class_437.method_25443()) {
                    CONTINUOUS_MODE[slot] = MODE_CHOKE;
                    ClientForceNetworkBridge.send(ForceAction.CHOKE_START);
                } else if (PRESSED_ABILITIES[slot] != ForceAbility.PULL.id()) {
                    ClientForceNetworkBridge.send(activateAction(slot));
                }
            }
            // The count keeps growing past 12; the MODE_NONE check stops HOLD_START from being
            // resent on tick 13 onward, and it also keeps a choke press from turning into a hold.
            HELD_TICKS[slot]++;
            // Holding pull long enough turns it into a continuous hold
            if (PRESSED_ABILITIES[slot] == ForceAbility.PULL.id() && HELD_TICKS[slot] >= 12 && CONTINUOUS_MODE[slot] == MODE_NONE) {
                CONTINUOUS_MODE[slot] = MODE_HOLD;
                ClientForceNetworkBridge.send(ForceAction.HOLD_START);
            }
            return;
        }

        // A nonzero count on a tick where the key is not down marks the release tick; the fields
        // are then cleared so the next press starts from scratch.
        if (HELD_TICKS[slot] > 0) {
            if (CONTINUOUS_MODE[slot] == MODE_CHOKE) {
                ClientForceNetworkBridge.send(ForceAction.CHOKE_STOP);
            } else if (CONTINUOUS_MODE[slot] == MODE_HOLD) {
                ClientForceNetworkBridge.send(ForceAction.HOLD_STOP);
            } else if (PRESSED_ABILITIES[slot] == ForceAbility.PULL.id()) {
                // A short pull tap activates on release
                ClientForceNetworkBridge.send(activateAction(slot));
            }
        }
        HELD_TICKS[slot] = 0;
        PRESSED_ABILITIES[slot] = -1;
        CONTINUOUS_MODE[slot] = MODE_NONE;
    }

    /**
     * Any slot above 1 maps to the slot 3 action; tick only passes 0 to 2.
     */
    private static ForceAction activateAction(int slot) {
        return switch (slot) {
            case 0 -> ForceAction.ACTIVATE_SLOT_1;
            case 1 -> ForceAction.ACTIVATE_SLOT_2;
            default -> ForceAction.ACTIVATE_SLOT_3;
        };
    }

    /**
     * True if any of the five key mappings read from field_1690 is held.
     */
    private static boolean movementRequested(class_310 client) {
        return client.field_1690.field_1894.method_1434()
                || client.field_1690.field_1881.method_1434()
                || client.field_1690.field_1913.method_1434()
                || client.field_1690.field_1849.method_1434()
                || client.field_1690.field_1903.method_1434();
    }

    /**
     * sendStop is false only on the path with no player or level.
     */
    private static void reset(boolean sendStop) {
        for (int slot = 0; slot < HELD_TICKS.length; slot++) {
            if (sendStop && CONTINUOUS_MODE[slot] == MODE_HOLD) {
                ClientForceNetworkBridge.send(ForceAction.HOLD_STOP);
            } else if (sendStop && CONTINUOUS_MODE[slot] == MODE_CHOKE) {
                ClientForceNetworkBridge.send(ForceAction.CHOKE_STOP);
            }
            HELD_TICKS[slot] = 0;
            PRESSED_ABILITIES[slot] = -1;
            CONTINUOUS_MODE[slot] = MODE_NONE;
        }
    }
}
