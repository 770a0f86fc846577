// Stand-in for Minecraft's BlockPlaceContext (class_1750): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1750 {
    public final class_1937 level; public final class_1657 player; public final class_1268 hand; public final class_1799 stack; public final class_3965 hit;
    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.level = player.method_37908(); this.player = player; this.hand = hand; this.stack = stack; this.hit = hit;
    }
    public class_1937 method_8045() { return level; }
    public class_1657 method_8036() { return player; }
    public class_1799 method_8041() { return stack; }
    /**
     * Always steps off the clicked face, while Minecraft keeps the clicked position when that
     * block is replaceable.
     */
    public class_2338 method_8037() { return hit.method_17777().method_10093(hit.method_17780()); }
    public class_2350 method_8042() { return player == null ? class_2350.field_11043 : class_2350.method_10150(player.method_36454()); }
}
