// Stand-in for Minecraft's Screen (class_437): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
    protected final class_2561 field_22785;
    public int field_22789, field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) { field_22785 = title; }
    public final void method_25423(class_310 minecraft, int width, int height) {
        field_22787 = minecraft; field_22793 = minecraft.field_1772; field_22789 = width; field_22790 = height;
        method_37067(); method_25426();
    }
    protected void method_25426() { }
    public void method_25393() { }
    public boolean method_25421() { return true; }
    public void method_25419() { field_22787.method_1507(null); }
    public List<? extends class_364> method_25396() { return children; }
    protected <T extends class_364 & class_4068> T method_37063(T widget) { children.add(widget); return widget; }
    protected void method_37067() { children.clear(); }
    public static boolean method_25443() { return class_3675.method_15987(0L, 342) || class_3675.method_15987(0L, 346); }
    public static boolean method_25442() { return class_3675.method_15987(0L, 340) || class_3675.method_15987(0L, 344); }
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        for (class_364 child : List.copyOf(children)) if (child instanceof class_4068 renderable) renderable.method_25394(graphics, mouseX, mouseY, partialTick);
    }
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : List.copyOf(children)) if (child.method_25402(mouseX, mouseY, button)) return true;
        return false;
    }
    /** Escape (256) closes the screen. */
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // method_25421 is not consulted here, whereas Minecraft closes on Escape only when it
        // returns true and also handles focus navigation keys.
        if (key != 256) return false;
        method_25419(); return true;
    }
}
