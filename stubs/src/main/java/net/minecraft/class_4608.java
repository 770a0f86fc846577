// Stand-in for Minecraft's OverlayTexture (class_4608): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 10 << 16;
}
