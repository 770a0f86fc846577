// Stand-in for Minecraft's Mth (class_3532): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_3532 {
    public static int method_15340(int v, int lo, int hi) { return Math.min(Math.max(v, lo), hi); }
    public static int method_15357(double v) { return (int) Math.floor(v); }
}
