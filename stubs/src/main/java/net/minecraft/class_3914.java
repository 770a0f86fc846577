// Stand-in for Minecraft's ContainerLevelAccess (class_3914): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

public interface class_3914 {
    class_3914 field_17304 = new class_3914() { public <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> f) { return Optional.empty(); } };
    static class_3914 method_17392(class_1937 level, class_2338 pos) {
        // A null result gives an empty Optional here, while Minecraft's Optional.of throws on
        // null.
        return new class_3914() { public <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> f) { return Optional.ofNullable(f.apply(level, pos)); } };
    }
    <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> function);
    default <T> T method_17396(BiFunction<class_1937, class_2338, T> function, T fallback) { return method_17395(function).orElse(fallback); }
    default void method_17393(BiConsumer<class_1937, class_2338> action) { method_17395((level, pos) -> { action.accept(level, pos); return Optional.empty(); }); }
}
