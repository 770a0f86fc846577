// Stand-in for Minecraft's Vec3i (class_2382): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    protected int x, y, z;
    public class_2382(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }
    public double method_10262(class_2382 o) { double a = x - o.x, b = y - o.y, c = z - o.z; return a * a + b * b + c * c; }
    public int compareTo(class_2382 o) { return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x); }
    public boolean equals(Object o) { return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z; }
    public int hashCode() { return (y + z * 31) * 31 + x; }
    public String toString() { return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
