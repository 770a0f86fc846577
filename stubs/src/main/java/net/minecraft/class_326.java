// Stand-in for Minecraft's ItemColor (class_326): plain host code for building and running the ssw mod.
package net.minecraft;

@FunctionalInterface
public interface class_326 {
    int method_1704(class_1799 stack, int tintIndex);
}
