// Stand-in for Minecraft's MenuScreens (class_3929): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    public static final Map<class_3917<?>, class_3930<?, ?>> FACTORIES = new HashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> factory) { FACTORIES.put(type, factory); }

    /** Host: opens the screen registered for the menu's type, as the client does when the server opens a menu. */
    @SuppressWarnings("unchecked")
    public static void open(class_3917<?> type, class_1703 menu, class_310 minecraft, class_2561 title) {
        // A type with no registered factory fails here with a NullPointerException, whereas
        // Minecraft logs a warning and opens no screen.
        minecraft.method_1507(((class_3930<class_1703, ?>) FACTORIES.get(type)).create(menu, minecraft.field_1724.method_31548(), title));
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> { U create(T menu, class_1661 inventory, class_2561 title); }
}
