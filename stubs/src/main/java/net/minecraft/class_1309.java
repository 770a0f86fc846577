// Stand-in for Minecraft's LivingEntity (class_1309): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_1304, class_1799> lastEquipment = new EnumMap<>(class_1304.class);
    public float health; public boolean dead; public int deathTime, lastHurtByPlayerTime;
    public class_1657 lastHurtByPlayer; public class_1309 lastHurtBy;
    public boolean field_6252; public int field_6279; public class_1268 field_6266;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 level) { super(type, level); health = method_6063(); }
    public float method_6032() { return health; }
    public void method_6033(float value) { health = Math.max(0, Math.min(value, method_6063())); }
    public float method_6063() { return (float) method_26825(class_5134.field_23716); }
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.computeIfAbsent(attribute, class_1324::new); }
    public double method_26825(class_6880<class_1320> attribute) { return method_5996(attribute).method_6194(); }
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
    public class_1306 method_6068() { return class_1306.field_6183; }
    public boolean method_6109() { return false; }
    public boolean method_6128() { return false; }
    public void method_6104(class_1268 hand) { if (!field_6252 || field_6279 >= 3 || field_6279 < 0) { field_6279 = -1; field_6252 = true; field_6266 = hand; } }
    public void method_6103(class_1297 entity, int count) { }
    public boolean method_5805() { return !removed && health > 0; }
    public boolean method_5863() { return !removed; }
    public boolean method_6057(class_1297 other) {
        if (other.level != level) return false;
        class_243 from = method_33571(), to = other.method_33571();
        return from.method_1025(to) <= 128 * 128 && level.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this)).method_17783() == class_239.class_240.field_1333;
    }
    /**
     * Damage comes straight off health here, with no armor or resistance reduction, no
     * invulnerability ticks after a hit, and no knockback; the real LivingEntity applies all of
     * these.
     */
    public boolean method_5643(class_1282 source, float amount) {
        if (removed || dead || health <= 0 || level.field_9236) return false;
        if (source.method_5529() instanceof class_1657 player) { lastHurtByPlayer = player; lastHurtByPlayerTime = 100; }
        if (source.method_5529() instanceof class_1309 attacker) lastHurtBy = attacker;
        method_6033(health - amount);
        if (health <= 0) method_6078(source);
        return true;
    }
    public void method_5768() { method_5643(method_48923().method_51847(), Float.MAX_VALUE); }
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
        // The safe distance is a fixed 3 blocks here, where the real entity reads its safe fall
        // distance and fall damage multiplier attributes. For example, a 5.5 block fall with
        // multiplier 1 gives ceil(2.5) = 3 damage.
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        return damage > 0 && method_5643(source, damage);
    }
    public void method_6078(class_1282 source) {
        if (removed || dead) return;
        dead = true;
        if (level instanceof class_3218 serverLevel) method_16080(serverLevel, source);
        if (level instanceof class_3218) net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }
    protected void method_16080(class_3218 level, class_1282 source) {
        boolean byPlayer = lastHurtByPlayerTime > 0;
        method_16077(source, byPlayer);
        method_6099(level, source, byPlayer);
    }
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        class_52 table = type.lootTable;
        class_8567 params = new class_8567((class_3218) level, this, source, lastHurtByPlayer);
        table.method_51880(params, random.method_43048(Integer.MAX_VALUE), this::method_5775);
    }
    protected void method_6099(class_3218 level, class_1282 source, boolean causedByPlayer) { }
    protected void method_6023() { }
    public void method_5773() {
        if (dead || health <= 0) { if (++deathTime >= 20 && !(this instanceof class_1657)) method_31472(); return; }
        if (lastHurtByPlayerTime > 0 && --lastHurtByPlayerTime == 0) lastHurtByPlayer = null;
        if (field_6252 && ++field_6279 >= 6) { field_6279 = 0; field_6252 = false; }
        updateEquipmentModifiers();
        if (level instanceof class_3218) method_6023();
        super.method_5773();
    }
    private void updateEquipmentModifiers() {
        for (class_1304 slot : class_1304.values()) {
            class_1799 now = method_6118(slot), before = lastEquipment.getOrDefault(slot, class_1799.field_8037);
            if (class_1799.method_31577(before, now) && before.method_7947() == now.method_7947()) continue;
            applyModifiers(slot, before, false); applyModifiers(slot, now, true); lastEquipment.put(slot, now.method_7972());
        }
    }
    private void applyModifiers(class_1304 slot, class_1799 stack, boolean add) {
        class_9285 modifiers = stack.method_7960() ? null : stack.method_57825(class_9334.field_49636, null);
        // Only main-hand item modifiers are ever applied or removed here; the real entity updates
        // item attribute modifiers for every equipment slot.
        if (modifiers == null || slot != class_1304.field_6173) return;
        for (class_9285.class_9287 entry : modifiers.modifiers()) {
            if (entry.slot() != class_9274.field_49217) continue;
            class_1324 instance = method_5996(entry.attribute());
            if (add) instance.method_26837(entry.modifier()); else instance.method_6200(entry.modifier().comp_2447());
        }
    }
    protected void method_5652(class_2487 tag) { tag.method_10548("Health", health); }
    protected void method_5749(class_2487 tag) { if (tag.method_10545("Health")) health = tag.method_10583("Health"); }
}
