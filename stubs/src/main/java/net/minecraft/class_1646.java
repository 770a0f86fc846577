// Stand-in for Minecraft's Villager (class_1646): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1646 extends class_1296 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 level) { super(type, level); }
    protected void method_5958() { super.method_5958(); }
}
