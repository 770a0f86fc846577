/*
 * Sends every lightsaber stack, in every display context, to LightsaberItemRenderer and cancels
 * the normal item renderer. The current item renderer is passed along, and any other stack renders
 * as usual.
 */
package pl.nordetec.ssw.mixin.client;

import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.nordetec.ssw.client.LightsaberItemRenderer;
import pl.nordetec.ssw.item.AnakinLightsaberItem;

@Mixin(class_918.class)
public abstract class ItemRendererMixin {
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void ssw$renderModularLightsaber(class_1799 stack, class_811 displayContext, boolean leftHanded,
                                             class_4587 pose, class_4597 buffers, int light, int overlay,
                                             class_1087 model, CallbackInfo ci) {
        if (!(stack.method_7909() instanceof AnakinLightsaberItem)) return;
        // The model chosen by the caller is passed through unchanged along with this renderer
        // instance.
        LightsaberItemRenderer.render(stack, displayContext, leftHanded, pose, buffers, light, overlay, model,
                (class_918) (Object) this);
        // Without this cancel, the normal model would also be drawn on top of the custom one.
        ci.cancel();
    }
}
