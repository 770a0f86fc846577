// Stand-in for Minecraft's ItemCombinerMenuSlotDefinition (class_8047, with Builder class_8048 and SlotDefinition class_8049): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_8047 {
    public final List<class_8049> slots; public final class_8049 resultSlot;
    class_8047(List<class_8049> slots, class_8049 resultSlot) { this.slots = List.copyOf(slots); this.resultSlot = resultSlot; }
    public static class_8048 method_48364() { return new class_8048(); }
    public int method_48368() { return slots.size(); }

    public record class_8049(int slotIndex, int x, int y, Predicate<class_1799> mayPlace) { }

    public static class class_8048 {
        final List<class_8049> slots = new ArrayList<>(); class_8049 resultSlot = new class_8049(0, 0, 0, s -> false);
        public class_8048 method_48374(int slot, int x, int y, Predicate<class_1799> mayPlace) { slots.add(new class_8049(slot, x, y, mayPlace)); return this; }
        public class_8048 method_48373(int slot, int x, int y) { resultSlot = new class_8049(slot, x, y, s -> false); return this; }
        public class_8047 method_48372() { return new class_8047(slots, resultSlot); }
    }
}
