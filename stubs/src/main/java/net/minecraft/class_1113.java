// Stand-in for Minecraft's SoundInstance (class_1113): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_1113 {
    class_2960 method_4775();

    enum class_1114 { field_5478, field_5476 }
}
