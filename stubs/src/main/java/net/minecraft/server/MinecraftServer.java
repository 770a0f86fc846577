// Stand-in for Minecraft's MinecraftServer: one world folder, its levels, players and saved data: plain host code for building and running the ssw mod.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.*;

public class MinecraftServer {
    public final Path worldFolder; public final class_7225.class_7874 registries = new class_7225.class_7874() { };
    public final Map<class_5321<class_1937>, class_3218> levels = new LinkedHashMap<>();
    public final class_3324 playerList = new class_3324(this); public boolean running = true;

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder.toAbsolutePath().normalize();
        // Only the overworld is created, unlike Minecraft, which also loads the nether and the
        // end.
        levels.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, new class_26(method_27050(class_5218.field_24186).toFile(), registries)));
        class_2861.load(this);
    }
    public class_3218 method_30002() { return levels.get(class_1937.field_25179); }
    public Iterable<class_3218> method_3738() { return levels.values(); }
    public class_3324 method_3760() { return playerList; }
    public Path method_27050(class_5218 resource) { return worldFolder.resolve(resource.method_27423()).normalize(); }
    public class_3222 join(GameProfile profile) { return playerList.join(profile); }
    /**
     * Only the end-of-tick event fires, with no START_SERVER_TICK, no autosave and no tick timing,
     * all of which Minecraft's tick with Fabric does.
     */
    public void method_3748(BooleanSupplier hasTimeLeft) { method_3813(hasTimeLeft); net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this); }
    public void method_3813(BooleanSupplier hasTimeLeft) { for (class_3218 level : levels.values()) level.method_18765(hasTimeLeft); }
    public void tick() { method_3748(() -> false); }
    public boolean method_39218(boolean suppressLogs, boolean flush, boolean force) {
        playerList.method_14617();
        try { class_2861.save(this); } catch (IOException e) { throw new UncheckedIOException(e); }
        for (class_3218 level : levels.values()) level.method_17983().method_125();
        return true;
    }
    public void method_3782() {
        if (!running) return;
        running = false;
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        playerList.method_14617(); playerList.method_14597();
        method_39218(false, true, true);
    }
}
