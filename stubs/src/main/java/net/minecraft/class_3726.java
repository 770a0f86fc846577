// Stand-in for Minecraft's CollisionContext (class_3726): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_3726 {
    class_3726 EMPTY = new class_3726() { };
    static class_3726 method_16194() { return EMPTY; }
}
