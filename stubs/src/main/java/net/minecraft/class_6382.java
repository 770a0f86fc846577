// Stand-in for Minecraft's NarrationElementOutput (class_6382): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_6382 {
}
