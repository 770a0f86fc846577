// Stand-in for Minecraft's DataComponents (class_9334): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.function.Function;

/**
 * Only four components are registered, a small part of Minecraft's DataComponents.
 */
public class class_9334 {
    public static final class_9331<class_9279> field_49628 = reg("custom_data", c -> c.method_57461(), t -> class_9279.method_57456((class_2487) t));
    public static final class_9331<class_2561> field_49631 = reg("custom_name", c -> class_2519.method_23256(c.getString()), t -> class_2561.method_43470(((class_2519) t).v));
    public static final class_9331<class_9280> field_49637 = reg("custom_model_data", c -> new class_2514((byte) 3, c.comp_2382()), t -> new class_9280(((class_2514) t).v.intValue()));
    public static final class_9331<class_9285> field_49636 = reg("attribute_modifiers", class_9285::save, class_9285::load);
    private static <T> class_9331<T> reg(String path, Function<T, class_2520> enc, Function<class_2520, T> dec) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(path), new class_9331<>(enc, dec));
    }
}
