// Stand-in for Minecraft's InputConstants (class_3675): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3675 {
    public static final Set<Integer> DOWN = new HashSet<>();
    /**
     * The window is ignored and the host's DOWN set is read, whereas Minecraft asks GLFW for the
     * key state.
     */
    public static boolean method_15987(long window, int key) { return DOWN.contains(key); }
    public enum class_307 { field_1668 }
}
