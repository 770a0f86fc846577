// Stand-in for Minecraft's PlayerEnderChestContainer (class_1730): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1730 extends class_1277 {
    public class_1730() { super(27); }
    /**
     * Takes no registry lookup, unlike Minecraft's, and parses each stack with null registries.
     */
    public void method_7659(class_2499 list) {
        for (int i = 0; i < method_5439(); i++) method_5447(i, class_1799.field_8037);
        for (int i = 0; i < list.size(); i++) { class_2487 tag = list.method_10602(i); int slot = tag.method_10571("Slot") & 255; if (slot < method_5439()) method_5447(slot, class_1799.method_57359(null, tag)); }
    }
    public class_2499 method_7660() {
        class_2499 list = new class_2499();
        for (int i = 0; i < method_5439(); i++) { class_1799 s = method_5438(i); if (!s.method_7960()) { class_2487 tag = new class_2487(); tag.method_10567("Slot", (byte) i); list.add(s.method_57376(null, tag)); } }
        return list;
    }
}
