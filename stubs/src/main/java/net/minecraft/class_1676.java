// Stand-in for Minecraft's Projectile (class_1676): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 {
    public UUID ownerUUID; public float damage = 2.0F;
    protected class_1676(class_1299<? extends class_1676> type, class_1937 level) { super(type, level); gravity = 0.05; }
    public void method_7432(class_1297 owner) { ownerUUID = owner == null ? null : owner.method_5667(); }
    public class_1297 method_24921() {
        if (ownerUUID == null) return null;
        // The owner is only looked for within 512 blocks of this projectile, while Minecraft looks
        // it up by UUID across the whole level.
        for (class_1297 e : level.method_8333(null, method_5829().method_1014(512), e -> e.uuid.equals(ownerUUID))) return e;
        return null;
    }
    public void method_5773() {
        class_243 v = deltaMovement; class_1297 owner = method_24921();
        for (class_1297 e : level.method_8333(this, method_5829().method_18804(v).method_1014(0.3), e -> e instanceof class_1309 && e.method_5805() && e != owner)) {
            e.method_5643(method_48923().method_48811(this, owner), (float) Math.ceil(damage * v.method_1033()));
            method_31472(); return;
        }
        super.method_5773();
        if (onGround) method_18799(class_243.field_1353);
    }
    protected void method_5652(class_2487 tag) { if (ownerUUID != null) tag.method_25927("Owner", ownerUUID); }
    protected void method_5749(class_2487 tag) { if (tag.method_25928("Owner")) ownerUUID = tag.method_25926("Owner"); }
}
