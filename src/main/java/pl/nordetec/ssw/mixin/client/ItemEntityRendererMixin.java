/*
 * Replaces the ground rendering of a dropped lightsaber with a single flat model. The model is
 * turned by the entity's yaw and laid on its side. Other items fall through to the normal
 * renderer.
 */
package pl.nordetec.ssw.mixin.client;

import net.minecraft.class_1087;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_916;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.nordetec.ssw.item.AnakinLightsaberItem;
import pl.nordetec.ssw.item.LightsaberData;

@Mixin(class_916.class)
public abstract class ItemEntityRendererMixin {
    @Shadow @Final private class_918 field_4726;
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void ssw$renderLightsaberOnGround(class_1542 entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light, CallbackInfo ci) {
        // Non-lightsaber entities return without cancelling, so normal rendering goes ahead.
        class_1799 source = entity.method_6983(); if (!(source.method_7909() instanceof AnakinLightsaberItem)) return;
        // Dropped lightsabers are always drawn with the blade off.
        class_1799 stack = source; if (LightsaberData.isActive(source)) { stack = source.method_7972(); LightsaberData.setActive(stack, false); }
        // The model is resolved from the stack that is actually drawn, which may be the
        // switched-off copy.
        class_1087 model = field_4726.method_4019(stack, entity.method_37908(), null, entity.method_5628());
        // Push and pop must stay paired so the transforms do not leak into later entity rendering.
        pose.method_22903();
        // The model is lifted 0.12 above the entity position, then turned by the entity's yaw and
        // laid flat with a 90 degree turn.
        pose.method_22904(0.0, 0.12, 0.0);
        pose.method_22907(class_7833.field_40716.rotationDegrees(entity.method_36454()));
        pose.method_22907(class_7833.field_40718.rotationDegrees(90.0F));
        field_4726.method_23179(stack, class_811.field_4318, false, pose, buffers, light, class_4608.field_21444, model);
        // Cancelling skips the normal item-entity rendering, so only this one model is drawn.
        pose.method_22909(); ci.cancel();
    }
}
