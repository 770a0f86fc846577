// Stand-in for Minecraft's PoseStack (class_4587): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    public final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.add(new class_4665(new Matrix4f(), new Matrix3f())); }
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
    public void method_46416(float x, float y, float z) { stack.getLast().pose.translate(x, y, z); }
    /**
     * Unlike Minecraft's PoseStack, which leaves the normal matrix alone for an equal positive
     * scale and otherwise normalises by the cube root, this stub always scales it by the plain
     * inverses.
     */
    public void method_22905(float x, float y, float z) { stack.getLast().pose.scale(x, y, z); stack.getLast().normal.scale(1.0F / x, 1.0F / y, 1.0F / z); }
    public void method_22907(Quaternionf rotation) { stack.getLast().pose.rotate(rotation); stack.getLast().normal.rotate(rotation); }
    public void method_22903() { stack.addLast(new class_4665(new Matrix4f(stack.getLast().pose), new Matrix3f(stack.getLast().normal))); }
    public void method_22909() { stack.removeLast(); }
    public class_4665 method_23760() { return stack.getLast(); }

    public record class_4665(Matrix4f pose, Matrix3f normal) { }
}
