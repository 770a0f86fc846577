/*
 * Implementers receive the UUID of the player who starts the pull.
 */
package pl.nordetec.ssw.item;

import java.util.UUID;

/** A dropped lightsaber entity that can be pulled back to its owner; implemented by ItemEntityMixin. */
public interface ForcePullableLightsaber {
    void ssw$beginForcePull(UUID playerId);
}
