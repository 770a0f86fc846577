// Stand-in for Minecraft's NumericTag (class_2514, with the byte/short/int/long/float/double tags folded in): plain host code for building and running the ssw mod.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2514 implements class_2520 {
    public final byte id; public final Number v;
    public class_2514(byte id, Number v) { this.id = id; this.v = v; }
    public byte method_10711() { return id; }
    public class_2520 method_10707() { return this; }
    public void method_10713(DataOutput o) throws IOException {
        switch (id) {
            case 1 -> o.writeByte(v.byteValue()); case 2 -> o.writeShort(v.shortValue()); case 3 -> o.writeInt(v.intValue());
            case 4 -> o.writeLong(v.longValue()); case 5 -> o.writeFloat(v.floatValue()); default -> o.writeDouble(v.doubleValue());
        }
    }
    public boolean equals(Object o) { return o instanceof class_2514 t && t.id == id && t.v.equals(v); }
    public int hashCode() { return v.hashCode(); }
    public String toString() { return v + (id == 1 ? "b" : id == 2 ? "s" : id == 4 ? "L" : id == 5 ? "f" : id == 6 ? "d" : ""); }
}
