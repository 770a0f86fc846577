// Stand-in for Minecraft's PlayerList (class_3324): the online players and their files in <world>/playerdata: plain host code for building and running the ssw mod.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    public final MinecraftServer server; public final List<class_3222> players = new ArrayList<>();
    public class_3324(MinecraftServer server) { this.server = server; }
    public List<class_3222> method_14571() { return players; }
    public class_3222 method_14602(UUID id) { for (class_3222 p : players) if (p.method_5667().equals(id)) return p; return null; }
    private File file(UUID id) { return server.method_27050(class_5218.field_24182).resolve(id + ".dat").toFile(); }
    public class_3222 join(GameProfile profile) {
        class_3218 level = server.method_30002();
        class_3222 player = new class_3222(server, level, profile);
        player.method_5814(0.5, level.groundY, 0.5);
        File file = file(profile.getId());
        // A failed read throws here, whereas Minecraft's player data storage logs a warning and
        // lets the player join without the saved data.
        try { if (file.exists()) player.method_5651(class_2507.method_30613(file.toPath(), class_2505.method_53898())); } catch (IOException e) { throw new UncheckedIOException(e); }
        players.add(player); level.method_8649(player);
        return player;
    }
    public void method_14577(class_3222 player) {
        File file = file(player.method_5667()); file.getParentFile().mkdirs();
        // A failed write throws here, whereas Minecraft logs a warning and goes on.
        try { class_2507.method_30614(player.method_5647(new class_2487()), file.toPath()); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public void method_14617() { for (class_3222 p : players) method_14577(p); }
    public void method_14611(class_3222 player) { net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server); method_14577(player); players.remove(player); player.method_31472(); }
    public void method_14597() { for (class_3222 p : List.copyOf(players)) method_14611(p); }
}
