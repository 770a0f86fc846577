// Stand-in for Minecraft's Registry (class_2378): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.*;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> holders = new IdentityHashMap<>();
    public final class_2960 dflt;
    public class_2378(class_2960 defaultId) { dflt = defaultId; }
    public static <V, T extends V> T method_10230(class_2378<V> r, class_2960 id, T value) { method_47985(r, id, value); return value; }
    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> r, class_2960 id, T value) {
        if (r.byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        class_6880.class_6883<T> h = new class_6880.class_6883<>(id, value);
        r.holders.put(value, h);
        return h;
    }
    public T method_10223(class_2960 id) { T v = byId.get(id); return v != null || dflt == null ? v : byId.get(dflt); }
    /**
     * An unregistered value gives null even when a default id is set; Minecraft's defaulted
     * registry returns that default id.
     */
    public class_2960 method_10221(T value) { class_6880.class_6883<T> h = holders.get(value); return h == null ? null : h.id; }
    public class_6880<T> method_47983(T value) { class_6880<T> h = holders.get(value); return h != null ? h : class_6880.method_40223(value); }
    public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
}
