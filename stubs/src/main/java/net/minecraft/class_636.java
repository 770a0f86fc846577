// Stand-in for Minecraft's MultiPlayerGameMode (class_636): plain host code for building and running the ssw mod.
package net.minecraft;

/** Carries menu clicks to the server player's open menu, as the server's packet handler would. */
public class class_636 {
    private final class_310 minecraft;

    public class_636(class_310 minecraft) { this.minecraft = minecraft; }
    /** Uses the held item on the client's level, then on the server as the use packet does; the client's result is returned. An item on cooldown passes. */
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_3222 server = minecraft.serverPlayer; class_1799 stack = server.method_5998(hand);
        // No spectator check is made here, whereas Minecraft passes at once for a spectator.
        if (stack.method_7960() || server.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        class_1269 result = stack.method_7909().method_7836(minecraft.field_1687, player, hand).method_5467();
        server.method_6122(hand, stack.method_7909().method_7836(server.method_51469(), server, hand).method_5466());
        return result;
    }
    public void method_2900(int containerId, int buttonId) {
        class_3222 player = minecraft.serverPlayer; class_1703 menu = player.field_7512;
        if (menu.field_7763 == containerId && menu.method_7597(player) && menu.method_7604(player, buttonId)) menu.method_7623();
    }
    public void method_2906(int containerId, int slotId, int button, class_1713 clickType, class_1657 clientPlayer) {
        class_3222 player = minecraft.serverPlayer; class_1703 menu = player.field_7512;
        if (menu.field_7763 == containerId && menu.method_7597(player)) { menu.method_7593(slotId, button, clickType, player); menu.method_7623(); }
    }
}
