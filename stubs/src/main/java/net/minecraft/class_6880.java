// Stand-in for Minecraft's Holder (class_6880): plain host code for building and running the ssw mod.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();
    /**
     * Holders from equal values are unequal here; Minecraft's direct holder compares by value.
     */
    static <T> class_6880<T> method_40223(T value) { return () -> value; }
    class class_6883<T> implements class_6880<T> {
        public final class_2960 id; private final T value;
        public class_6883(class_2960 id, T value) { this.id = id; this.value = value; }
        public T comp_349() { return value; }
        public String toString() { return "Reference{" + id + "=" + value + "}"; }
    }
}
