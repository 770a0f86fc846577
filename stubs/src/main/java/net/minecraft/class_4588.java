// Stand-in for Minecraft's VertexConsumer (class_4588): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_4588 {
    void method_22919(class_4587.class_4665 pose, class_777 quad, float red, float green, float blue, float alpha, int light, int overlay);
}
