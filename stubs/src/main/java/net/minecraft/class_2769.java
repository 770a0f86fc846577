// Stand-in for Minecraft's Property (class_2769): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.List;

/**
 * Equality is identity here; Minecraft compares name and type.
 */
public abstract class class_2769<T extends Comparable<T>> {
    public final String name; public final Class<T> type; public final List<T> values;
    protected class_2769(String name, Class<T> type, List<T> values) { this.name = name; this.type = type; this.values = List.copyOf(values); }
    public String method_11899() { return name; }
    public String toString() { return name; }
}
