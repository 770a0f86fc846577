// Stand-in for Minecraft's Inventory (class_1661): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037), field_7548 = class_2371.method_10213(4, class_1799.field_8037), field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> compartments = List.of(field_7547, field_7548, field_7544);
    public int field_7545;

    public class_1661(class_1657 player) { field_7546 = player; }
    public class_1799 method_7391() { return field_7547.get(field_7545); }
    public int method_5439() { return 41; }
    public boolean method_5442() { return compartments.stream().allMatch(c -> c.stream().allMatch(class_1799::method_7960)); }
    private class_2371<class_1799> part(int slot) { return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544; }
    private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }
    public class_1799 method_5438(int slot) { return slot < 0 || slot >= 41 ? class_1799.field_8037 : part(slot).get(index(slot)); }
    public void method_5447(int slot, class_1799 stack) { part(slot).set(index(slot), stack); }
    public class_1799 method_5434(int slot, int count) { class_1799 s = method_5438(slot); return s.method_7960() ? class_1799.field_8037 : s.method_7971(count); }
    public class_1799 method_5441(int slot) { class_1799 s = method_5438(slot); method_5447(slot, class_1799.field_8037); return s; }
    /**
     * Does nothing here, whereas the real inventory counts each change.
     */
    public void method_5431() { }
    public boolean method_5443(class_1657 player) { return true; }
    public void method_5448() { for (class_2371<class_1799> c : compartments) c.replaceAll(s -> class_1799.field_8037); }
    public int method_7376() { for (int i = 0; i < 36; i++) if (field_7547.get(i).method_7960()) return i; return -1; }
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before = stack.method_7947();
        for (int i = -1; i < 36 && !stack.method_7960(); i++) {
            class_1799 have = field_7547.get(i < 0 ? field_7545 : i);
            // Merging tries the selected slot first (i = -1), then the other main slots, and never
            // the offhand, which the real inventory checks second. For example, with 60 of an item
            // selected and a max of 64, adding 10 puts 4 there and sends the remaining 6 to later
            // matching stacks or the first free slot.
            if ((i < 0 || i != field_7545) && !have.method_7960() && class_1799.method_31577(have, stack)) {
                int move = Math.min(stack.method_7947(), have.method_7914() - have.method_7947());
                if (move > 0) { have.method_7933(move); stack.method_7934(move); }
            }
        }
        int free = method_7376();
        if (!stack.method_7960() && free >= 0) { field_7547.set(free, stack.method_7972()); stack.method_7939(0); }
        return stack.method_7947() < before;
    }
    public void method_7381() {
        for (class_2371<class_1799> c : compartments) for (int i = 0; i < c.size(); i++)
            if (!c.get(i).method_7960()) c.get(i).method_7909().method_7888(c.get(i), field_7546.level, field_7546, i, c == field_7547 && i == field_7545);
    }
    public class_2499 method_7384(class_2499 list) {
        for (int slot = 0; slot < 41; slot++) {
            class_1799 s = method_5438(slot); if (s.method_7960()) continue;
            class_2487 tag = new class_2487(); tag.method_10567("Slot", (byte) (slot < 36 ? slot : slot < 40 ? 100 + slot - 36 : 150));
            list.add(s.method_57376(null, tag));
        }
        return list;
    }
    public void method_7397(class_2499 list) {
        method_5448();
        for (int i = 0; i < list.size(); i++) {
            class_2487 tag = list.method_10602(i); int slot = tag.method_10571("Slot") & 255;
            class_1799 s = class_1799.method_57359(null, tag);
            if (slot < 36) field_7547.set(slot, s); else if (slot >= 100 && slot < 104) field_7548.set(slot - 100, s); else if (slot == 150) field_7544.set(0, s);
        }
    }
}
