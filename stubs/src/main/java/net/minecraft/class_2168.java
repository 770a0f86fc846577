// Stand-in for Minecraft's CommandSourceStack (class_2168): plain host code for building and running the ssw mod.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    public final class_1297 entity; public final class_243 position; public final class_3218 level; public final int permissionLevel; public final MinecraftServer server;
    public class_2168(class_1297 entity, class_243 position, class_3218 level, int permissionLevel, MinecraftServer server) {
        this.entity = entity; this.position = position; this.level = level; this.permissionLevel = permissionLevel; this.server = server;
    }
    public static class_2168 of(class_3222 player) { return new class_2168(player, player.method_19538(), player.method_51469(), player.permissionLevel, player.method_5682()); }
    public boolean method_9259(int level) { return permissionLevel >= level; }
    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 p) return p;
        throw new CommandSyntaxException("A player is required to run this command here");
    }
    public class_3218 method_9225() { return level; }
    public class_243 method_9222() { return position; }
    public MinecraftServer method_9211() { return server; }
    /**
     * broadcastToOps is ignored here; Minecraft can also relay the message to other operators when
     * it is true.
     */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) { send(message.get()); }
    /**
     * Sent unstyled here; Minecraft shows failure messages in red.
     */
    public void method_9213(class_2561 message) { send(message); }
    private void send(class_2561 message) { if (entity instanceof class_1657 p) p.method_43496(message); else System.out.println(message.getString()); }
}
