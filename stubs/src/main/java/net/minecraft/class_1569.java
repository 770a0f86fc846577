// Stand-in for Minecraft's Enemy (class_1569): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_1569 { }
