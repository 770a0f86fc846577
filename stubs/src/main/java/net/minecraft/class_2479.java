// Stand-in for Minecraft's ByteArrayTag (class_2479): plain host code for building and running the ssw mod.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class class_2479 implements class_2520 {
    public final byte[] v;
    public class_2479(byte[] v) { this.v = v; }
    public byte method_10711() { return 7; }
    public class_2520 method_10707() { return new class_2479(v.clone()); }
    public void method_10713(DataOutput o) throws IOException { o.writeInt(v.length); o.write(v); }
    public boolean equals(Object o) { return o instanceof class_2479 t && Arrays.equals(t.v, v); }
    public int hashCode() { return Arrays.hashCode(v); }
    /**
     * Prints [B;1, 2] here; Minecraft's SNBT form is [B;1B,2B].
     */
    public String toString() { return "[B;" + Arrays.toString(v).substring(1); }
}
