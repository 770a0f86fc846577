// Stand-in for Minecraft's Font (class_327): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_327 {
    /**
     * Every character counts 6 pixels here, whereas Minecraft measures each glyph's own width.
     */
    public int method_1727(String text) { return text.length() * 6; }
    public int method_27525(class_2561 text) { return method_1727(text.getString()); }
}
