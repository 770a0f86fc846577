// Stand-in for Minecraft's ItemLike (class_1935): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
