/*
 * Sent by value in PosePayload; NONE clears an entity's pose on the client.
 */
package pl.nordetec.ssw.force;

/** Arm pose shown on clients while a Force ability is used. */
public enum ForcePose {
    NONE,
    ONE_HAND,
    TWO_HANDS
}
