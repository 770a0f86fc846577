// Stand-in for Minecraft's ItemCooldowns (class_1796): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    public final Map<class_1792, int[]> cooldowns = new HashMap<>(); public int tickCount;
    public boolean method_7904(class_1792 item) { return method_7905(item, 0) > 0; }
    public float method_7905(class_1792 item, float partialTick) {
        int[] c = cooldowns.get(item);
        return c == null ? 0 : Math.max(0, (c[1] - (tickCount + partialTick)) / (float) (c[1] - c[0]));
    }
    public void method_7903() { tickCount++; cooldowns.values().removeIf(c -> c[1] <= tickCount); }
    public void method_7906(class_1792 item, int ticks) { cooldowns.put(item, new int[] {tickCount, tickCount + ticks}); }
}
