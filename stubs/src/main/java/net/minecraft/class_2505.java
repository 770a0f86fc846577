// Stand-in for Minecraft's NbtAccounter (class_2505): plain host code for building and running the ssw mod.
package net.minecraft;

/**
 * Holds no quota or depth limit, unlike Minecraft's.
 */
public class class_2505 {
    public static class_2505 method_53898() { return new class_2505(); }
}
