/*
 * Holds one replaceable sender in a static field. SswClient installs the network sender; until
 * then the empty default silently drops every action.
 */
package pl.nordetec.ssw.client;

import java.util.function.Consumer;

import pl.nordetec.ssw.force.ForceAction;

/** Sends force actions to the server through the sender the client entrypoint sets; a no-op until then. */
public final class ClientForceNetworkBridge {
    private static Consumer<ForceAction> sender = action -> {
    };

    private ClientForceNetworkBridge() {
    }

    public static void setSender(Consumer<ForceAction> newSender) {
        sender = newSender;
    }

    public static void send(ForceAction action) {
        sender.accept(action);
    }
}
