// Stand-in for Minecraft's ParticleTypes (class_2398): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_2398 {
    public static final class_2396<class_2390> field_11212 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("dust"), new class_2396<>());
    /**
     * Registered under their own field names as ids, not Minecraft's particle names.
     */
    public static final class_2400 field_11204 = reg("field_11204"), field_11207 = reg("field_11207"), field_11214 = reg("field_11214"),
            field_11215 = reg("field_11215"), field_11251 = reg("field_11251"), field_22246 = reg("field_22246"), field_28013 = reg("field_28013"),
            field_29644 = reg("field_29644"), field_38002 = reg("field_38002");
    private static class_2400 reg(String path) { return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(path), new class_2400()); }
}
