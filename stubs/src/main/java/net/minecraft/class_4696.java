// Stand-in for Minecraft's ItemBlockRenderTypes (class_4696): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_4696 {
    /**
     * Ignores the stack and the cull flag, which Minecraft uses to choose the sheet.
     */
    public static class_1921 method_23678(class_1799 stack, boolean cull) { return new class_1921("item_entity_translucent_cull", class_1723.field_21668); }
}
