// Stand-in for Minecraft's BlockItem (class_1747): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1747 extends class_1792 {
    public final class_2248 block;
    public class_1747(class_2248 block, class_1793 p) { super(p); this.block = block; }
    public class_2248 method_7711() { return block; }
    public class_1269 method_7712(class_1750 ctx) {
        class_2680 state = block.method_9605(ctx);
        // Minecraft's check for entities in the way and its placement sound are skipped.
        if (state == null || !ctx.method_8045().method_8652(ctx.method_8037(), state)) return class_1269.field_5814;
        if (ctx.method_8036() == null || !ctx.method_8036().method_31549().field_7477) ctx.method_8041().method_7934(1);
        return class_1269.field_5812;
    }
    public String method_7876() { class_2960 id = class_7923.field_41175.method_10221(block); return "block." + id.method_12836() + "." + id.method_12832(); }
}
