// Stand-in for Minecraft's ModelPart (class_630): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_630 {
    public float field_3654, field_3675, field_3674;
}
