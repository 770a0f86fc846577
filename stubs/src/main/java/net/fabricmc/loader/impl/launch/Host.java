// Stand-in for the game's launch: loads the mod, makes a world with one level, joins "Player" and its client, runs commands and input.
package net.fabricmc.loader.impl.launch;

import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4264;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

public class Host {
    static boolean modsLoaded, clientModsLoaded;
    public final MinecraftServer server; public final class_3218 level; public final class_3222 player; public final class_2170 commands; public final class_310 client;

    // The mods' main entrypoints run once per JVM, as the game's registries are filled once.
    public static synchronized void loadMods() {
        if (modsLoaded) return; modsLoaded = true;
        for (ModInitializer mod : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) mod.onInitialize();
    }
    static synchronized void loadClientMods() {
        if (clientModsLoaded) return; clientModsLoaded = true;
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
    }
    public Host(Path world) {
        loadMods();
        server = new MinecraftServer(world); level = server.method_30002();
        commands = new class_2170(class_2170.class_5364.field_25419, new class_7157() { });
        CommandRegistrationCallback.EVENT.invoker().register(commands.method_9235(), commands.context, commands.selection);
        player = server.join(new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player"));
        player.permissionLevel = 2;
        // The client (its game folder is the world folder) joins the player: its level mirrors the server's.
        client = new class_310(world.toFile()); loadClientMods();
        client.serverPlayer = player; client.field_1687 = new class_638(level);
        client.field_1724 = new class_746(client, client.field_1687, player.method_7334()); client.field_1724.sync(player);
    }
    public static Host start(Path world) { return new Host(world); }
    public void command(String line) { commands.method_44252(class_2168.of(player), line); }
    public void tick(int n) { for (int i = 0; i < n; i++) { server.tick(); client.field_1724.sync(player); client.tick(); } }
    // The client leaves the world (its mods drop their state on the tick without a level), then the server stops.
    public void stop() { client.method_1507(null); client.field_1687 = null; client.field_1724 = null; client.tick(); server.method_3782(); }
    // A key's GLFW code by name: a letter or digit, or ctrl, shift, alt, space, escape.
    public static int keyCode(String name) {
        // Single characters are upper-cased because GLFW numbers letter keys by their capital's
        // code (A is 65); ctrl, shift and alt name only the left-hand keys.
        return name.length() == 1 ? Character.toUpperCase(name.charAt(0)) : Map.of("ctrl", 341, "shift", 340, "alt", 342, "space", 32, "escape", 256).get(name.toLowerCase());
    }
    // Holds a key for some ticks, then releases it for one tick.
    public void key(String name, int ticks) {
        client.key(keyCode(name), true); tick(ticks); client.key(keyCode(name), false); tick(1);
    }
    // Clicks the open screen's button whose label is (or starts with) the text, at its middle; false if none.
    public boolean click(String label) {
        for (class_364 child : client.field_1755 == null ? List.<class_364>of() : client.field_1755.method_25396())
            if (child instanceof class_4264 b && b.method_25369().getString().strip().startsWith(label)) {
                client.field_1729.click(b.method_46426() + b.method_25368() / 2.0, b.method_46427() + b.method_25364() / 2.0, 0); return true;
            }
        return false;
    }
    // What the HUD (screen false) or the open screen (true) draws this frame.
    public List<String> texts(boolean screen) {
        class_332 g = new class_332(client.guiWidth, client.guiHeight, new class_4597.class_4598());
        if (!screen) HudRenderCallback.EVENT.invoker().onHudRender(g, client.method_60646());
        else if (client.field_1755 != null) client.field_1755.method_25394(g, (int) client.field_1729.field_1795, (int) client.field_1729.field_1794, 0);
        return g.texts;
    }

    // Usage: Host <world folder>; reads lines: "/command", "tick N", "key K [ticks]" (hold a key: a letter, ctrl, ...), "down K", "up K",
    // "click <label>" (a screen button), "mouse X Y" (left click there), "use", "attack", "give <item id>" (to the main hand), "scroll N", "hud", "screen";
    // stops and saves at the end of input.
    public static void main(String[] args) throws Exception {
        class_1657.messagePrinter = System.out::println;
        Host host = start(Path.of(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip(); String[] w = line.split("\\s+"); String rest = line.substring(w[0].length()).strip();
            if (line.startsWith("/")) { host.command(line); continue; }
            switch (w[0]) {
                case "tick" -> host.tick(Integer.parseInt(rest));
                case "key" -> host.key(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1);
                case "down", "up" -> host.client.key(keyCode(w[1]), w[0].equals("down"));
                case "click" -> { if (!host.click(rest)) System.out.println("No button: " + rest); }
                case "mouse" -> host.client.field_1729.click(Double.parseDouble(w[1]), Double.parseDouble(w[2]), 0);
                case "use", "attack" -> { host.client.field_1729.button(w[0].equals("use") ? 1 : 0, 1); host.client.field_1729.button(w[0].equals("use") ? 1 : 0, 0); }
                case "give" -> host.player.method_6122(class_1268.field_5808, new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(rest))));
                case "scroll" -> host.client.field_1729.scroll(Double.parseDouble(rest));
                case "hud", "screen" -> System.out.println("[" + w[0] + "] " + String.join(" | ", host.texts(w[0].equals("screen"))));
                case "" -> { }
                default -> System.out.println("Unknown input: " + line);
            }
        }
        host.stop();
    }
}
