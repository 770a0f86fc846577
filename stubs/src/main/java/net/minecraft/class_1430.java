// Stand-in for Minecraft's Cow (class_1430): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1430 extends class_1429 {
    public class_1430(class_1299<? extends class_1430> type, class_1937 level) { super(type, level); method_5996(class_5134.field_23716).method_6192(10); health = 10; }
}
