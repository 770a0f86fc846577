// Stand-in for Minecraft's CompoundTag (class_2487): plain host code for building and running the ssw mod.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /**
     * Insertion-ordered, so writes and toString follow that order; Minecraft's compound uses a
     * HashMap.
     */
    public final Map<String, class_2520> tags = new LinkedHashMap<>();
    public byte method_10711() { return 10; }
    public class_2520 method_10707() { class_2487 c = new class_2487(); tags.forEach((k, v) -> c.tags.put(k, v.method_10707())); return c; }
    public void method_10713(DataOutput o) throws IOException {
        for (Map.Entry<String, class_2520> e : tags.entrySet()) { o.writeByte(e.getValue().method_10711()); o.writeUTF(e.getKey()); e.getValue().method_10713(o); }
        o.writeByte(0);
    }
    public Set<String> method_10541() { return tags.keySet(); }
    public class_2520 method_10580(String k) { return tags.get(k); }
    /**
     * A null tag is stored here; Minecraft's put throws.
     */
    public class_2520 method_10566(String k, class_2520 t) { return tags.put(k, t); }
    public void method_10551(String k) { tags.remove(k); }
    public boolean method_10545(String k) { return tags.containsKey(k); }
    public byte method_10540(String k) { class_2520 t = tags.get(k); return t == null ? 0 : t.method_10711(); }
    public boolean method_10573(String k, int type) { int t = method_10540(k); return t == type || type == 99 && t >= 1 && t <= 6; }
    private Number num(String k) { return tags.get(k) instanceof class_2514 n ? n.v : 0; }
    public void method_10567(String k, byte v) { tags.put(k, new class_2514((byte) 1, v)); }
    public void method_10556(String k, boolean v) { method_10567(k, (byte) (v ? 1 : 0)); }
    public void method_10569(String k, int v) { tags.put(k, new class_2514((byte) 3, v)); }
    public void method_10548(String k, float v) { tags.put(k, new class_2514((byte) 5, v)); }
    public void method_10549(String k, double v) { tags.put(k, new class_2514((byte) 6, v)); }
    public void method_10582(String k, String v) { tags.put(k, class_2519.method_23256(v)); }
    public void method_10539(String k, int[] v) { tags.put(k, new class_2495(v)); }
    public void method_25927(String k, UUID u) {
        long m = u.getMostSignificantBits(), l = u.getLeastSignificantBits();
        method_10539(k, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }
    public byte method_10571(String k) { return num(k).byteValue(); }
    public boolean method_10577(String k) { return method_10571(k) != 0; }
    public int method_10550(String k) { return num(k).intValue(); }
    public float method_10583(String k) { return num(k).floatValue(); }
    public double method_10574(String k) { return num(k).doubleValue(); }
    public String method_10558(String k) { return tags.get(k) instanceof class_2519 s ? s.v : ""; }
    public int[] method_10561(String k) { return tags.get(k) instanceof class_2495 a ? a.v : new int[0]; }
    public class_2487 method_10562(String k) { return tags.get(k) instanceof class_2487 c ? c : new class_2487(); }
    public class_2499 method_10554(String k, int type) {
        return tags.get(k) instanceof class_2499 l && (l.isEmpty() || l.type == type) ? l : new class_2499();
    }
    public boolean method_25928(String k) { return tags.get(k) instanceof class_2495 a && a.v.length == 4; }
    public UUID method_25926(String k) {
        int[] a = method_10561(k);
        // A missing or short array throws ArrayIndexOutOfBoundsException, and a longer one uses
        // its first four ints; Minecraft rejects anything but a four-int array.
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
    public boolean equals(Object o) { return o instanceof class_2487 c && c.tags.equals(tags); }
    public int hashCode() { return tags.hashCode(); }
    /**
     * Keys stay unsorted and unquoted; Minecraft's SNBT sorts them and quotes them where needed.
     */
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        tags.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v));
        return b.append('}').toString();
    }
}
