// Stand-in for Minecraft's DimensionType (class_2874): plain host code for building and running the ssw mod.
package net.minecraft;

import java.nio.file.Path;

public final class class_2874 {
    public static Path method_12488(class_5321<class_1937> dimension, Path worldRoot) {
        class_2960 id = dimension.method_29177();
        if (id.method_12836().equals("minecraft")) switch (id.method_12832()) {
            case "overworld": return worldRoot;
            case "the_nether": return worldRoot.resolve("DIM-1");
            case "the_end": return worldRoot.resolve("DIM1");
            default:
        }
        return worldRoot.resolve("dimensions").resolve(id.method_12836()).resolve(id.method_12832());
    }
}
