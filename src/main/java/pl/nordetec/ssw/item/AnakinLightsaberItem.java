/*
 * Lightsaber item whose blade, light, ownership and crystal state all live on the stack through
 * LightsaberData; the methods here read and change that state from the game's hooks. A normal use
 * toggles the blade by starting a timed animation whose length matches a randomly chosen sound. A
 * sneaking use by a class_3222 either claims or releases ownership when the blade is active, or
 * hands off to CrystalRitualSystem when it is not. The per-tick hook keeps the data current,
 * switches off a lit blade that is no longer held and advances the animation, while light, name
 * and tooltip are all derived from the same stored values.
 */
package pl.nordetec.ssw.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

import org.joml.Vector3f;

import pl.nordetec.ssw.api.SswKarmaApi;
import pl.nordetec.ssw.force.CrystalRitualSystem;
import pl.nordetec.ssw.sound.SswSounds;

public final class AnakinLightsaberItem extends class_1829 {
    /**
     * Emission scales from 0 up to this value with the blade length fraction.
     */
    private static final int DYNAMIC_LIGHT_LEVEL = 7;
    /**
     * Light colours as RGB float triples in 0..1, built once by rgb from packed 0xRRGGBB ints and
     * returned as shared instances by getLightColor.
     */
    private static final Vector3f LIGHT_BLUE = rgb(0x2a74ff);
    private static final Vector3f LIGHT_RED = rgb(0xeb1e27);
    private static final Vector3f LIGHT_WHITE = rgb(0xeffaff);
    private static final Vector3f LIGHT_CYAN = rgb(0x19e2ef);
    private static final Vector3f LIGHT_GREEN = rgb(0x2cda69);
    private static final Vector3f LIGHT_PURPLE = rgb(0x8e4ae7);
    private static final Vector3f LIGHT_YELLOW = rgb(0xffe136);
    private static final Vector3f LIGHT_ORANGE = rgb(0xff891f);
    private static final Vector3f LIGHT_MAGENTA = rgb(0xf239c1);
    private static final Vector3f LIGHT_INDIGO = rgb(0x472ed2);
    private static final Vector3f LIGHT_ONYX = rgb(0x3156c9);

    public AnakinLightsaberItem(class_1792.class_1793 properties) {
        super(
                class_1834.field_22033,
                properties.method_57348(class_1829.method_57394(class_1834.field_22033, 7, -2.2F))
        );
    }

    /**
     * Ignores the player and defers to the static helper, so the result depends only on the stack.
     */
    public int getLightEmission(class_1657 player, class_1799 stack) {
        return dynamicLightEmission(stack);
    }

    /**
     * Returns 0 for any other item. Otherwise DYNAMIC_LIGHT_LEVEL is scaled by the blade length
     * and rounded: a length of 0.5 gives round(3.5) = 4. The clamp keeps the result within 0..7
     * even if the length falls outside 0 to 1.
     */
    public static int dynamicLightEmission(class_1799 stack) {
        if (!(stack.method_7909() instanceof AnakinLightsaberItem)) {
            return 0;
        }
        float bladeLength = LightsaberData.bladeLength(stack, 0.0F);
        return class_3532.method_15340(Math.round(DYNAMIC_LIGHT_LEVEL * bladeLength), 0, DYNAMIC_LIGHT_LEVEL);
    }

    public Vector3f getLightColor(class_1657 player, class_1799 stack) {
        // Keyed by lightsaber crystal id; unknown ids fall back to blue.
        return switch (LightsaberData.crystal(stack)) {
            case LightsaberData.CRYSTAL_RED -> LIGHT_RED;
            case LightsaberData.CRYSTAL_WHITE -> LIGHT_WHITE;
            case LightsaberData.CRYSTAL_CYAN -> LIGHT_CYAN;
            case LightsaberData.CRYSTAL_GREEN -> LIGHT_GREEN;
            case LightsaberData.CRYSTAL_PURPLE -> LIGHT_PURPLE;
            case LightsaberData.CRYSTAL_YELLOW -> LIGHT_YELLOW;
            case LightsaberData.CRYSTAL_ORANGE -> LIGHT_ORANGE;
            case LightsaberData.CRYSTAL_MAGENTA -> LIGHT_MAGENTA;
            case LightsaberData.CRYSTAL_INDIGO -> LIGHT_INDIGO;
            case LightsaberData.CRYSTAL_ONYX -> LIGHT_ONYX;
            default -> LIGHT_BLUE;
        };
    }

