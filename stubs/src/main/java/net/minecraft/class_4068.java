// Stand-in for Minecraft's Renderable (class_4068): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick);
}
