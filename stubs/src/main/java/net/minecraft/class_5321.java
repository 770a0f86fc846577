// Stand-in for Minecraft's ResourceKey (class_5321): plain host code for building and running the ssw mod.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 location) {
    public class_2960 method_29177() { return location; }
    public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