    /**
     * Unpacks the high, middle and low bytes of a 0xRRGGBB int into floats in 0..1. For 0x2a74ff
     * that is 42/255, 116/255 and 255/255, about (0.165, 0.455, 1.0); the masks drop any bits
     * above the low 24.
     */
    private static Vector3f rgb(int color) {
        return new Vector3f(
                ((color >> 16) & 0xff) / 255.0F,
                ((color >> 8) & 0xff) / 255.0F,
                (color & 0xff) / 255.0F
        );
    }

    /**
     * With an owner, the owned key is used with the owner's name as its argument; without one, the
     * plain lightsaber key is used.
     */
    @Override
    public class_2561 method_7864(class_1799 stack) {
        if (LightsaberData.hasOwner(stack)) {
            return class_2561.method_43469("item.ssw.lightsaber.owned", LightsaberData.ownerName(stack));
        }
        return class_2561.method_43471("item.ssw.lightsaber");
    }

    /**
     * Only the branch where level.field_9236 is false changes anything; the other branch returns
     * at once through method_22427.
     */
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (level.field_9236) {
            return class_1271.method_22427(stack);
        }

        // Missing or outdated stack data is filled in before any of it is read below.
        LightsaberData.ensureLegacyDefaults(stack);

        // While the blade is extending or retracting, a use returns here without the wait at the
        // end, so a toggle in progress is never reversed by another use.
        if (LightsaberData.isBladeAnimating(stack)) {
            return class_1271.method_29237(stack, level.field_9236);
        }

        // A sneaking player that is not a class_3222 matches neither branch, so nothing changes
        // except the wait at the end.
        if (player.method_5715() && player instanceof class_3222 serverPlayer) {
            if (LightsaberData.isActive(stack)) {
                claimOwnership(serverPlayer, stack);
            } else {
                transformCrystal(serverPlayer, stack, hand);
            }
        } else {
            // The sound is picked before the animation starts, so the animation lasts exactly the
            // chosen sound's durationTicks.
            boolean turnOn = !LightsaberData.isActive(stack);
            int soundProfile = LightsaberData.soundProfile(stack);
            SswSounds.TransitionSound transition = turnOn
                    ? SswSounds.randomExtension(player.method_59922(), soundProfile)
                    : SswSounds.randomRetraction(player.method_59922(), soundProfile);
            LightsaberData.startBladeAnimation(stack, turnOn, transition.durationTicks());
            level.method_8396(
                    null,
                    player.method_24515(),
                    transition.sound(),
                    class_3419.field_15248,
                    0.8F,
                    1.0F
            );
            player.method_7353(
                    class_2561.method_43471(turnOn ? "message.ssw.lightsaber_activated" : "message.ssw.lightsaber_deactivated"),
                    true
            );
        }

