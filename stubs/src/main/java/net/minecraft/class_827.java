// Stand-in for Minecraft's BlockEntityRenderer (class_827): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_827<T extends class_2586> {
    void method_3569(T blockEntity, float partialTick, class_4587 pose, class_4597 buffers, int light, int overlay);
}
