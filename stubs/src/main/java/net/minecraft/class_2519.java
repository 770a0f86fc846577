// Stand-in for Minecraft's StringTag (class_2519): plain host code for building and running the ssw mod.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2519 implements class_2520 {
    public final String v;
    private class_2519(String v) { this.v = v; }
    public static class_2519 method_23256(String v) { return new class_2519(v); }
    public byte method_10711() { return 8; }
    public class_2520 method_10707() { return this; }
    public void method_10713(DataOutput o) throws IOException { o.writeUTF(v); }
    public boolean equals(Object o) { return o instanceof class_2519 t && t.v.equals(v); }
    public int hashCode() { return v.hashCode(); }
    /**
     * Always uses double quotes, unlike Minecraft, which may pick single quotes.
     */
    public String toString() { return '"' + v.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
