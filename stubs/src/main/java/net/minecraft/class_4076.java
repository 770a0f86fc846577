// Stand-in for Minecraft's SectionPos (class_4076): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_4076 {
    public static int method_18675(int blockCoord) { return blockCoord >> 4; }
}
