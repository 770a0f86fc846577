// Stand-in for Fabric API's ServerLifecycleEvents: plain host code for building and running the ssw mod.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;

/**
 * Only SERVER_STOPPING exists here; Fabric API also has the starting, started and stopped events.
 */
public final class ServerLifecycleEvents {
    public static final Event<ServerStopping> SERVER_STOPPING = EventFactory.createArrayBacked(ServerStopping.class, ls -> s -> { for (var l : ls) l.onServerStopping(s); });
    @FunctionalInterface public interface ServerStopping { void onServerStopping(MinecraftServer server); }
}
