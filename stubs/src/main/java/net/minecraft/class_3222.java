// Stand-in for Minecraft's ServerPlayer (class_3222): plain host code for building and running the ssw mod.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995; public class_3244 field_13987; public int permissionLevel = 2;

    public class_3222(MinecraftServer server, class_3218 level, GameProfile profile) { super(level, profile); field_13995 = server; field_13987 = new class_3244(this); }
    public MinecraftServer method_5682() { return field_13995; }
    public class_3218 method_51469() { return (class_3218) level; }
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        class_1542 item = super.method_7329(stack, throwRandomly, retainOwnership);
        if (item != null) level.method_8649(item);
        return item;
    }
}
