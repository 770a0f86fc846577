// Stand-in for Minecraft's LongArrayTag (class_2501): plain host code for building and running the ssw mod.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class class_2501 implements class_2520 {
    public final long[] v;
    public class_2501(long[] v) { this.v = v; }
    public byte method_10711() { return 12; }
    public class_2520 method_10707() { return new class_2501(v.clone()); }
    public void method_10713(DataOutput o) throws IOException { o.writeInt(v.length); for (long l : v) o.writeLong(l); }
    public boolean equals(Object o) { return o instanceof class_2501 t && Arrays.equals(t.v, v); }
    public int hashCode() { return Arrays.hashCode(v); }
    /**
     * Prints [L;1, 2] here; Minecraft's SNBT form is [L;1L,2L].
     */
    public String toString() { return "[L;" + Arrays.toString(v).substring(1); }
}
