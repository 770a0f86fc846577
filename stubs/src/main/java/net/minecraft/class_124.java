// Stand-in for Minecraft's ChatFormatting (class_124): plain host code for building and running the ssw mod.
package net.minecraft;

public enum class_124 {
    field_1062('3', 0x00AAAA), field_1079('4', 0xAA0000), field_1065('6', 0xFFAA00), field_1080('7', 0xAAAAAA), field_1063('8', 0x555555),
    field_1078('9', 0x5555FF), field_1060('a', 0x55FF55), field_1075('b', 0x55FFFF), field_1054('e', 0xFFFF55);
    public final char code;
    /**
     * The colour is dropped here, though ChatFormatting keeps it.
     */
    class_124(char code, int rgb) { this.code = code; }
    public String toString() { return "\u00a7" + code; }
}
