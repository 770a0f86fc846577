// Stand-in for Minecraft's Shapes (class_259): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.List;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(List.of()), BLOCK = method_1081(0, 0, 0, 1, 1, 1);
    public static class_265 method_1073() { return EMPTY; }
    public static class_265 method_1077() { return BLOCK; }
    /**
     * There is no min-max check here, unlike Minecraft, which throws on reversed bounds.
     */
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) { return new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2))); }
}
