// Stand-in for Minecraft's Tier (class_1832): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_1832 {
    float method_8028();
}
