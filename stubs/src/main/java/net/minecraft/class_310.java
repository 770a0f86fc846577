// Stand-in for Minecraft's Minecraft client (class_310): plain host code for building and running the ssw mod.
package net.minecraft;

import java.io.File;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class class_310 {
    private static class_310 instance;
    public final File field_1697;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_636 field_1761 = new class_636(this);
    public final class_1144 soundManager = new class_1144();
    public final class_918 itemRenderer = new class_918();
    public final class_312 field_1729 = new class_312(this);
    public class_761 field_1769 = new class_761(itemRenderer);
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    /** Host: the GUI size in scaled pixels, the partial tick of a frame, and the server player this client plays. */
    public int guiWidth = 427, guiHeight = 240;
    public float partialTick;
    public class_3222 serverPlayer;

    public class_310(File gameDirectory) {
        field_1697 = gameDirectory; instance = this;
        ServerPlayNetworking.clientInbox = (player, payload) -> ClientPlayNetworking.receive(payload);
    }
    public static class_310 method_1551() { return instance; }
    public class_1144 method_1483() { return soundManager; }
    public class_918 method_1480() { return itemRenderer; }
    public class_9779 method_60646() { return runsNormally -> partialTick; }
    public void method_1507(class_437 screen) {
        // Minecraft first calls removed() on the old screen and puts up the title screen when null
        // is set with no level loaded, but this stub only stores the new screen.
        field_1755 = screen;
        class_304.method_1437();
        if (screen != null) screen.method_25423(this, guiWidth, guiHeight);
    }

    /** Host: one client tick: the open screen, the player's keyboard input, the sounds, then END_CLIENT_TICK. */
    public void tick() {
        if (field_1755 != null) field_1755.method_25393();
        if (field_1724 != null) field_1724.tickInput(serverPlayer);
        soundManager.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
    /** Host: a key event; with a screen open a press goes to the screen, otherwise to the key mappings. */
    public void key(int key, boolean down) {
        if (down) class_3675.DOWN.add(key); else class_3675.DOWN.remove(key);
        if (down && field_1755 != null) field_1755.method_25404(key, 0, 0); else class_304.set(key, down);
    }
    /** Host: a mouse press in the world, after the keys held before it are read: the left button swings the main hand (an attack on air), the right one uses the held items in turn. */
    public void press(int button) {
        field_1724.tickInput(serverPlayer);
        if (button == 0) serverPlayer.method_6104(class_1268.field_5808);
        else if (button == 1) for (class_1268 hand : class_1268.values()) {
            class_1269 result = field_1761.method_2919(field_1724, hand);
            if (result == class_1269.field_5812) serverPlayer.method_6104(hand);
            if (result.method_23665()) return;
        }
    }
    /** Host: draws one frame (level, HUD, open screen) and returns what was drawn: its texts and the buffers' quads. */
    public class_332 render() {
        class_332 graphics = new class_332(guiWidth, guiHeight, new class_4597.class_4598());
        if (field_1687 != null) field_1769.render(field_1687, graphics.method_51450(), partialTick);
        if (field_1724 != null) HudRenderCallback.EVENT.invoker().onHudRender(graphics, method_60646());
        if (field_1755 != null) field_1755.method_25394(graphics, (int) field_1729.field_1795, (int) field_1729.field_1794, partialTick);
        return graphics;
    }
}
