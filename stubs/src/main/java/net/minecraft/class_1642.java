// Stand-in for Minecraft's Zombie (class_1642): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 level) { super(type, level); method_5996(class_5134.field_23721).method_6192(3); }
}
