// Stand-in for the game's launch: loads the mod, makes a world with one level, joins "Player" and runs its commands.
package net.fabricmc.loader.impl.launch;

import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

public class Host {
    static boolean modsLoaded;
    public final MinecraftServer server; public final class_3218 level; public final class_3222 player; public final class_2170 commands;

    // The mods' main entrypoints run once per JVM, as the game's registries are filled once.
    public static synchronized void loadMods() {
        if (modsLoaded) return; modsLoaded = true;
        for (ModInitializer mod : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) mod.onInitialize();
    }
    public Host(Path world) {
        loadMods();
        server = new MinecraftServer(world); level = server.method_30002();
        commands = new class_2170(class_2170.class_5364.field_25419, new class_7157() { });
        CommandRegistrationCallback.EVENT.invoker().register(commands.method_9235(), commands.context, commands.selection);
        player = server.join(new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player"));
        player.permissionLevel = 2;
    }
    public static Host start(Path world) { return new Host(world); }
    public void command(String line) { commands.method_44252(class_2168.of(player), line); }
    public void tick(int n) { for (int i = 0; i < n; i++) server.tick(); }
    public void stop() { server.method_3782(); }

    // Usage: Host <world folder>; reads "/command" and "tick N" lines, stops and saves at the end of input.
    public static void main(String[] args) throws Exception {
        class_1657.messagePrinter = System.out::println;
        Host host = start(Path.of(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.startsWith("/")) host.command(line);
            else if (line.startsWith("tick")) host.tick(Integer.parseInt(line.substring(4).strip()));
            else if (!line.isEmpty()) System.out.println("Unknown input (use /command or tick N): " + line);
        }
        host.stop();
    }
}
