// Stand-in for Minecraft's BlockHitResult (class_3965): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_3965 extends class_239 {
    public final class_2350 direction; public final class_2338 blockPos; public final boolean miss, inside;
    public class_3965(class_243 location, class_2350 direction, class_2338 pos, boolean inside) { this(false, location, direction, pos, inside); }
    private class_3965(boolean miss, class_243 location, class_2350 direction, class_2338 pos, boolean inside) { super(location); this.miss = miss; this.direction = direction; this.blockPos = pos; this.inside = inside; }
    public static class_3965 method_17778(class_243 location, class_2350 direction, class_2338 pos) { return new class_3965(true, location, direction, pos, false); }
    public class_2338 method_17777() { return blockPos; }
    public class_2350 method_17780() { return direction; }
    public class_240 method_17783() { return miss ? class_240.field_1333 : class_240.field_1332; }
}
