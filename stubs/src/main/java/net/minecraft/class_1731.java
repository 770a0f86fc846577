// Stand-in for Minecraft's ResultContainer (class_1731): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1731 implements class_1263 {
    private class_1799 item = class_1799.field_8037;
    public int method_5439() { return 1; }
    public boolean method_5442() { return item.method_7960(); }
    public class_1799 method_5438(int slot) { return item; }
    public class_1799 method_5434(int slot, int amount) { return method_5441(slot); }
    public class_1799 method_5441(int slot) { class_1799 s = item; item = class_1799.field_8037; return s; }
    public void method_5447(int slot, class_1799 stack) { item = stack; }
    public void method_5431() { }
    public boolean method_5443(class_1657 player) { return true; }
    public void method_5448() { item = class_1799.field_8037; }
}
