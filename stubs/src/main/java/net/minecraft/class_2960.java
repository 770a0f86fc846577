// Stand-in for Minecraft's ResourceLocation (class_2960): plain host code for building and running the ssw mod.
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
    private final String ns, path;
    private class_2960(String ns, String path) { this.ns = ns; this.path = path; }
    public static class_2960 method_60655(String ns, String path) {
        // A bad character throws IllegalArgumentException here, where Minecraft throws its own
        // ResourceLocationException.
        if (!ns.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*")) throw new IllegalArgumentException("Non [a-z0-9/._-] character in location: " + ns + ":" + path);
        return new class_2960(ns, path);
    }
    public static class_2960 method_60656(String path) { return method_60655("minecraft", path); }
    public static class_2960 method_60654(String s) { int i = s.indexOf(':'); return i < 0 ? method_60656(s) : method_60655(i == 0 ? "minecraft" : s.substring(0, i), s.substring(i + 1)); }
    public static class_2960 method_12829(String s) { try { return method_60654(s); } catch (IllegalArgumentException e) { return null; } }
    public String method_12836() { return ns; }
    public String method_12832() { return path; }
    public String toString() { return ns + ":" + path; }
    public boolean equals(Object o) { return o instanceof class_2960 r && r.ns.equals(ns) && r.path.equals(path); }
    public int hashCode() { return ns.hashCode() * 31 + path.hashCode(); }
    public int compareTo(class_2960 o) { int c = path.compareTo(o.path); return c != 0 ? c : ns.compareTo(o.ns); }
}
