// Stand-in for Minecraft's Vec3 (class_243): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_243 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);
    public final double field_1352, field_1351, field_1350;
    public class_243(double x, double y, double z) { field_1352 = x; field_1351 = y; field_1350 = z; }
    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    public class_243 method_1019(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); }
    public class_243 method_1023(double x, double y, double z) { return method_1031(-x, -y, -z); }
    public class_243 method_1020(class_243 v) { return method_1023(v.field_1352, v.field_1351, v.field_1350); }
    public class_243 method_1021(double s) { return method_18805(s, s, s); }
    public class_243 method_18805(double x, double y, double z) { return new class_243(field_1352 * x, field_1351 * y, field_1350 * z); }
    public double method_1026(class_243 v) { return field_1352 * v.field_1352 + field_1351 * v.field_1351 + field_1350 * v.field_1350; }
    public class_243 method_1036(class_243 v) {
        return new class_243(field_1351 * v.field_1350 - field_1350 * v.field_1351, field_1350 * v.field_1352 - field_1352 * v.field_1350, field_1352 * v.field_1351 - field_1351 * v.field_1352);
    }
    public double method_1027() { return method_1026(this); }
    public double method_1033() { return Math.sqrt(method_1027()); }
    public class_243 method_1029() { double l = method_1033(); return l < 1.0E-4 ? field_1353 : method_1021(1 / l); }
    public double method_1025(class_243 v) { return method_1020(v).method_1027(); }
    /**
     * Uses ==, so 0.0 equals -0.0 and NaN never matches itself; Minecraft compares with
     * Double.compare.
     */
    public boolean equals(Object o) { return o instanceof class_243 v && v.field_1352 == field_1352 && v.field_1351 == field_1351 && v.field_1350 == field_1350; }
    public int hashCode() { return Double.hashCode(field_1352) * 961 + Double.hashCode(field_1351) * 31 + Double.hashCode(field_1350); }
    public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
