// Stand-in for Minecraft's Item (class_1792, with Properties class_1793 and TooltipContext class_9635): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    public final int maxStackSize; public final Map<class_9331<?>, Object> components;
    private String descriptionId;
    public class_1792(class_1793 p) { maxStackSize = p.maxStackSize; components = Map.copyOf(p.components); }
    public class_1792 method_8389() { return this; }
    public class_2960 id() { return class_7923.field_41178.method_10221(this); }
    public String method_7876() {
        if (descriptionId == null) { class_2960 id = id(); descriptionId = id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832().replace('/', '.'); }
        return descriptionId;
    }
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7876()); }
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) { return class_1271.method_22430(player.method_5998(hand)); }
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {}
    public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) {}
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 flag) {}
    public void method_54465(class_1799 stack, class_1937 level, class_1657 player) {}
    /**
     * Gives the full namespaced id, or "null" when unregistered, while Minecraft gives only the
     * id's path.
     */
    public String toString() { return String.valueOf(id()); }

    public static class class_1793 {
        int maxStackSize = 64; final Map<class_9331<?>, Object> components = new HashMap<>();
        public class_1793 method_7889(int n) { maxStackSize = n; return this; }
        public class_1793 method_57348(class_9285 modifiers) { components.put(class_9334.field_49636, modifiers); return this; }
    }
    public interface class_9635 { class_9635 field_51353 = new class_9635() {}; }
}
