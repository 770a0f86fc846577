/*
 * Uses the same return hook as the entity mixin, but on the static per-block light lookup, keyed
 * by block position instead of by entity.
 */
package pl.nordetec.ssw.mixin.client;

import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.nordetec.ssw.client.ClientLightsaberDynamicLight;

/** Raises the light a block is drawn with near a lit lightsaber. */
@Mixin(class_761.class)
public abstract class LevelRendererMixin {
    /**
     * The full descriptor picks the overload that takes a level, a state and a position. The
     * handler is static to match it, and only pos is passed on to the helper.
     */
    @Inject(method = "getLightColor(Lnet/minecraft/world/level/BlockAndTintGetter;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/core/BlockPos;)I",
            at = @At("RETURN"), cancellable = true)
    private static void ssw$dynamicBlockLight(class_1920 level, class_2680 state, class_2338 pos, CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(ClientLightsaberDynamicLight.applyDynamicLight(pos, cir.getReturnValue()));
    }
}
