/*
 * Any positive amount rotates backward, and zero or a negative amount rotates forward. Each call
 * is one step, whatever the amount's size.
 */
package pl.nordetec.ssw.client;

import pl.nordetec.ssw.force.ForceAction;

/** Turns the mouse wheel into ability rotation: away from the user goes to the previous ability. */
public final class AbilityScrollHandler {
    private AbilityScrollHandler() {
    }

    public static void scroll(double vertical) {
        ClientForceNetworkBridge.send(vertical > 0.0 ? ForceAction.ROTATE_ABILITIES_PREVIOUS : ForceAction.ROTATE_ABILITIES_NEXT);
    }
}
