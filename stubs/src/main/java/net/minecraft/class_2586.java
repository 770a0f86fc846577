// Stand-in for Minecraft's BlockEntity (class_2586): plain host code for building and running the ssw mod.
package net.minecraft;

public abstract class class_2586 {
    protected final class_2591<?> field_11864; protected final class_2338 field_11867; protected class_1937 field_11863; protected boolean field_11865;
    private class_2680 field_11866;
    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) { field_11864 = type; field_11867 = pos; field_11866 = state; }
    public class_2591<?> method_11017() { return field_11864; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 method_11010() { return field_11866; }
    public void method_31664(class_2680 state) { field_11866 = state; }
    public class_1937 method_10997() { return field_11863; }
    public void method_31662(class_1937 level) { field_11863 = level; }
    public void method_11012() { field_11865 = true; }
    /**
     * Does nothing in this stub, unlike Minecraft, where it flags the containing chunk for saving
     * and updates neighbouring comparators.
     */
    public void method_5431() { }
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) { }
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) { }
    public class_2487 method_16887(class_7225.class_7874 registries) { return new class_2487(); }
    public class_2596<class_2602> method_38235() { return null; }
    public static class_2586 method_11005(class_2338 pos, class_2680 state, class_2487 tag, class_7225.class_7874 registries) {
        class_2591<?> type = class_7923.field_41181.method_10223(class_2960.method_60654(tag.method_10558("id")));
        if (type == null || !type.method_20526(state)) return null;
        class_2586 be = type.method_11032(pos, state); be.method_58690(tag, registries); return be;
    }
    public final void method_58690(class_2487 tag, class_7225.class_7874 registries) { method_11014(tag, registries); }
    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 tag = new class_2487(); method_11007(tag, registries);
        tag.method_10582("id", String.valueOf(class_7923.field_41181.method_10221(field_11864)));
        tag.method_10569("x", field_11867.method_10263()); tag.method_10569("y", field_11867.method_10264()); tag.method_10569("z", field_11867.method_10260());
        return tag;
    }
}