        // This is reached by every server-side use that gets past the animation check, whichever
        // branch ran.
        player.method_7357().method_7906(this, 8);
        return class_1271.method_29237(stack, level.field_9236);
    }

    /**
     * There are three outcomes. A saber owned by someone else is left alone, with a message naming
     * the owner. One owned by this player is released, and an unowned one is claimed. Repeated
     * sneak-uses by the owner on a lit blade therefore alternate between claim and release.
     */
    private static void claimOwnership(class_3222 player, class_1799 stack) {
        if (LightsaberData.hasOwner(stack)) {
            if (!LightsaberData.isOwnedBy(stack, player)) {
                player.method_7353(
                        class_2561.method_43469("message.ssw.lightsaber_owned_by_other", LightsaberData.ownerName(stack)),
                        true
                );
                return;
            }

            // Release and claim play the same sound, at volume 0.65 and pitch 0.72 here versus 0.8
            // and 1.35 for a claim.
            LightsaberData.clearOwner(stack);
            player.method_7353(class_2561.method_43471("message.ssw.lightsaber_ownership_released"), true);
            player.method_37908().method_8396(
                    null,
                    player.method_24515(),
                    class_3417.field_26980,
                    class_3419.field_15248,
                    0.65F,
                    0.72F
            );
            return;
        }

        LightsaberData.setOwner(stack, player);
        player.method_7353(
                class_2561.method_43469("message.ssw.lightsaber_ownership_claimed", player.method_7334().getName()),
                true
        );
        player.method_37908().method_8396(
                null,
                player.method_24515(),
                class_3417.field_26980,
                class_3419.field_15248,
                0.8F,
                1.35F
        );
    }

    /**
     * The checks run in a fixed order: an ongoing ritual, an active blade, the two karma-gated
     * rituals, and only then an explanatory message.
     */
    private static void transformCrystal(class_3222 player, class_1799 stack, class_1268 hand) {
        // This is checked first, so a player already in a ritual gets this message even when the
        // karma would qualify.
        if (CrystalRitualSystem.isActive(player)) {
            player.method_7353(class_2561.method_43471("message.ssw.crystal_ritual_active"), true);
            return;
        }

        if (LightsaberData.isActive(stack)) {
            player.method_7353(class_2561.method_43471("message.ssw.lightsaber_turn_off_first"), true);
            return;
        }

        int crystal = LightsaberData.crystal(stack);
        int karma = SswKarmaApi.getKarma(player);
        class_2561 message;

        // A natural crystal at karma -85 or lower starts the bleeding; both bounds are inclusive.
        if (LightsaberData.isNaturalCrystal(crystal) && karma <= CrystalRitualSystem.BLEEDING_KARMA_THRESHOLD) {
            CrystalRitualSystem.start(player, stack, hand, CrystalRitualSystem.TYPE_BLEEDING);
            return;
        }

        // A red crystal needs karma of 85 or higher to start the purification.
        if (crystal == LightsaberData.CRYSTAL_RED && karma >= CrystalRitualSystem.PURIFICATION_KARMA_THRESHOLD) {
            CrystalRitualSystem.start(player, stack, hand, CrystalRitualSystem.TYPE_PURIFICATION);
            return;
        }

        // Without enough karma, the player is told why instead; the onyx crystal gets its own message.
        if (LightsaberData.isNaturalCrystal(crystal)) {
            // A natural crystal whose karma is too high for bleeding lands here, for example at
            // karma 0. The onyx and already-purified messages are reached only for crystals that
            // are neither natural nor red.
            message = class_2561.method_43471("message.ssw.crystal_bleeding_locked");
        } else if (crystal == LightsaberData.CRYSTAL_RED) {
            message = class_2561.method_43471("message.ssw.crystal_purification_locked");
        } else if (crystal == LightsaberData.CRYSTAL_ONYX) {
            message = class_2561.method_43471("message.ssw.crystal_onyx_stable");
        } else {
            message = class_2561.method_43471("message.ssw.crystal_already_purified");
        }
        player.method_7353(message, true);
    }

    /**
     * Each step below runs only when level.field_9236 is false; the superclass is called in every
     * case.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
        // Defaults are reapplied whenever the stack is unconfigured or its model schema is not
        // current.
        if (!level.field_9236 && (!LightsaberData.isConfigured(stack) || !LightsaberData.hasCurrentModelSchema(stack))) {
            LightsaberData.ensureLegacyDefaults(stack);
        }
        // The hand checks compare by reference, so this exact stack must be the one in the main
        // hand or the off hand. A lit blade that is not held is switched off at once with
        // setActive, without the animation, and plays a retraction sound for its profile at volume
        // 0.65.
        if (!level.field_9236 && entity instanceof class_1657 player
                && LightsaberData.isActive(stack)
                && stack != player.method_6047()
                && stack != player.method_6079()) {
            LightsaberData.setActive(stack, false);
            SswSounds.TransitionSound transition = SswSounds.randomRetraction(player.method_59922(), LightsaberData.soundProfile(stack));
            level.method_8396(null, player.method_24515(), transition.sound(), class_3419.field_15248, 0.65F, 1.0F);
        }
        // This is the only call to tickBladeAnimation in this class, so animations started by the
        // use handler advance here.
        if (!level.field_9236 && LightsaberData.isBladeAnimating(stack)) {
            LightsaberData.tickBladeAnimation(stack);
        }
        super.method_7888(stack, level, entity, slot, selected);
    }

    /**
     * The superclass runs first. Then, server side only, an active blade that is not animating
     * plays a stab sound at the target. The pitch is 0.97 plus 0.06 times method_43057(), so a
     * value of 0.5 gives 1.0.
     */
    @Override
    public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) {
        super.method_59978(stack, target, attacker);
        if (!attacker.method_37908().field_9236
                && LightsaberCooking.isActiveLightsaber(stack)
                && !LightsaberData.isBladeAnimating(stack)) {
            attacker.method_37908().method_8396(
                    null,
                    target.method_24515(),
                    SswSounds.stab(LightsaberData.soundProfile(stack)),
                    class_3419.field_15248,
                    0.9F,
                    0.97F + attacker.method_59922().method_43057() * 0.06F
            );
        }
    }

    /**
     * Lines are added in a fixed order: on/off state (coloured differently for each), crystal,
     * owner if any, a cracked warning if cracked, the four parts, sound profile, controls, and
     * finally the superclass's lines.
     */
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471(LightsaberData.isActive(stack)
                ? "tooltip.ssw.lightsaber.active"
                : "tooltip.ssw.lightsaber.inactive")
                .method_27692(LightsaberData.isActive(stack) ? class_124.field_1075 : class_124.field_1080));
        tooltip.add(class_2561.method_43469(
                "tooltip.ssw.lightsaber.crystal",
                class_2561.method_43471(LightsaberData.crystalTranslationKey(LightsaberData.crystal(stack)))
        ).method_27692(class_124.field_1078));
        if (LightsaberData.hasOwner(stack)) {
            tooltip.add(class_2561.method_43469(
                    "tooltip.ssw.lightsaber.owner",
                    LightsaberData.ownerName(stack)
            ).method_27692(class_124.field_1065));
        }
        if (LightsaberData.isCracked(stack)) {
            tooltip.add(class_2561.method_43471("tooltip.ssw.lightsaber.cracked").method_27692(class_124.field_1079));
        }
        tooltip.add(partTooltip("emitter", LightsaberData.emitter(stack)));
        tooltip.add(partTooltip("switch", LightsaberData.saberSwitch(stack)));
        tooltip.add(partTooltip("grip", LightsaberData.grip(stack)));
        tooltip.add(partTooltip("pommel", LightsaberData.pommel(stack)));
        // The profile number is appended to the key, so profile 2 reads sound_profile.ssw.2.
        tooltip.add(class_2561.method_43469(
                "tooltip.ssw.lightsaber.sound",
                class_2561.method_43471("sound_profile.ssw." + LightsaberData.soundProfile(stack))
        ).method_27692(class_124.field_1062));
        tooltip.add(class_2561.method_43471("tooltip.ssw.lightsaber.controls").method_27692(class_124.field_1054));
        super.method_7851(stack, context, tooltip, flag);
    }

    /**
     * Builds a part line from two keys. For part grip and variant 3, this is
     * tooltip.ssw.lightsaber.grip with part.ssw.grip.3 as its argument.
     */
    private static class_2561 partTooltip(String part, int variant) {
        return class_2561.method_43469(
                "tooltip.ssw.lightsaber." + part,
                class_2561.method_43471("part.ssw." + part + "." + variant)
        ).method_27692(class_124.field_1063);
    }
}
