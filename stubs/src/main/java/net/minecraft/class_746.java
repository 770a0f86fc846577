// Stand-in for Minecraft's LocalPlayer (class_746): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_744 field_3913;
    private boolean wasShiftKeyDown;

    public class_746(class_310 minecraft, class_638 level, com.mojang.authlib.GameProfile profile) {
        super(level, profile); field_3913 = new class_743(minecraft.field_1690);
    }
    /** Host: brings this client copy in step with the server's player: position, look, experience level, inventory. */
    public void sync(class_1657 from) {
        x = from.x; y = from.y; z = from.z; yRot = from.yRot; xRot = from.xRot; field_7520 = from.field_7520;
        for (int slot = 0; slot < inventory.field_7547.size(); slot++) inventory.field_7547.set(slot, from.inventory.field_7547.get(slot));
        inventory.field_7544.set(0, from.inventory.field_7544.get(0)); inventory.field_7545 = from.inventory.field_7545;
    }
    /** Sneaks while the input's shift key is down. */
    public boolean method_5715() { return field_3913 != null && field_3913.field_3903; }
    /** Host: reads the keyboard input and, as the client's shift-key packet does, hands a changed sneak state to the server player. */
    public void tickInput(class_3222 server) {
        field_3913.method_3129(false, 0.3F);
        if (method_5715() != wasShiftKeyDown) server.method_5660(wasShiftKeyDown = method_5715());
    }
}
