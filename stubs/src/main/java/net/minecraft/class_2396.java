// Stand-in for Minecraft's ParticleType (class_2396): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_2396<T extends class_2394> {
    public String toString() { return String.valueOf(class_7923.field_41180.method_10221(this)); }
}
