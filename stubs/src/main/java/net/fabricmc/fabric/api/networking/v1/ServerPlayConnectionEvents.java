// Stand-in for Fabric API's ServerPlayConnectionEvents: plain host code for building and running the ssw mod.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * Only DISCONNECT exists here; Fabric API also has INIT and JOIN.
 */
public final class ServerPlayConnectionEvents {
    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class, ls -> (h, s) -> { for (var l : ls) l.onPlayDisconnect(h, s); });
    @FunctionalInterface public interface Disconnect { void onPlayDisconnect(class_3244 handler, MinecraftServer server); }
}
