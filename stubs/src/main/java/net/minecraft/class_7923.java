// Stand-in for Minecraft's BuiltInRegistries (class_7923): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>(null);
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_2960.method_60656("air"));
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_2960.method_60656("air"));
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(null);
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(null);
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>(null);
    public static final class_2378<class_1320> field_41190 = new class_2378<>(null);
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>(null);
    static { bootstrap(); }
    /**
     * This only forces the listed holder classes to load so their static registrations run;
     * Minecraft's bootstrap also freezes and validates the registries.
     */
    public static void bootstrap() {
        for (Class<?> c : new Class<?>[]{class_1802.class, class_3417.class, class_2398.class, class_5134.class, class_9334.class}) {
            try { Class.forName(c.getName(), true, c.getClassLoader()); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        }
    }
}
