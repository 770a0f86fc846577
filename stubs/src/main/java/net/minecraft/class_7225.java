// Stand-in for Minecraft's HolderLookup (class_7225): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_7225<T> { interface class_7874 { } }
