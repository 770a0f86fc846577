// Stand-in for Minecraft's Items (class_1802): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = reg("air"), field_38746 = reg("echo_shard"),
            field_8046 = reg("beef"), field_8176 = reg("cooked_beef"), field_8389 = reg("porkchop"), field_8261 = reg("cooked_porkchop"),
            field_8726 = reg("chicken"), field_8544 = reg("cooked_chicken"), field_8748 = reg("mutton"), field_8347 = reg("cooked_mutton"),
            field_8504 = reg("rabbit"), field_8752 = reg("cooked_rabbit"), field_8429 = reg("cod"), field_8373 = reg("cooked_cod"),
            field_8209 = reg("salmon"), field_8509 = reg("cooked_salmon");
    /**
     * Every item gets bare default properties, without the food component Minecraft gives meats
     * and fish.
     */
    private static class_1792 reg(String path) { return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(path), new class_1792(new class_1792.class_1793())); }
}
