// Stand-in for Minecraft's CustomModelData (class_9280): plain host code for building and running the ssw mod.
package net.minecraft;

public record class_9280(int comp_2382) { }
