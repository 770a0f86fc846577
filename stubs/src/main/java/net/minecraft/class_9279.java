// Stand-in for Minecraft's CustomData (class_9279): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());
    private final class_2487 tag;
    private class_9279(class_2487 tag) { this.tag = tag; }
    public static class_9279 method_57456(class_2487 tag) { return new class_9279((class_2487) tag.method_10707()); }
    public class_2487 method_57461() { return (class_2487) tag.method_10707(); }
    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> op) {
        class_2487 t = stack.method_57825(type, field_49302).method_57461();
        op.accept(t);
        if (t.tags.isEmpty()) stack.method_57381(type); else stack.method_57379(type, new class_9279(t));
    }
    public boolean equals(Object o) { return o instanceof class_9279 c && c.tag.equals(tag); }
    public int hashCode() { return tag.hashCode(); }
    public String toString() { return tag.toString(); }
}
