// Stand-in for Minecraft's GuiEventListener (class_364): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }
}
