// Stand-in for Minecraft's Blocks (class_2246): plain host code for building and running the ssw mod.
package net.minecraft;

/**
 * Registers only two blocks, unlike Minecraft's full block set.
 */
public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_9634()) {
        protected class_265 method_9530(class_2680 s, class_1922 l, class_2338 p, class_3726 c) { return class_259.method_1073(); }
    });
    public static final class_2248 field_37570 = register("sculk_catalyst", new class_2248(class_4970.class_2251.method_9637().method_9632(3.0F)));
    private static class_2248 register(String path, class_2248 block) { return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(path), block); }
}
