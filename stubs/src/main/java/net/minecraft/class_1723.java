// Stand-in for Minecraft's InventoryMenu (class_1723), only its block atlas id: plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1723 {
    public static final class_2960 field_21668 = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");
}
