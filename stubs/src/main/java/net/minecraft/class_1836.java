// Stand-in for Minecraft's TooltipFlag (class_1836): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = () -> false;
    boolean method_8035();
}
