/*
 * The snapshot receiver writes this and client code reads it. The field is volatile, so a newly
 * set record is visible to other threads.
 */
package pl.nordetec.ssw.client;

import pl.nordetec.ssw.force.ForceSnapshot;

/** The last Force snapshot the server sent; a neutral one (no force, nothing learned) before the first. */
public final class ClientForceState {
    /**
     * The default ability order is 0 to 5 with offset 0, so slot n shows the ability whose id is
     * n.
     */
    private static volatile ForceSnapshot snapshot = new ForceSnapshot(0.0F, 100.0F, 0, 0, 1, 0, 0, 0, 0, 0, 0,
            0, 0, false, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 5, 0);

    private ClientForceState() {
    }

    public static ForceSnapshot get() {
        return snapshot;
    }

    public static void set(ForceSnapshot received) {
        snapshot = received;
    }
}
