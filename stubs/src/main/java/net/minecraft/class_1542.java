// Stand-in for Minecraft's ItemEntity (class_1542): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.UUID;

public class class_1542 extends class_1297 {
    public class_1799 item = class_1799.field_8037; public int pickupDelay, age; public float health = 5.0F; public UUID thrower, target;

    public class_1542(class_1299<? extends class_1542> type, class_1937 level) { super(type, level); gravity = 0.04; }
    public class_1542(class_1937 level, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, level); method_5814(x, y, z); method_6979(stack);
        method_18800(random.method_43058() * 0.2 - 0.1, 0.2, random.method_43058() * 0.2 - 0.1);
    }
    public class_1799 method_6983() { return item; }
    public void method_6979(class_1799 stack) { item = stack; }
    public void method_6988() { pickupDelay = 10; }
    public void method_6982(int ticks) { pickupDelay = ticks; }
    public void method_48349(class_1297 entity) { thrower = entity == null ? null : entity.method_5667(); }
    /**
     * Item entities are never merged with nearby matching ones here, which the real entity does
     * while ticking.
     */
    public void method_5773() {
        if (method_6983().method_7960()) method_31472();
        else {
            super.method_5773();
            if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
            if (++age >= 6000 && !level.field_9236) method_31472();
        }
    }
    public boolean method_5643(class_1282 source, float amount) {
        if (level.field_9236 || removed) return false;
        health -= amount;
        if (health <= 0) method_31472();
        return true;
    }
    public void method_5694(class_1657 player) {
        if (level.field_9236) return;
        class_1799 stack = method_6983(); int count = stack.method_7947();
        if (pickupDelay == 0 && (target == null || target.equals(player.method_5667())) && player.method_31548().method_7394(stack)) {
            player.method_6103(this, count);
            if (stack.method_7960()) { method_31472(); stack.method_7939(count); }
        }
    }
    protected void method_5652(class_2487 tag) {
        // Health, Age and PickupDelay are written as ints here, while the real entity stores them
        // as shorts.
        tag.method_10569("Health", (int) health); tag.method_10569("Age", age); tag.method_10569("PickupDelay", pickupDelay);
        if (thrower != null) tag.method_25927("Thrower", thrower);
        if (target != null) tag.method_25927("Owner", target);
        if (!method_6983().method_7960()) tag.method_10566("Item", method_6983().method_57358(null));
    }
    protected void method_5749(class_2487 tag) {
        health = tag.method_10550("Health"); age = tag.method_10550("Age"); pickupDelay = tag.method_10550("PickupDelay");
        if (tag.method_25928("Thrower")) thrower = tag.method_25926("Thrower");
        if (tag.method_25928("Owner")) target = tag.method_25926("Owner");
        method_6979(class_1799.method_57359(null, tag.method_10562("Item")));
    }
}
