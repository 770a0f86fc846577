// Stand-in for Minecraft's VoxelShape (class_265): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.List;

public class class_265 {
    public final List<class_238> boxes;
    public class_265(List<class_238> boxes) { this.boxes = List.copyOf(boxes); }
    public boolean method_1110() { return boxes.isEmpty(); }
    public class_238 method_1107() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        return boxes.stream().reduce((a, b) -> new class_238(Math.min(a.field_1323, b.field_1323), Math.min(a.field_1322, b.field_1322), Math.min(a.field_1321, b.field_1321), Math.max(a.field_1320, b.field_1320), Math.max(a.field_1325, b.field_1325), Math.max(a.field_1324, b.field_1324))).get();
    }
    public String toString() { return "VoxelShape" + boxes; }
}
