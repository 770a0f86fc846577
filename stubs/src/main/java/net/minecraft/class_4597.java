// Stand-in for Minecraft's MultiBufferSource (class_4597): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public interface class_4597 {
    class_4588 getBuffer(class_1921 type);

    /** Records each quad handed to its buffers, with its colour (ARGB), light and pose, instead of drawing it. */
    class class_4598 implements class_4597 {
        public final List<Draw> draws = new ArrayList<>();
        public class_4588 getBuffer(class_1921 type) {
            // The overlay argument is not kept in the recorded draw.
            return (pose, quad, r, g, b, a, light, overlay) -> draws.add(new Draw(type, quad,
                    Math.round(a * 255) << 24 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255), light, new Matrix4f(pose.pose())));
        }
        public record Draw(class_1921 type, class_777 quad, int color, int light, Matrix4f pose) { }
    }
}
