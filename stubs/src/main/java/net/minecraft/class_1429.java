// Stand-in for Minecraft's Animal (class_1429): plain host code for building and running the ssw mod.
package net.minecraft;

public abstract class class_1429 extends class_1296 {
    protected class_1429(class_1299<? extends class_1429> type, class_1937 level) { super(type, level); }
}
