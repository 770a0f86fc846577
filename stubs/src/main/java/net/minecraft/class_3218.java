// Stand-in for Minecraft's ServerLevel (class_3218): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public record ScheduledTick(class_2338 pos, class_2248 block, long due) { }
    public final MinecraftServer server; public final class_26 dataStorage;
    public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    public final Set<class_2338> villages = new HashSet<>(); public final List<class_3765> raids = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> dimension, class_26 dataStorage) { super(dimension, false); this.server = server; this.dataStorage = dataStorage; }
    public MinecraftServer method_8503() { return server; }
    public class_26 method_17983() { return dataStorage; }
    public List<class_3222> method_18456() { return entities.stream().filter(e -> e instanceof class_3222 && !e.removed).map(e -> (class_3222) e).toList(); }
    public class_1297 method_14190(UUID id) { for (class_1297 e : entities) if (!e.removed && e.method_5667().equals(id)) return e; return null; }
    public Iterable<class_1297> method_27909() { return entities.stream().filter(e -> !e.removed).toList(); }
    public void method_39279(class_2338 pos, class_2248 block, int delay) { scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay)); }
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Minecraft sends the particles to nearby players and returns how many received them, but
        // this stub only records a line and returns count.
        record("particles " + particle + " x" + count + " at " + Math.round(x) + " " + Math.round(y) + " " + Math.round(z)); return count;
    }
    /**
     * Minecraft judges this from village points of interest, but this stub only asks whether pos
     * is within 48 blocks (squared distance 2304) of a centre in villages.
     */
    public boolean method_19500(class_2338 pos) { for (class_2338 v : villages) if (v.method_10262(pos) <= 48 * 48) return true; return false; }
    public class_3765 startRaid(class_2338 center) { class_3765 raid = new class_3765(raids.size() + 1, this, center); raids.add(raid); return raid; }
    public void method_18765(BooleanSupplier hasTimeLeft) {
        gameTime++;
        List<ScheduledTick> due = scheduledTicks.stream().filter(t -> t.due() <= gameTime).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick t : due) { class_2680 state = method_8320(t.pos()); if (state.method_26204() == t.block()) state.method_26199(this, t.pos(), random); }
        for (class_1297 e : List.copyOf(entities)) if (!e.removed && !(e instanceof class_3222)) e.method_5773();
        for (class_3222 p : method_18456()) p.method_5773();
        for (class_3765 raid : raids) raid.method_16509();
        entities.removeIf(e -> e.removed);
    }
}
