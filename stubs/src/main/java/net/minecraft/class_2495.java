// Stand-in for Minecraft's IntArrayTag (class_2495): plain host code for building and running the ssw mod.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class class_2495 implements class_2520 {
    public final int[] v;
    public class_2495(int[] v) { this.v = v; }
    public byte method_10711() { return 11; }
    public class_2520 method_10707() { return new class_2495(v.clone()); }
    public void method_10713(DataOutput o) throws IOException { o.writeInt(v.length); for (int i : v) o.writeInt(i); }
    public boolean equals(Object o) { return o instanceof class_2495 t && Arrays.equals(t.v, v); }
    public int hashCode() { return Arrays.hashCode(v); }
    /**
     * Prints [I;1, 2] here; Minecraft's SNBT has no spaces: [I;1,2].
     */
    public String toString() { return "[I;" + Arrays.toString(v).substring(1); }
}
