// Stand-in for Minecraft's GuiGraphics (class_332): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Draws nothing; records every text (and tooltip, as "tooltip: ...") it is asked to draw, in order. */
public class class_332 {
    public final List<String> texts = new ArrayList<>();
    public final class_4587 pose = new class_4587();
    public final int width, height; public final class_4597.class_4598 buffers;

    public class_332(int width, int height, class_4597.class_4598 buffers) { this.width = width; this.height = height; this.buffers = buffers; }
    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public class_4587 method_51448() { return pose; }
    public class_4597.class_4598 method_51450() { return buffers; }
    public void method_51452() { }
    public void method_25294(int x1, int y1, int x2, int y2, int color) { }
    public void method_51427(class_1799 stack, int x, int y) { }
    public void method_27534(class_327 font, class_2561 text, int x, int y, int color) { texts.add(text.getString()); }
    public void method_25300(class_327 font, String text, int x, int y, int color) { texts.add(text); }
    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) { return method_51433(font, text.getString(), x, y, color, shadow); }
    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) { texts.add(text); return x + font.method_1727(text); }
    public void method_51438(class_327 font, class_2561 text, int x, int y) { texts.add("tooltip: " + text.getString()); }
    public void method_51446(class_327 font, class_1799 stack, int x, int y) {
        List<class_2561> lines = new ArrayList<>(List.of(stack.method_7964()));
        // Only the name and the item's appendHoverText lines are listed here; Minecraft's item
        // tooltip also adds lines such as enchantments and attributes.
        stack.method_7909().method_7851(stack, class_1792.class_9635.field_51353, lines, class_1836.field_41070);
        for (class_2561 line : lines) texts.add("tooltip: " + line.getString());
    }
}
