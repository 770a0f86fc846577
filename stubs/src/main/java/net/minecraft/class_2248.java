// Stand-in for Minecraft's Block (class_2248): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    public final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;
    public class_2248(class_4970.class_2251 properties) {
        super(properties);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.build(class_2680::new);
        method_9590(field_10647.method_11664());
    }
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) { return class_259.method_1081(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }
    protected final void method_9590(class_2680 state) { defaultState = state; }
    public final class_2680 method_9564() { return defaultState; }
    public class_2680 method_9605(class_1750 context) { return method_9564(); }
    /**
     * Scans all registered items on each call, where Minecraft caches a block-to-item map lookup;
     * no match gives air in both.
     */
    public class_1792 method_8389() { for (class_1792 item : class_7923.field_41178) if (item instanceof class_1747 b && b.method_7711() == this) return item; return class_1802.field_8162; }
    public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
