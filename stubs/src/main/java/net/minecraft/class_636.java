// Stand-in for Minecraft's MultiPlayerGameMode (class_636): plain host code for building and running the ssw mod.
package net.minecraft;

/** Carries menu clicks to the server player's open menu, as the server's packet handler would. */
public class class_636 {
    private final class_310 minecraft;

    public class_636(class_310 minecraft) { this.minecraft = minecraft; }
    public void method_2900(int containerId, int buttonId) {
        class_3222 player = minecraft.serverPlayer; class_1703 menu = player.field_7512;
        if (menu.field_7763 == containerId && menu.method_7597(player) && menu.method_7604(player, buttonId)) menu.method_7623();
    }
    public void method_2906(int containerId, int slotId, int button, class_1713 clickType, class_1657 clientPlayer) {
        class_3222 player = minecraft.serverPlayer; class_1703 menu = player.field_7512;
        if (menu.field_7763 == containerId && menu.method_7597(player)) { menu.method_7593(slotId, button, clickType, player); menu.method_7623(); }
    }
}
