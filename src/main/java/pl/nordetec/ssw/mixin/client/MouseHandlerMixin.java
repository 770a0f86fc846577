/*
 * Adds two mouse hooks. A right-click press while a lightsaber is in either hand asks
 * ClientLightsaberSounds to suppress the transition swing, and the click is not cancelled. A wheel
 * scroll while the field_1832 key is held is sent to AbilityScrollHandler and kept from reaching
 * the normal scroll handling.
 */
package pl.nordetec.ssw.mixin.client;

import net.minecraft.class_310;
import net.minecraft.class_312;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.nordetec.ssw.client.AbilityScrollHandler;
import pl.nordetec.ssw.client.ClientLightsaberSounds;
import pl.nordetec.ssw.item.AnakinLightsaberItem;

/**
 * Suppresses the transition swing on a right-click while holding a lightsaber,
 * and lets the mouse wheel cycle abilities while the bound key is held.
 */
@Mixin(class_312.class)
public abstract class MouseHandlerMixin {
    @Inject(method = "onPress", at = @At("HEAD"))
    private void ssw$suppressToggleSwing(long window, int button, int action, int mods, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // The right-click hook does nothing while field_1832 is held, while a screen is open, or
        // when there is no player. This keeps it apart from the scroll hook's key state.
        if (button != GLFW.GLFW_MOUSE_BUTTON_RIGHT || action != GLFW.GLFW_PRESS
                || client.field_1724 == null || client.field_1755 != null || client.field_1690.field_1832.method_1434()) return;
        if (client.field_1724.method_6047().method_7909() instanceof AnakinLightsaberItem
                || client.field_1724.method_6079().method_7909() instanceof AnakinLightsaberItem)
            ClientLightsaberSounds.suppressTransitionSwing(client.field_1724);
    }

    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void ssw$scrollAbilities(long window, double horizontal, double vertical, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // A scroll with no vertical part, for example a purely horizontal one, is passed on
        // unchanged. Otherwise the scroll reaches only AbilityScrollHandler.
        if (client.field_1724 == null || client.field_1755 != null || !client.field_1690.field_1832.method_1434() || vertical == 0.0) return;
        AbilityScrollHandler.scroll(vertical);
        ci.cancel();
    }
}
