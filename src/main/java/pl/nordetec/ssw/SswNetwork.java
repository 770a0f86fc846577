/*
 * Defines the three payload records that carry Force data, each with its own id and a codec
 * pairing a write step with a read step. The buffer carries no field names, so every read must
 * mirror its write in order and type. ActionPayload and PosePayload write enums with method_10817
 * and read them back by class. SnapshotPayload spells out all thirty fields in the ForceSnapshot
 * component order.
 */
package pl.nordetec.ssw;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import pl.nordetec.ssw.force.ForceAction;
import pl.nordetec.ssw.force.ForcePose;
import pl.nordetec.ssw.force.ForceSnapshot;

/** The mod's network payloads: Force actions to the server, snapshots and poses to the client. */
public final class SswNetwork {
    private SswNetwork() {
    }

    public record ActionPayload(ForceAction action) implements class_8710 {
        public static final class_8710.class_9154<ActionPayload> TYPE = new class_8710.class_9154<>(SswIds.id("force_action"));
        /**
         * Both sides read the action back through ForceAction.class, so client and server need the
         * same ForceAction constants.
         */
        public static final class_9139<class_9129, ActionPayload> CODEC = class_8710.method_56484(
                (payload, buf) -> buf.method_10817(payload.action), buf -> new ActionPayload(buf.method_10818(ForceAction.class)));

        @Override
        public class_8710.class_9154<ActionPayload> method_56479() {
            return TYPE;
        }
    }

    public record PosePayload(int entityId, ForcePose pose, int durationTicks) implements class_8710 {
        public static final class_8710.class_9154<PosePayload> TYPE = new class_8710.class_9154<>(SswIds.id("force_pose"));
        /**
         * The wire order is entity id, pose, duration. The reader calls method_10816 first and
         * last to match the two method_10804 writes.
         */
        public static final class_9139<class_9129, PosePayload> CODEC = class_8710.method_56484((payload, buf) -> {
            buf.method_10804(payload.entityId);
            buf.method_10817(payload.pose);
            buf.method_10804(payload.durationTicks);
        }, buf -> new PosePayload(buf.method_10816(), buf.method_10818(ForcePose.class), buf.method_10816()));

        @Override
        public class_8710.class_9154<PosePayload> method_56479() {
            return TYPE;
        }
    }

    public record SnapshotPayload(ForceSnapshot snapshot) implements class_8710 {
        public static final class_8710.class_9154<SnapshotPayload> TYPE = new class_8710.class_9154<>(SswIds.id("force_snapshot"));
        /**
         * This codec uses the private write and read below instead of inline lambdas, since the
         * snapshot has thirty fields.
         */
        public static final class_9139<class_9129, SnapshotPayload> CODEC = class_8710.method_56484(SnapshotPayload::write, SnapshotPayload::read);

        @Override
        public class_8710.class_9154<SnapshotPayload> method_56479() {
            return TYPE;
        }

        /**
         * Writes two floats, eleven ints, two booleans and then fifteen ints, thirty values in
         * all. A new ForceSnapshot component must be added here and in read at the same position.
         */
        private void write(class_9129 buf) {
            ForceSnapshot s = snapshot;
            buf.writeFloat(s.force());
            buf.writeFloat(s.maxForce());
            for (int value : new int[]{s.karma(), s.skillPoints(), s.forceLevel(), s.pushLevel(), s.pullLevel(),
                    s.barrierLevel(), s.mindControlLevel(), s.stasisLevel(), s.leapLevel(), s.meditationTicks(),
                    s.barrierTicks()}) {
                buf.writeInt(value);
            }
            buf.writeBoolean(s.holding());
            buf.writeBoolean(s.choking());
            for (int value : new int[]{s.crystalRitualTicks(), s.crystalRitualType(), s.forceRegenerationLevel(),
                    s.forceEfficiencyLevel(), s.saberMasteryLevel(), s.reservoirMinorLevel(), s.vitalityMinorLevel(),
                    s.kineticMinorLevel(), s.abilityOrder0(), s.abilityOrder1(), s.abilityOrder2(), s.abilityOrder3(),
                    s.abilityOrder4(), s.abilityOrder5(), s.abilityOffset()}) {
                buf.writeInt(value);
            }
        }

        /**
         * Java evaluates constructor arguments left to right, which keeps each read lined up with
         * its write: floats, eleven ints from karma to barrierTicks, holding and choking, then
         * fifteen ints ending with abilityOffset.
         */
        private static SnapshotPayload read(class_9129 buf) {
            return new SnapshotPayload(new ForceSnapshot(buf.readFloat(), buf.readFloat(), buf.readInt(), buf.readInt(),
                    buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(),
                    buf.readInt(), buf.readInt(), buf.readInt(), buf.readBoolean(), buf.readBoolean(), buf.readInt(),
                    buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(),
                    buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(),
                    buf.readInt(), buf.readInt()));
        }
    }
}
