// Stand-in for Minecraft's SavedData (class_18): plain host code for building and running the ssw mod.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;
    public abstract class_2487 method_75(class_2487 tag, class_7225.class_7874 registries);
    public void method_80() { dirty = true; }
    public void method_17919(File file, class_7225.class_7874 registries) {
        if (!dirty) return;
        class_2487 root = new class_2487(); root.method_10566("data", method_75(new class_2487(), registries)); root.method_10569("DataVersion", 3953);
        // A failed write throws here, while Minecraft logs the error and carries on.
        try { file.getParentFile().mkdirs(); class_2507.method_30614(root, file.toPath()); } catch (IOException e) { throw new UncheckedIOException(e); }
        dirty = false;
    }
    public record class_8645<T extends class_18>(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> deserializer, Object type) {}
}
