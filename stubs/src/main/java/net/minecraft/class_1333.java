// Stand-in for Minecraft's LookControl (class_1333): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1333 {
    public final class_1308 mob;
    public class_1333(class_1308 mob) { this.mob = mob; }
    /**
     * Turns the mob instantly and ignores maxYaw and maxPitch, unlike the real control, which
     * turns gradually each tick.
     */
    public void method_6226(class_1297 entity, float maxYaw, float maxPitch) {
        class_243 d = entity.method_33571().method_1020(mob.method_33571());
        mob.yRot = (float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350));
        mob.xRot = (float) -Math.toDegrees(Math.atan2(d.field_1351, Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350)));
    }
}
