// Stand-in for Minecraft's Wolf (class_1493): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1493 extends class_1321 {
    public class_1493(class_1299<? extends class_1493> type, class_1937 level) { super(type, level); method_5996(class_5134.field_23721).method_6192(4); }
}
