// Stand-in for Minecraft's Level (class_1937): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1920 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(class_2960.method_60656("dimension"), class_2960.method_60656("overworld"));
    public final boolean field_9236; public final class_5321<class_1937> dimension;
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<class_2338, class_2680> blocks = new HashMap<>(); public final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    public int groundY = 0; public long gameTime;
    public final class_5819 random = class_5819.method_43047(); public final class_8109 damageSources = new class_8109();
    public final List<String> effects = new ArrayList<>();

    protected class_1937(class_5321<class_1937> dimension, boolean clientSide) { this.dimension = dimension; field_9236 = clientSide; }
    public boolean method_8608() { return field_9236; }
    public class_5321<class_1937> method_27983() { return dimension; }
    /**
     * Always null, unlike Minecraft, where a server-side level returns its server.
     */
    public MinecraftServer method_8503() { return null; }
    public class_8109 method_48963() { return damageSources; }
    public void record(String effect) { effects.add(effect); if (effects.size() > 200) effects.remove(0); }
    public class_2680 method_8320(class_2338 pos) { class_2680 state = blocks.get(pos); return state != null ? state : class_2246.field_10124.method_9564(); }
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
    public boolean isSolid(class_2338 pos) { return pos.method_10264() < groundY || !method_8320(pos).method_26215(); }
    public boolean method_8652(class_2338 pos, class_2680 state) { return method_8501(pos, state, 3); }
    /**
     * The flags are ignored, and none of the neighbor or client updates Minecraft sends are made.
     */
    public boolean method_8501(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state);
        boolean changed = old.method_26204() != state.method_26204();
        if (changed) { old.method_26197(this, pos, state, false); method_8544(pos); }
        else if (method_8321(pos) != null) method_8321(pos).method_31664(state);
        if (changed && state.method_26204() instanceof class_2343 entityBlock) { class_2586 be = entityBlock.method_10123(pos, state); if (be != null) method_8438(be); }
        if (changed) state.method_26182(this, pos, old, false);
        return true;
    }
    /**
     * Always leaves air, while Minecraft leaves behind the fluid the block held.
     */
    public boolean method_8650(class_2338 pos, boolean isMoving) { return method_8652(pos, class_2246.field_10124.method_9564()); }
    /**
     * Drops nothing and plays no break effect whatever dropBlock says, unlike Minecraft.
     */
    public boolean method_22352(class_2338 pos, boolean dropBlock) { return method_8650(pos, false); }
    public void method_8438(class_2586 blockEntity) { blockEntity.method_31662(this); blockEntities.put(blockEntity.method_11016(), blockEntity); }
    public void method_8544(class_2338 pos) { class_2586 be = blockEntities.remove(pos); if (be != null) be.method_11012(); }
    /**
     * These three do nothing here, while Minecraft notifies neighbors, syncs clients and schedules
     * ticks.
     */
    public void method_8455(class_2338 pos, class_2248 block) { }
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { }
    public void method_39279(class_2338 pos, class_2248 block, int delay) { }
    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 source, float volume, float pitch) { record("sound " + sound.method_14833() + " at " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260()); }
    public boolean method_8649(class_1297 entity) { entity.level = this; entities.add(entity); return true; }
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> filter) { return method_8390(class_1297.class, box, e -> e != except && filter.test(e)); }
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) if (!e.removed && type.isInstance(e) && e.method_5829().method_994(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) { return method_8390(type, box, e -> true); }
    public List<? extends class_1657> method_18456() { return entities.stream().filter(e -> e instanceof class_1657 && !e.removed).map(e -> (class_1657) e).toList(); }
    public class_1657 method_18470(UUID id) { for (class_1657 p : method_18456()) if (p.method_5667().equals(id)) return p; return null; }
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.from, to = context.to, d = to.method_1020(from); double length = d.method_1033(); class_2338 last = null;
        // The ray is sampled every 0.05 blocks rather than stepped exactly through each block as
        // Minecraft does, so a corner clipped between samples can be missed.
        for (double t = 0; t <= length; t += 0.05) {
            class_243 p = from.method_1019(d.method_1021(t / length)); class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (pos.equals(last)) continue;
            last = pos; class_238 box = blockBox(pos, context.block == class_3959.class_3960.field_17558);
            if (box == null) continue;
            class_243 hit = box.method_992(from, to).orElse(null);
            if (hit == null && !box.method_1006(from)) continue;
            if (hit == null) hit = from;
            class_2350 face = class_2350.field_11036;
            for (class_2350 dir : class_2350.values()) {
                double plane = dir.x > 0 ? box.field_1320 : dir.x < 0 ? box.field_1323 : dir.y > 0 ? box.field_1325 : dir.y < 0 ? box.field_1322 : dir.z > 0 ? box.field_1324 : box.field_1321;
                double coord = dir.x != 0 ? hit.field_1352 : dir.y != 0 ? hit.field_1351 : hit.field_1350;
                if (Math.abs(coord - plane) < 1.0E-7) { face = dir; break; }
            }
            return new class_3965(hit, face, pos, box.method_1006(from));
        }
        return class_3965.method_17778(to, class_2350.field_11036, class_2338.method_49637(to.field_1352, to.field_1351, to.field_1350));
    }
    private class_238 blockBox(class_2338 pos, boolean collider) {
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        // Below groundY every position is a full cube, a floor that Minecraft's level does not
        // have.
        if (y < groundY) return new class_238(x, y, z, x + 1, y + 1, z + 1);
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return null;
        class_265 shape = collider ? state.method_26220(this, pos) : state.method_26218(this, pos);
        return shape.method_1110() ? null : shape.method_1107().method_989(x, y, z);
    }
}
