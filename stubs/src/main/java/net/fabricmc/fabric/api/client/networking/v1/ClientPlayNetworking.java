// Stand-in for Fabric API's ClientPlayNetworking: payload receivers of the client and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

@SuppressWarnings("unchecked")
public final class ClientPlayNetworking {
    public static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) { return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null; }
    /**
     * Hands the payload straight to the server side's receive for the joined player, with no
     * connection check; Fabric API throws when not in game.
     */
    public static void send(class_8710 payload) { ServerPlayNetworking.receive(class_310.method_1551().serverPlayer, payload); }
    /** Host: a payload from the server (already through its codec), handed to its receiver. */
    public static void receive(class_8710 payload) {
        var handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().comp_2242());
        class_310 client = class_310.method_1551();
        if (handler != null) handler.receive(payload, new Context() { public class_310 client() { return client; } public class_746 player() { return client.field_1724; } });
    }
    @FunctionalInterface public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }
    public interface Context { class_310 client(); class_746 player(); }
}
