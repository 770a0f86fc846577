// Stand-in for Minecraft's ItemTransform (class_804): plain host code for building and running the ssw mod.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public record class_804(Vector3f rotation, Vector3f translation, Vector3f scale) {
    public static final class_804 field_4284 = new class_804(new Vector3f(), new Vector3f(), new Vector3f(1, 1, 1));

    /** Translates, rotates (degrees, XYZ) and scales, mirrored for the left hand. */
    public void method_23075(boolean leftHand, class_4587 pose) {
        if (this == field_4284) return;
        float flip = leftHand ? -1 : 1;
        pose.method_46416(flip * translation.x, translation.y, translation.z);
        pose.method_22907(new Quaternionf().rotationXYZ((float) Math.toRadians(rotation.x), (float) Math.toRadians(flip * rotation.y), (float) Math.toRadians(flip * rotation.z)));
        pose.method_22905(scale.x, scale.y, scale.z);
    }
}
