// Stand-in for Minecraft's Entity (class_1297): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static int nextId = 1;
    public final class_1299<?> type; public class_1937 level; public final int id = nextId++;
    public double x, y, z, xo, yo, zo; public float yRot, xRot; public double gravity = 0.08;
    public class_243 deltaMovement = class_243.field_1353;
    public UUID uuid = UUID.randomUUID(); public final Set<String> tags = new LinkedHashSet<>();
    public class_2561 customName; public boolean removed, noGravity, shiftKeyDown, onGround;
    public boolean field_6037, field_6007; public float field_6017; public int field_6012;
    public final class_5819 random = class_5819.method_43047();

    protected class_1297(class_1299<?> type, class_1937 level) { this.type = type; this.level = level; }
    public class_1937 method_37908() { return level; }
    public MinecraftServer method_5682() { return level == null ? null : level.method_8503(); }
    public UUID method_5667() { return uuid; }
    public int method_5628() { return id; }
    public class_5819 method_59922() { return random; }
    public class_8109 method_48923() { return level.method_48963(); }
    public double method_23317() { return x; } public double method_23318() { return y; } public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public class_243 method_18798() { return deltaMovement; }
    public void method_18799(class_243 v) { deltaMovement = v; }
    public void method_18800(double x, double y, double z) { deltaMovement = new class_243(x, y, z); }
    public float method_36454() { return yRot; } public void method_36456(float r) { yRot = r; }
    public void method_36457(float r) { xRot = r; }
    public boolean method_5740() { return noGravity; } public void method_5875(boolean b) { noGravity = b; }
    public boolean method_24828() { return onGround; }
    public boolean method_5715() { return shiftKeyDown; } public void method_5660(boolean b) { shiftKeyDown = b; }
    /**
     * These always return false here, while Entity works them out from the entity's state.
     */
    public boolean method_5765() { return false; } public boolean method_5816() { return false; } public boolean method_7325() { return false; }
    public Set<String> method_5752() { return tags; }
    /**
     * There is no cap on the tag count here, whereas Entity refuses new tags once it holds 1024.
     */
    public boolean method_5780(String tag) { return tags.add(tag); }
    public void method_5665(class_2561 name) { customName = name; }
    public class_2561 method_5477() { return customName != null ? customName : type.method_5897(); }
    /**
     * Returns the bare name, whereas Entity adds team formatting and a hover event.
     */
    public class_2561 method_5476() { return method_5477(); }
    public String method_5820() { return uuid.toString(); }
    public float method_17682() { return type.height; }
    public float method_5751() { return type.height * 0.85F; }
    public class_238 method_5829() { double w = type.width / 2.0; return new class_238(x - w, y, z - w, x + w, y + type.height, z + w); }
    public class_243 method_33571() { return new class_243(x, y + method_5751(), z); }
    public class_243 method_5720() { return method_5828(1.0F); }
    /**
     * The partial tick is ignored, so there is no blending with the previous rotation as in
     * Entity.
     */
    public class_243 method_5828(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new class_243(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public double method_5707(class_243 p) { double a = x - p.field_1352, b = y - p.field_1351, c = z - p.field_1350; return a * a + b * b + c * c; }
    public double method_5858(class_1297 e) { return method_5707(e.method_19538()); }
    public class_239 method_5745(double distance, float partialTick, boolean fluids) {
        class_243 eye = method_33571();
        return level.method_17742(new class_3959(eye, eye.method_1019(method_5828(partialTick).method_1021(distance)), class_3959.class_3960.field_17559,
                fluids ? class_3959.class_242.field_1347 : class_3959.class_242.field_1348, this));
    }
    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }
    public void method_31472() { removed = true; }
    public void method_5768() { removed = true; }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public boolean method_5863() { return false; }
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    public void method_5694(class_1657 player) { }
    public void method_43496(class_2561 message) { }
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) { return false; }
    public class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960() || level.field_9236) return null;
        class_1542 item = new class_1542(level, x, y, z, stack); item.method_6988(); level.method_8649(item); return item;
    }
    /**
     * Entity's own tick moves nothing, whereas this one applies motion, lands on a solid block
     * below, deals fall damage, then adds gravity and friction.
     */
    public void method_5773() {
        xo = x; yo = y; zo = z; field_6012++;
        class_243 v = deltaMovement; double nx = x + v.field_1352, ny = y + v.field_1351, nz = z + v.field_1350;
        class_2338 under = class_2338.method_49637(nx, ny - 1.0E-4, nz);
        boolean landed = v.field_1351 <= 0 && level.isSolid(under);
        if (landed) { ny = Math.max(ny, under.method_10264() + 1); v = new class_243(v.field_1352, 0, v.field_1350); }
        else if (v.field_1351 < 0) field_6017 -= (float) v.field_1351;
        x = nx; y = ny; z = nz; onGround = landed;
        if (landed && field_6017 > 0) { method_5747(field_6017, 1.0F, level.method_48963().method_48827()); field_6017 = 0; }
        if (!noGravity) v = v.method_1031(0, -gravity, 0);
        double friction = landed ? 0.546 : 0.98;
        deltaMovement = new class_243(v.field_1352 * friction, v.field_1351 * 0.98, v.field_1350 * friction);
    }
    public class_2487 method_5647(class_2487 tag) {
        tag.method_10566("Pos", doubles(x, y, z)); tag.method_10566("Motion", doubles(deltaMovement.field_1352, deltaMovement.field_1351, deltaMovement.field_1350));
        class_2499 rot = new class_2499(); rot.add(new class_2514((byte) 5, yRot)); rot.add(new class_2514((byte) 5, xRot)); tag.method_10566("Rotation", rot);
        tag.method_10548("FallDistance", field_6017); tag.method_10556("OnGround", onGround); tag.method_25927("UUID", uuid);
        // The name is saved as plain text, whereas Entity writes it as JSON text.
        if (customName != null) tag.method_10582("CustomName", customName.getString());
        if (noGravity) tag.method_10556("NoGravity", true);
        if (!tags.isEmpty()) { class_2499 list = new class_2499(); for (String t : tags) list.add(class_2519.method_23256(t)); tag.method_10566("Tags", list); }
        method_5652(tag); return tag;
    }
    public void method_5651(class_2487 tag) {
        class_2499 pos = tag.method_10554("Pos", 6), motion = tag.method_10554("Motion", 6);
        if (pos.size() == 3) method_5814(pos.method_10611(0), pos.method_10611(1), pos.method_10611(2));
        if (motion.size() == 3) method_18800(motion.method_10611(0), motion.method_10611(1), motion.method_10611(2));
        if (tag.method_25928("UUID")) uuid = tag.method_25926("UUID");
        noGravity = tag.method_10577("NoGravity"); field_6017 = tag.method_10583("FallDistance"); onGround = tag.method_10577("OnGround");
        if (tag.method_10545("CustomName")) customName = class_2561.method_43470(tag.method_10558("CustomName"));
        // Loaded tags join those already held, whereas Entity clears its set before reading them.
        class_2499 list = tag.method_10554("Tags", 8); for (int i = 0; i < list.size(); i++) tags.add(((class_2519) list.get(i)).v);
        method_5749(tag);
    }
    protected void method_5652(class_2487 tag) { }
    protected void method_5749(class_2487 tag) { }
    private static class_2499 doubles(double... values) { class_2499 l = new class_2499(); for (double d : values) l.add(new class_2514((byte) 6, d)); return l; }
}
