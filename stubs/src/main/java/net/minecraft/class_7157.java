// Stand-in for Minecraft's CommandBuildContext (class_7157): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_7157 { }
