// Stand-in for Minecraft's ParticleOptions (class_2394): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_2394 {
    class_2396<?> method_10295();
}
