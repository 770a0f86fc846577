// Stand-in for Minecraft's LocalPlayer (class_746): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_744 field_3913;

    public class_746(class_310 minecraft, class_638 level, com.mojang.authlib.GameProfile profile) {
        super(level, profile); field_3913 = new class_743(minecraft.field_1690);
    }
    /** Host: brings this client copy in step with the server's player: position, look, experience level, inventory. */
    public void sync(class_1657 from) {
        x = from.x; y = from.y; z = from.z; yRot = from.yRot; xRot = from.xRot; field_7520 = from.field_7520;
        for (int slot = 0; slot < inventory.field_7547.size(); slot++) inventory.field_7547.set(slot, from.inventory.field_7547.get(slot));
        inventory.field_7544.set(0, from.inventory.field_7544.get(0)); inventory.field_7545 = from.inventory.field_7545;
    }
}
