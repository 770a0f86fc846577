/*
 * Hooks the return of getPackedLightCoords and replaces the result with what
 * ClientLightsaberDynamicLight.applyDynamicLight makes of the entity and that value.
 */
package pl.nordetec.ssw.mixin.client;

import net.minecraft.class_1297;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.nordetec.ssw.client.ClientLightsaberDynamicLight;

/** Raises the light an entity is drawn with near a lit lightsaber. */
@Mixin(class_897.class)
public abstract class EntityRendererMixin {
    @Inject(method = "getPackedLightCoords", at = @At("RETURN"), cancellable = true)
    private void ssw$dynamicEntityLight(class_1297 entity, float partialTick, CallbackInfoReturnable<Integer> cir) {
        // The hook runs at RETURN, so the helper always gets the already computed light as its
        // base.
        cir.setReturnValue(ClientLightsaberDynamicLight.applyDynamicLight(entity, cir.getReturnValue()));
    }
}
