// Stand-in for Minecraft's BlockPos (class_2338): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);
    public class_2338(int x, int y, int z) { super(x, y, z); }
    public static class_2338 method_49637(double x, double y, double z) { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public long method_10063() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (long) y & 0xFFF; }
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }
    public class_2338 method_10079(class_2350 d, int n) { return method_10069(d.x * n, d.y * n, d.z * n); }
    public class_2338 method_10093(class_2350 d) { return method_10079(d, 1); }
    public class_2338 method_10074() { return method_10069(0, -1, 0); }
    /**
     * Returns a list of new positions with x fastest, then z, then y; Minecraft yields one reused
     * mutable position with x fastest, then y, then z.
     */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        List<class_2338> r = new ArrayList<>();
        for (int j = Math.min(a.y, b.y); j <= Math.max(a.y, b.y); j++)
            for (int k = Math.min(a.z, b.z); k <= Math.max(a.z, b.z); k++)
                for (int i = Math.min(a.x, b.x); i <= Math.max(a.x, b.x); i++) r.add(new class_2338(i, j, k));
        return r;
    }
}
