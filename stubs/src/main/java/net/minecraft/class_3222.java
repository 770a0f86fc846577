// Stand-in for Minecraft's ServerPlayer (class_3222): plain host code for building and running the ssw mod.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /**
     * Minecraft takes the permission level from the server's operator list, but here it is a plain
     * field that starts at 2.
     */
    public final MinecraftServer field_13995; public class_3244 field_13987; public int permissionLevel = 2;

    public class_3222(MinecraftServer server, class_3218 level, GameProfile profile) { super(level, profile); field_13995 = server; field_13987 = new class_3244(this); }
    public MinecraftServer method_5682() { return field_13995; }
    public class_3218 method_51469() { return (class_3218) level; }
    /** Opens the menu and, as the open-screen packet does, its screen on the client playing this player. */
    public java.util.OptionalInt method_17355(class_3908 provider) {
        java.util.OptionalInt id = super.method_17355(provider); class_310 client = class_310.method_1551();
        if (id.isPresent() && client != null && client.serverPlayer == this) class_3929.open(field_7512.method_17358(), field_7512, client, provider.method_5476());
        return id;
    }
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        class_1542 item = super.method_7329(stack, throwRandomly, retainOwnership);
        if (item != null) level.method_8649(item);
        return item;
    }
}
