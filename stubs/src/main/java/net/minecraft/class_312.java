// Stand-in for Minecraft's MouseHandler (class_312): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_312 {
    private final class_310 field_1779;
    public double field_1795, field_1794;

    public class_312(class_310 minecraft) { field_1779 = minecraft; }
    /** A button event (action 1 press, 0 release); a press goes to the open screen at the cursor, else to the player in the world. */
    private void method_1601(long window, int button, int action, int mods) {
        if (action != 1) return;
        if (field_1779.field_1755 != null) field_1779.field_1755.method_25402(field_1795, field_1794, button);
        else if (field_1779.field_1724 != null) field_1779.press(button);
    }
    /**
     * This stub has an empty body, so scroll() has no effect; Minecraft passes the wheel to the
     * open screen or changes the selected hotbar slot.
     */
    private void method_1598(long window, double horizontal, double vertical) { }
    /** Host: moves the cursor (GUI coordinates) and presses then releases a button there. */
    public void click(double x, double y, int button) { field_1795 = x; field_1794 = y; method_1601(0L, button, 1, 0); method_1601(0L, button, 0, 0); }
    /** Host: a button event at the current cursor, as GLFW reports it. */
    public void button(int button, int action) { method_1601(0L, button, action, 0); }
    /** Host: turns the wheel (positive is away from the user). */
    public void scroll(double vertical) { method_1598(0L, 0.0, vertical); }
}
