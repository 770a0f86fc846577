/*
 * A sound that stays at one player while they hold a fully extended lightsaber with a matching
 * sound profile. The constructor picks the sound from SswSounds.hum(soundProfile), sets fixed
 * playback fields and places the sound at the player. method_16896 ends it through method_24876
 * when player.method_31481() is true or method_5805() is false. It also ends when neither the
 * method_6047 nor the method_6079 stack qualifies; otherwise the sound follows the player.
 * soundProfile() lets callers compare a playing sound with a stack's profile.
 */
package pl.nordetec.ssw.client;

import net.minecraft.class_1101;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

import pl.nordetec.ssw.item.LightsaberCooking;
import pl.nordetec.ssw.item.LightsaberData;
import pl.nordetec.ssw.sound.SswSounds;

public final class LightsaberHumSound extends class_1101 {
    private final class_1657 player;
    private final int soundProfile;

    public LightsaberHumSound(class_1657 player, int soundProfile) {
        super(SswSounds.hum(soundProfile), class_3419.field_15248, class_5819.method_43047());
        this.player = player;
        this.soundProfile = soundProfile;
        this.field_5446 = true;
        this.field_5451 = 0;
        this.field_5442 = 0.55F;
        this.field_5441 = 1.0F;
        updatePosition();
    }

    @Override
    public void method_16896() {
        // Both hand stacks are checked, so moving the saber between hands keeps the sound alive. A
        // blade that is still animating, inactive or of another profile ends it.
        if (player.method_31481() || !player.method_5805()
                || (!isFullyExtendedWithProfile(player.method_6047())
                && !isFullyExtendedWithProfile(player.method_6079()))) {
            method_24876();
            return;
        }
        updatePosition();
    }

    /**
     * Public entry so callers can end the sound without waiting for the next method_16896 check.
     */
    public void stopSound() {
        method_24876();
    }

    public int soundProfile() {
        return soundProfile;
    }

    private void updatePosition() {
        field_5439 = player.method_23317();
        // Offset by +1.0 on the second coordinate from the player's position.
        field_5450 = player.method_23318() + 1.0D;
        field_5449 = player.method_23321();
    }

    private static boolean isFullyExtended(class_1799 stack) {
        return LightsaberCooking.isActiveLightsaber(stack) && !LightsaberData.isBladeAnimating(stack);
    }

    /**
     * The profile must match, so a saber with a different profile cannot keep this instance alive.
     */
    private boolean isFullyExtendedWithProfile(class_1799 stack) {
        return isFullyExtended(stack) && LightsaberData.soundProfile(stack) == soundProfile;
    }
}
