// Stand-in for Minecraft's BlockAndTintGetter (class_1920): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_1920 extends class_1922 { }
