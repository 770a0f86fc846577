/*
 * Draws a modular lightsaber item on the client by rendering four hilt part models and then, while
 * the blade is out, a blade model scaled to its current length. render is the only entry point: it
 * applies the display transform, draws pommel, grip, switch and emitter through renderPart, then
 * draws the blade twice, once fully and once through an emissive filter. renderModel and
 * renderQuads do the per-quad coloring, where tinted quads take their colors from
 * LightsaberBladeColors. All pose changes are balanced by matching pops before render returns.
 */
package pl.nordetec.ssw.client;

import java.util.function.Predicate;

import net.minecraft.class_1087;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4696;
import net.minecraft.class_5253;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_918;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

import pl.nordetec.ssw.item.LightsaberData;

/** Client-side lightsaber item renderer that draws the hilt from part models and a scaled blade model. */
public final class LightsaberItemRenderer {
    /**
     * Part tables are indexed directly by the LightsaberData values, so each value must lie in
     * 0..4 or the lookup throws.
     */
    private static final String[] EMITTERS = {"blade_emitter", "shrouded_emitter", "precision_emitter", "fulcrum_emitter", "negotiator_emitter"};
    private static final String[] SWITCHES = {"control_box_switch", "ring_switch", "slim_switch", "fulcrum_switch", "negotiator_switch"};
    private static final String[] GRIPS = {"ridged_grip", "leather_grip", "alloy_grip", "fulcrum_grip", "negotiator_grip"};
    private static final String[] POMMELS = {"ring_pommel", "vented_pommel", "capped_pommel", "fulcrum_pommel", "negotiator_pommel"};
    /**
     * Item whose model variants supply the blade geometry; the hilt look of this item is never
     * drawn.
     */
    private static final class_2960 BLADE_MODEL_ITEM = id("anakin_hilt");
    private static final class_1921 BLADE_SOLID_RENDER_TYPE =
            class_1921.method_23572(class_1723.field_21668);
    private static final class_1921 BLADE_EMISSIVE_RENDER_TYPE =
            class_1921.method_23026(class_1723.field_21668);
    /**
     * Blade scaling pivots on this point: (0.5, 0.65, 0.5) in model units.
     */
    private static final float BLADE_CENTER_XZ = 0.5F; // 8/16
    private static final float BLADE_BASE_Y = 0.65F;
    private static final float BLADE_LENGTH_SCALE = 1.1F;
    private static final float BLADE_THICKNESS_SCALE = 1.17F;

    private LightsaberItemRenderer() {
    }

    public static void render(
            class_1799 saber,
            class_811 context,
            boolean leftHand,
            class_4587 poses,
            class_4597 buffers,
            int packedLight,
            int packedOverlay,
            class_1087 rootModel,
            class_918 itemRenderer
    ) {
        poses.method_22903();
        // Applies the transform the root model defines for this display context and hand before
        // any part is drawn.
        rootModel.method_4709().method_3503(context).method_23075(leftHand, poses);
        applyDarkSwordHandCorrection(saber, context, poses);
        // Moves the origin back half a unit on every axis so part models, built in 0..1 space, sit
        // centered on the transformed origin.
        poses.method_46416(-0.5F, -0.5F, -0.5F);

        class_1921 renderType = class_4696.method_23678(saber, true);
        // All four hilt parts share this single consumer and the incoming light.
        class_4588 consumer = class_918.method_29711(buffers, renderType, true, saber.method_7958());

        renderPart(itemRenderer, POMMELS[LightsaberData.pommel(saber)], saber, poses, consumer, packedLight, packedOverlay);
        renderPart(itemRenderer, GRIPS[LightsaberData.grip(saber)], saber, poses, consumer, packedLight, packedOverlay);
        renderPart(itemRenderer, SWITCHES[LightsaberData.saberSwitch(saber)], saber, poses, consumer, packedLight, packedOverlay);
        renderPart(itemRenderer, EMITTERS[LightsaberData.emitter(saber)], saber, poses, consumer, packedLight, packedOverlay);

        float partial = class_310.method_1551().method_60646().method_60637(false);
        float bladeLength = LightsaberData.bladeLength(saber, partial);
        // Skips the blade when its length is effectively zero, which would collapse the Y scale to
        // nothing.
        if (bladeLength > 0.001F) {
            class_1799 bladeCarrier = new class_1799(class_7923.field_41178.method_10223(BLADE_MODEL_ITEM));
            boolean onyxBlade = LightsaberData.crystal(saber) == LightsaberData.CRYSTAL_ONYX;
            boolean dual = LightsaberData.emitter(saber) == 2;
            // Chooses one of four blade variants: onyx adds 2, emitter index 2 adds 1; for example
            // an onyx crystal on emitter 2 gives 3, anything else on emitter 0 gives 0.
            int bladeModel = (onyxBlade ? 2 : 0) + (dual ? 1 : 0);
            bladeCarrier.method_57379(class_9334.field_49637, new class_9280(bladeModel));
            class_1087 blade = itemRenderer.method_4019(bladeCarrier, null, null, 0);
            // Nested push keeps the blade scaling from leaking into the outer pose, which is
            // popped after this block.
            poses.method_22903();
            poses.method_46416(BLADE_CENTER_XZ, BLADE_BASE_Y, BLADE_CENTER_XZ);
            // The translate, scale, translate-back sequence scales about the blade base, so the
            // blade grows upward from the emitter instead of from the model origin.
            poses.method_22905(BLADE_THICKNESS_SCALE, bladeLength * BLADE_LENGTH_SCALE, BLADE_THICKNESS_SCALE);
            poses.method_46416(-BLADE_CENTER_XZ, -BLADE_BASE_Y, -BLADE_CENTER_XZ);
            // Onyx blades use the solid type; other blades reuse the hilt render type but pass
            // false where the hilt passed saber.method_7958().
            class_4588 bladeConsumer = onyxBlade
                    ? buffers.getBuffer(BLADE_SOLID_RENDER_TYPE)
                    : class_918.method_29711(buffers, renderType, true, false);
            // Both blade passes use the fixed light value 15728880 instead of packedLight.
            renderModel(blade, saber, poses, bladeConsumer, 15728880, packedOverlay);
            class_4588 emissiveBlade = buffers.getBuffer(BLADE_EMISSIVE_RENDER_TYPE);
            // Second pass redraws every blade quad except those the filter rejects, into the
            // emissive buffer.
            renderModel(blade, saber, poses, emissiveBlade, 15728880, packedOverlay, 1.0F, LightsaberItemRenderer::isEmissiveBladeQuad);
            poses.method_22909();
        }
        poses.method_22909();
    }

