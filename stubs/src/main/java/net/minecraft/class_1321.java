// Stand-in for Minecraft's TamableAnimal (class_1321): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1429 {
    public UUID ownerUUID;
    protected class_1321(class_1299<? extends class_1321> type, class_1937 level) { super(type, level); }
    /**
     * Taming here only records the owner UUID, with no tamed flag, sitting state or advancement
     * trigger as in the real TamableAnimal.
     */
    public void method_6170(class_1657 player) { ownerUUID = player.method_5667(); }
    public class_1309 method_35057() { return ownerUUID == null ? null : level.method_18470(ownerUUID); }
    protected void method_5652(class_2487 tag) { super.method_5652(tag); if (ownerUUID != null) tag.method_25927("Owner", ownerUUID); }
    protected void method_5749(class_2487 tag) { super.method_5749(tag); if (tag.method_25928("Owner")) ownerUUID = tag.method_25926("Owner"); }
}
