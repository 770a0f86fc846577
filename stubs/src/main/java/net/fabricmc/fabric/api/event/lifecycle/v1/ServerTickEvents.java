// Stand-in for Fabric API's ServerTickEvents: plain host code for building and running the ssw mod.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;

/**
 * Only END_SERVER_TICK exists here; Fabric API also has START_SERVER_TICK and the world tick
 * events.
 */
public final class ServerTickEvents {
    public static final Event<EndTick> END_SERVER_TICK = EventFactory.createArrayBacked(EndTick.class, ls -> s -> { for (var l : ls) l.onEndTick(s); });
    @FunctionalInterface public interface EndTick { void onEndTick(MinecraftServer server); }
}
