// Stand-in for Minecraft's Raider (class_3763): plain host code for building and running the ssw mod.
package net.minecraft;

public abstract class class_3763 extends class_1588 {
    public class_3765 raid;
    protected class_3763(class_1299<? extends class_3763> type, class_1937 level) { super(type, level); }
    public class_3765 method_16478() { return raid; }
}
