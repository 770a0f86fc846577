// Stand-in for Minecraft's PathNavigation (class_1408): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1408 {
    public final class_1308 mob; public class_1297 target; public double speed;
    public class_1408(class_1308 mob) { this.mob = mob; }
    public boolean method_6335(class_1297 entity, double speed) { target = entity; this.speed = speed; return true; }
    public void method_6340() { target = null; }
    /**
     * There is no pathfinding here: the mob is pushed straight toward the target at 0.1 times
     * speed and stops within 1 block.
     */
    public void method_6360() {
        if (target == null) return;
        if (target.removed) { target = null; return; }
        class_243 d = new class_243(target.x - mob.x, 0, target.z - mob.z);
        if (d.method_1027() < 1.0) return;
        d = d.method_1029().method_1021(0.1 * speed);
        mob.method_18800(d.field_1352, mob.deltaMovement.field_1351, d.field_1350);
    }
}
