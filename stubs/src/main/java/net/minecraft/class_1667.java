// Stand-in for Minecraft's Arrow (class_1667): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1667 extends class_1676 {
    public class_1667(class_1299<? extends class_1667> type, class_1937 level) { super(type, level); }
}
