// Stand-in for Minecraft's AbstractContainerScreen (class_465): plain host code for building and running the ssw mod.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176, field_2779 = 166, field_25267 = 8, field_25268 = 6, field_25269 = 8, field_25270 = 72, field_2776, field_2800;
    protected final T field_2797;
    protected final class_2561 field_29347;

    public class_465(T menu, class_1661 inventory, class_2561 title) {
        super(title); field_2797 = menu; field_29347 = class_2561.method_43471("container.inventory");
    }
    protected void method_25426() { field_2776 = (field_22789 - field_2792) / 2; field_2800 = (field_22790 - field_2779) / 2; }
    protected abstract void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY);
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        graphics.method_51439(field_22793, field_22785, field_25267, field_25268, 0xFF404040, false);
        graphics.method_51439(field_22793, field_29347, field_25269, field_25270, 0xFF404040, false);
    }
    protected void method_2380(class_332 graphics, int mouseX, int mouseY) {
        class_1735 slot = hoveredSlot(mouseX, mouseY);
        // The tooltip shows here even while an item is carried; Minecraft's screen shows it only
        // when the cursor holds nothing.
        if (slot != null && slot.method_7681()) graphics.method_51446(field_22793, slot.method_7677(), mouseX, mouseY);
    }
    private class_1735 hoveredSlot(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            double x = mouseX - field_2776 - slot.field_7873, y = mouseY - field_2800 - slot.field_7872;
            if (x >= -1 && x < 17 && y >= -1 && y < 17) return slot;
        }
        return null;
    }
    /** A click on a widget, else on a slot (shift makes it a quick move). */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) return true;
        class_1735 slot = hoveredSlot(mouseX, mouseY);
        // Inactive slots can be hit here, unlike Minecraft's screen. A click off every slot does
        // nothing, where Minecraft sends a throw click, and drags and double-click collection are
        // not done.
        if (slot == null) return false;
        field_22787.field_1761.method_2906(field_2797.field_7763, slot.field_7874, button, method_25442() ? class_1713.field_7794 : class_1713.field_7790, field_22787.field_1724);
        return true;
    }
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Slots, their hover highlight and the carried item are not drawn here, as they are in
        // Minecraft's screen.
        method_2389(graphics, partialTick, mouseX, mouseY);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(field_2776, field_2800, 0.0F);
        method_2388(graphics, mouseX, mouseY);
        graphics.method_51448().method_22909();
    }
    public boolean method_25421() { return false; }
    /** Closing the screen closes the menu on the server, as the close-container packet does. */
    public void method_25419() { field_22787.serverPlayer.method_7346(); super.method_25419(); }
}
