// Stand-in for Minecraft's DimensionDataStorage (class_26): saved data under <world>/data/<name>.dat: plain host code for building and running the ssw mod.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    public final File dataFolder; public final class_7225.class_7874 registries; public final Map<String, class_18> cache = new LinkedHashMap<>();
    public class_26(File dataFolder, class_7225.class_7874 registries) { this.dataFolder = dataFolder; this.registries = registries; }
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> factory, String name) {
        class_18 data = cache.get(name);
        if (data == null) {
            File file = new File(dataFolder, name + ".dat");
            try {
                // An unreadable or failing file throws UncheckedIOException here, where Minecraft
                // logs the error and creates fresh data instead.
                data = file.exists() ? (class_18) factory.deserializer().apply(class_2507.method_30613(file.toPath(), class_2505.method_53898()).method_10562("data"), registries)
                        : (class_18) factory.constructor().get();
            } catch (IOException e) { throw new UncheckedIOException(e); }
            cache.put(name, data);
        }
        return (T) data;
    }
    public void method_125() { cache.forEach((name, data) -> data.method_17919(new File(dataFolder, name + ".dat"), registries)); }
}
