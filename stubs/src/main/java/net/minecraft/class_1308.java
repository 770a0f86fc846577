// Stand-in for Minecraft's Mob (class_1308): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1308 extends class_1309 {
    public boolean noAi, aggressive; public class_1309 target; public int attackCooldown;
    public final class_1408 navigation = new class_1408(this); public final class_1333 lookControl = new class_1333(this);
    public final Map<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);

    protected class_1308(class_1299<? extends class_1308> type, class_1937 level) { super(type, level); }
    public boolean method_5987() { return noAi; } public void method_5977(boolean b) { noAi = b; }
    public class_1309 method_5968() { return target; } public void method_5980(class_1309 t) { target = t; }
    public class_1408 method_5942() { return navigation; } public class_1333 method_5988() { return lookControl; }
    public boolean method_6510() { return aggressive; } public void method_19540(boolean b) { aggressive = b; }
    public void method_5946(class_1304 slot, float chance) { dropChances.put(slot, chance); }
    protected void method_6023() {
        if (noAi) return;
        if (target != null && (!target.method_5805() || target.level != level)) target = null;
        // Mobs here run no goals. An Enemy, iron golem or tamable animal with a live target in its
        // own level walks at it, turns to face it, and hits it at most once per 20 ticks once
        // inside reach. For example, a zombie's width of 0.6 gives a reach of 1.2*1.2+0.6 = 2.04
        // squared blocks. The real Mob drives all of this through goal and target selectors.
        if (target != null && (this instanceof class_1569 || this instanceof class_1439 || this instanceof class_1321)) {
            navigation.method_6335(target, 1.0); lookControl.method_6226(target, 30.0F, 30.0F);
            double reach = type.width * 2.0 * type.width * 2.0 + target.type.width;
            if (attackCooldown > 0) attackCooldown--;
            else if (method_5858(target) <= reach) { attackCooldown = 20; method_6104(class_1268.field_5808); target.method_5643(method_48923().method_48812(this), (float) method_26825(class_5134.field_23721)); }
        }
        navigation.method_6360();
        method_5958();
    }
    protected void method_5958() { }
    protected void method_6099(class_3218 level, class_1282 source, boolean causedByPlayer) {
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            if (!stack.method_7960() && random.method_43057() < dropChances.getOrDefault(slot, 0.085F)) { method_5775(stack); method_5673(slot, class_1799.field_8037); }
        }
    }
    private static final class_1304[] HANDS = {class_1304.field_6173, class_1304.field_6171}, ARMOR = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169};
    protected void method_5652(class_2487 tag) {
        super.method_5652(tag); if (noAi) tag.method_10556("NoAI", true);
        tag.method_10566("HandItems", items(HANDS)); tag.method_10566("ArmorItems", items(ARMOR));
    }
    protected void method_5749(class_2487 tag) {
        super.method_5749(tag); noAi = tag.method_10577("NoAI");
        readItems(tag.method_10554("HandItems", 10), HANDS); readItems(tag.method_10554("ArmorItems", 10), ARMOR);
    }
    /** What the mob holds or wears in the slots, in order; an empty slot is an empty compound. */
    private class_2499 items(class_1304[] slots) {
        class_2499 list = new class_2499();
        for (class_1304 slot : slots) list.add(method_6118(slot).method_7960() ? new class_2487() : method_6118(slot).method_57358(null));
        return list;
    }
    private void readItems(class_2499 list, class_1304[] slots) { for (int i = 0; i < list.size() && i < slots.length; i++) method_5673(slots[i], class_1799.method_57359(null, list.method_10602(i))); }
}
