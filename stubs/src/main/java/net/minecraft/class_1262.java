// Stand-in for Minecraft's ContainerHelper (class_1262): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.List;

public class class_1262 {
    public static class_1799 method_5430(List<class_1799> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && !items.get(slot).method_7960() && amount > 0 ? items.get(slot).method_7971(amount) : class_1799.field_8037;
    }
    public static class_1799 method_5428(List<class_1799> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }
    public static class_2487 method_5427(class_2487 tag, class_2371<class_1799> items, boolean alwaysPut, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).method_7960()) continue;
            class_2487 e = new class_2487(); e.method_10567("Slot", (byte) i);
            list.add(items.get(i).method_57376(registries, e));
        }
        if (!list.isEmpty() || alwaysPut) tag.method_10566("Items", list);
        return tag;
    }
    public static void method_5429(class_2487 tag, class_2371<class_1799> items, class_7225.class_7874 registries) {
        class_2499 list = tag.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 e = list.method_10602(i); int slot = e.method_10571("Slot") & 255;
            if (slot < items.size()) items.set(slot, class_1799.method_57359(registries, e));
        }
    }
}
