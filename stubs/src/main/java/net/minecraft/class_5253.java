// Stand-in for Minecraft's FastColor (class_5253): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_5253 {
    public static class class_5254 {
        public static int method_27762(int color) { return color >>> 24; }
        public static int method_27765(int color) { return color >> 16 & 255; }
        public static int method_27766(int color) { return color >> 8 & 255; }
        public static int method_27767(int color) { return color & 255; }
    }
}
