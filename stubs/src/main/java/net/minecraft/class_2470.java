// Stand-in for Minecraft's Rotation (class_2470): plain host code for building and running the ssw mod.
package net.minecraft;

public enum class_2470 {
    field_11467, field_11463, field_11464, field_11465;
    public class_2350 method_10503(class_2350 direction) {
        if (direction.method_10166() == class_2350.class_2351.field_11052) return direction;
        return switch (this) { case field_11463 -> direction.method_10170(); case field_11464 -> direction.method_10153(); case field_11465 -> direction.method_10160(); default -> direction; };
    }
}