    private static void renderPart(class_918 renderer, String itemPath, class_1799 saber, class_4587 poses, class_4588 consumer, int packedLight, int packedOverlay) {
        class_1799 part = new class_1799(class_7923.field_41178.method_10223(id(itemPath)));
        class_1087 model = renderer.method_4019(part, null, null, 0);
        renderModel(model, saber, poses, consumer, packedLight, packedOverlay);
    }

    private static void renderModel(class_1087 model, class_1799 saber, class_4587 poses, class_4588 consumer, int packedLight, int packedOverlay) {
        // Default overload: full alpha and no quads filtered out.
        renderModel(model, saber, poses, consumer, packedLight, packedOverlay, 1.0F, quad -> true);
    }

    private static void renderModel(
            class_1087 model,
            class_1799 saber,
            class_4587 poses,
            class_4588 consumer,
            int packedLight,
            int packedOverlay,
            float alphaMultiplier,
            Predicate<class_777> filter
    ) {
        // The seed is reset to 42 before each query so every direction, and every frame, sees the
        // same random sequence and picks the same quad variants.
        class_5819 random = class_5819.method_43047();
        for (class_2350 direction : class_2350.values()) {
            random.method_43052(42L);
            renderQuads(model.method_4707(null, direction, random), saber, poses, consumer, packedLight, packedOverlay, alphaMultiplier, filter);
        }
        random.method_43052(42L);
        // The null-direction query collects quads not tied to a side.
        renderQuads(model.method_4707(null, null, random), saber, poses, consumer, packedLight, packedOverlay, alphaMultiplier, filter);
    }

    private static void renderQuads(
            Iterable<class_777> quads,
            class_1799 saber,
            class_4587 poses,
            class_4588 consumer,
            int packedLight,
            int packedOverlay,
            float alphaMultiplier,
            Predicate<class_777> filter
    ) {
        // The pose is read once per call; every quad in this batch shares it.
        class_4587.class_4665 pose = poses.method_23760();
        for (class_777 quad : quads) {
            if (!filter.test(quad)) {
                continue;
            }
            // Quads where method_3360 is true are colored by LightsaberBladeColors using
            // method_3359; the rest use opaque white, so every channel becomes 1.0.
            int color = quad.method_3360()
                    ? LightsaberBladeColors.color(saber, quad.method_3359())
                    : 0xFFFFFFFF;
            // Only alpha is scaled by alphaMultiplier; with a multiplier of 0.5 and alpha 255, a
            // becomes 0.5.
            float a = (class_5253.class_5254.method_27762(color) / 255.0F) * alphaMultiplier;
            float r = class_5253.class_5254.method_27765(color) / 255.0F;
            float g = class_5253.class_5254.method_27766(color) / 255.0F;
            float b = class_5253.class_5254.method_27767(color) / 255.0F;
            consumer.method_22919(pose, quad, r, g, b, a, packedLight, packedOverlay);
        }
    }

    private static boolean isEmissiveBladeQuad(class_777 quad) {
        // Rejects only quads with method_3360 true and method_3359 equal to 1, so that group is
        // left out of the emissive pass.
        return !quad.method_3360() || quad.method_3359() != 1;
    }

    /**
     * Only emitter index 2 is adjusted; field_4320 turns -90 degrees, field_4323 turns +90, and
     * all other contexts pass unchanged. It runs after the context transform and before
     * re-centering.
     */
    private static void applyDarkSwordHandCorrection(class_1799 saber, class_811 context, class_4587 poses) {
        if (LightsaberData.emitter(saber) != 2) {
            return;
        }
        if (context == class_811.field_4320) {
            poses.method_22907(class_7833.field_40716.rotationDegrees(-90.0F));
        } else if (context == class_811.field_4323) {
            poses.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
        }
    }

    /**
     * Every part and blade item is looked up under the "ssw" namespace.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("ssw", path);
    }
}
