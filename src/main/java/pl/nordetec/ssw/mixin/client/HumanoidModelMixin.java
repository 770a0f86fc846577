/*
 * Overrides arm rotations at the end of setupAnim so the Force pose wins over the normal
 * animation. The pose is looked up per player id from ClientForcePoseState; ONE_HAND raises only
 * the player's main arm, TWO_HANDS raises both, and any other value leaves the arms as they were.
 * Non-player entities are skipped.
 */
package pl.nordetec.ssw.mixin.client;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.nordetec.ssw.client.ClientForcePoseState;
import pl.nordetec.ssw.force.ForcePose;

/**
 * Raises the main arm or both arms in front of the player according to the
 * player's current Force pose.
 */
@Mixin(class_572.class)
public abstract class HumanoidModelMixin<T extends class_1309> {
    @Shadow public class_630 field_3401;
    @Shadow public class_630 field_27433;

    @Inject(method = "setupAnim", at = @At("TAIL"))
    private void ssw$applyForcePose(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if (!(entity instanceof class_1657 player)) return;
        ForcePose pose = ClientForcePoseState.pose(player.method_5628());
        if (pose == ForcePose.ONE_HAND) {
            // field_3401 is used when the main arm equals field_6183, and field_27433 otherwise.
            // The small yaw has its sign flipped to match, so each side mirrors the other.
            class_630 arm = player.method_6068() == class_1306.field_6183 ? field_3401 : field_27433;
            // Angles are in radians. For example, -1.45 is about 83 degrees, which lifts the arm
            // nearly level.
            arm.field_3654 = -1.45F; arm.field_3675 = player.method_6068() == class_1306.field_6183 ? -.12F : .12F; arm.field_3674 = 0.0F;
        } else if (pose == ForcePose.TWO_HANDS) {
            // The arms are raised slightly less than in ONE_HAND (-1.35, about 77 degrees) with
            // opposite yaw of 0.24, so the two arms mirror each other.
            field_3401.field_3654 = -1.35F; field_3401.field_3675 = -.24F; field_3401.field_3674 = 0.0F;
            field_27433.field_3654 = -1.35F; field_27433.field_3675 = .24F; field_27433.field_3674 = 0.0F;
        }
    }
}
