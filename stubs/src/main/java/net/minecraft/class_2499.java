// Stand-in for Minecraft's ListTag (class_2499): plain host code for building and running the ssw mod.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    public final List<class_2520> list = new ArrayList<>(); public byte type;
    public class_2520 get(int i) { return list.get(i); }
    public int size() { return list.size(); }
    /**
     * Here and in add, any tag type is taken and overwrites type; Minecraft throws on a mismatched
     * type.
     */
    public class_2520 set(int i, class_2520 t) { type = t.method_10711(); return list.set(i, t); }
    public void add(int i, class_2520 t) { type = t.method_10711(); list.add(i, t); }
    public class_2520 remove(int i) { return list.remove(i); }
    public class_2520 method_10534(int i) { return list.get(i); }
    public class_2487 method_10602(int i) { return i < size() && get(i) instanceof class_2487 c ? c : new class_2487(); }
    public double method_10611(int i) { return i < size() && get(i) instanceof class_2514 n ? n.v.doubleValue() : 0; }
    public byte method_10711() { return 9; }
    public class_2520 method_10707() { class_2499 l = new class_2499(); l.type = type; for (class_2520 t : list) l.list.add(t.method_10707()); return l; }
    public void method_10713(DataOutput o) throws IOException {
        o.writeByte(list.isEmpty() ? 0 : type); o.writeInt(list.size());
        for (class_2520 t : list) t.method_10713(o);
    }
}
