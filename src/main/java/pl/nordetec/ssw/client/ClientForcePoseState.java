/*
 * Keeps a countdown per entity id on the client. The pose receiver writes entries, pose() reads
 * them, and the end-of-tick hook counts them down and drops expired ones.
 */
package pl.nordetec.ssw.client;

import java.util.HashMap;
import java.util.Map;

import pl.nordetec.ssw.force.ForcePose;

/** Force poses the server announced per entity id; each lasts its duration in client ticks. */
public final class ClientForcePoseState {
    private static final Map<Integer, Pose> POSES = new HashMap<>();

    private ClientForcePoseState() {
    }

    public static ForcePose pose(int entityId) {
        Pose pose = POSES.get(entityId);
        return pose == null ? ForcePose.NONE : pose.pose;
    }

    /** NONE or a duration of 0 clears the entity's pose. */
    public static void set(int entityId, ForcePose pose, int durationTicks) {
        // For example, a pose set for 20 ticks is still returned after 19 tick() calls and is gone
        // after the 20th.
        if (pose == ForcePose.NONE || durationTicks <= 0) {
            POSES.remove(entityId);
        } else {
            POSES.put(entityId, new Pose(pose, durationTicks));
        }
    }

    public static void tick() {
        // Decrementing and removal are done in two passes, because removing entries during forEach
        // over the values would throw a ConcurrentModificationException.
        POSES.values().forEach(pose -> pose.ticksLeft--);
        POSES.values().removeIf(pose -> pose.ticksLeft <= 0);
    }

    private static final class Pose {
        private final ForcePose pose;
        private int ticksLeft;

        private Pose(ForcePose pose, int ticksLeft) {
            this.pose = pose;
            this.ticksLeft = ticksLeft;
        }
    }
}
