// Stand-in for Fabric API's ServerPlayNetworking: payload receivers of the server and sending to a player's client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

@SuppressWarnings("unchecked")
public final class ServerPlayNetworking {
    public static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    // Host: the client's side of the connection; the client stand-in sets it to take the decoded payloads.
    public static BiConsumer<class_3222, class_8710> clientInbox = (player, payload) -> {};
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) { return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null; }
    /**
     * Encodes and decodes the payload through its registered codec and hands it to clientInbox at
     * once, unlike Fabric API, which sends it over the player's connection.
     */
    public static void send(class_3222 player, class_8710 payload) { clientInbox.accept(player, PayloadTypeRegistry.playS2C().transfer(payload)); }
    // Host: a payload the player's client sent, decoded through its codec and handed to its receiver.
    public static void receive(class_3222 player, class_8710 payload) {
        class_8710 decoded = PayloadTypeRegistry.playC2S().transfer(payload);
        var handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(decoded.method_56479().comp_2242());
        if (handler != null) handler.receive(decoded, new Context() { public class_3222 player() { return player; } public MinecraftServer server() { return player.method_5682(); } });
    }
    @FunctionalInterface public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }
    public interface Context { class_3222 player(); MinecraftServer server(); }
}
