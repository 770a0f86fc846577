// Stand-in for Minecraft's AgeableMob (class_1296): plain host code for building and running the ssw mod.
package net.minecraft;

public abstract class class_1296 extends class_1308 {
    public int age;
    protected class_1296(class_1299<? extends class_1296> type, class_1937 level) { super(type, level); }
    public boolean method_6109() { return age < 0; } public void method_7217(boolean baby) { age = baby ? -24000 : 0; }
    protected void method_6023() { if (age < 0) age++; super.method_6023(); }
    protected void method_5652(class_2487 tag) { super.method_5652(tag); tag.method_10569("Age", age); }
    protected void method_5749(class_2487 tag) { super.method_5749(tag); age = tag.method_10550("Age"); }
}
