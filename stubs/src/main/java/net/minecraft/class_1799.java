// Stand-in for Minecraft's ItemStack (class_1799): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);
    private final class_1792 item; private int count;
    public final Map<class_9331<?>, Object> components;
    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389(); this.count = count;
        components = new HashMap<>(this.item == null ? Map.of() : this.item.components);
    }
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_31574(class_1792 i) { return method_7909() == i; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int n) { count = n; }
    public void method_7933(int n) { count += n; }
    public void method_7934(int n) { count -= n; }
    public int method_7914() { return method_7909().maxStackSize; }
    public class_1799 method_7971(int n) { int k = Math.min(n, method_7947()); class_1799 s = method_46651(k); method_7934(k); return s; }
    public class_1799 method_7972() { return method_46651(count); }
    public class_1799 method_46651(int n) {
        if (method_7960()) return field_8037;
        class_1799 s = new class_1799(item, n); s.components.clear(); s.components.putAll(components); return s;
    }
    /**
     * Always false here, unlike Minecraft, which reports a glint for enchanted stacks or when the
     * glint override is set.
     */
    public boolean method_7958() { return false; }
    /**
     * The amount is ignored, while Minecraft also adds it to the player's crafted-item statistic.
     */
    public void method_7982(class_1937 level, class_1657 player, int amount) { method_7909().method_54465(this, level, player); }
    @SuppressWarnings("unchecked") public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }
    public <T> T method_57825(class_9331<? extends T> type, T dflt) { T v = method_57824(type); return v != null ? v : dflt; }
    @SuppressWarnings("unchecked") public <T> T method_57379(class_9331<? super T> type, T value) { return (T) components.put(type, value); }
    @SuppressWarnings("unchecked") public <T> T method_57381(class_9331<? extends T> type) { return (T) components.remove(type); }
    public class_2561 method_7964() { class_2561 n = method_57824(class_9334.field_49631); return n != null ? n : method_7909().method_7864(this); }
    public static boolean method_7984(class_1799 a, class_1799 b) { return a.method_31574(b.method_7909()); }
    public static boolean method_31577(class_1799 a, class_1799 b) { return method_7984(a, b) && (a.method_7960() || a.components.equals(b.components)); }

    @SuppressWarnings("unchecked")
    public class_2520 method_57376(class_7225.class_7874 registries, class_2520 out) {
        class_2487 t = (class_2487) out, c = new class_2487();
        t.method_10582("id", method_7909().id().toString()); t.method_10569("count", count);
        components.forEach((type, v) -> {
            if (type.encode != null && !v.equals(item.components.get(type)))
                c.method_10566(class_7923.field_49658.method_10221(type).toString(), ((class_9331<Object>) type).encode.apply(v));
        });
        if (!c.tags.isEmpty()) t.method_10566("components", c);
        return t;
    }
    public class_2520 method_57358(class_7225.class_7874 registries) { return method_57376(registries, new class_2487()); }
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 t) {
        class_2960 id = class_2960.method_12829(t.method_10558("id"));
        class_1799 s = new class_1799(id == null ? null : class_7923.field_41178.method_10223(id), t.method_10545("count") ? t.method_10550("count") : 1);
        if (s.method_7960()) return field_8037;
        class_2487 c = t.method_10562("components");
        for (String k : c.method_10541()) {
            class_9331<?> type = class_7923.field_49658.method_10223(class_2960.method_60654(k));
            if (type != null && type.decode != null) s.components.put(type, type.decode.apply(c.method_10580(k)));
        }
        return s;
    }
    public String toString() { return method_7947() + " " + method_7909(); }
}
