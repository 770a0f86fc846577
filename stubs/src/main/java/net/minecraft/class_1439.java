// Stand-in for Minecraft's IronGolem (class_1439): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1439 extends class_1308 {
    public class_1439(class_1299<? extends class_1439> type, class_1937 level) { super(type, level); method_5996(class_5134.field_23716).method_6192(100); health = 100; method_5996(class_5134.field_23721).method_6192(15); }
}
