// Stand-in for Minecraft's Pillager (class_1604): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1604 extends class_3763 {
    public class_1604(class_1299<? extends class_1604> type, class_1937 level) { super(type, level); method_5996(class_5134.field_23721).method_6192(5); }
}
