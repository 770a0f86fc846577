// Stand-in for Minecraft's AbstractButton (class_4264, with AbstractWidget's members): plain host code for building and running the ssw mod.
package net.minecraft;

public abstract class class_4264 implements class_364, class_4068 {
    private final int x, y, width, height; private final class_2561 message;
    public boolean field_22763 = true, field_22764 = true;
    protected boolean field_22762;

    public class_4264(int x, int y, int width, int height, class_2561 message) { this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; }
    public abstract void method_25306();
    protected abstract void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick);
    protected abstract void method_47399(class_6382 output);
    protected void method_37021(class_6382 output) { }
    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    public class_2561 method_25369() { return message; }
    public boolean method_25405(double mouseX, double mouseY) { return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
    public final void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!field_22764) return;
        field_22762 = method_25405(mouseX, mouseY); method_48579(graphics, mouseX, mouseY, partialTick);
    }
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || button != 0 || !method_25405(mouseX, mouseY)) return false;
        // No click sound plays before method_25306 here, whereas Minecraft plays the button's down
        // sound first.
        method_25306(); return true;
    }
}
