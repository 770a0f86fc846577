// Stand-in for Fabric API's ClientTickEvents: plain host code for building and running the ssw mod.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;

/**
 * Only the end-of-tick event exists here; Fabric API also has START_CLIENT_TICK.
 */
public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = EventFactory.createArrayBacked(EndTick.class, ls -> c -> { for (var l : ls) l.onEndTick(c); });
    @FunctionalInterface public interface EndTick { void onEndTick(class_310 client); }
}
