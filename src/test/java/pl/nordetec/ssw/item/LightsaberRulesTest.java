/*
 * Unit checks of LightsaberData, KyberCrystalData and LightsaberCooking on bare item stacks, with
 * no host world. Host.loadMods runs once before all tests so the registry lookups of the mod's
 * items succeed.
 */
package pl.nordetec.ssw.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pl.nordetec.ssw.SswIds;

class LightsaberRulesTest {
    @BeforeAll
    static void loadMod() {
        Host.loadMods();
    }

    private static class_1799 lightsaber() {
        return new class_1799(class_7923.field_41178.method_10223(SswIds.LIGHTSABER));
    }

    @Test
    void configureClampsPartsAndCrystal() {
        class_1799 saber = lightsaber();
        // Out-of-range inputs are normalised per field: emitter 7 becomes 4, switch -3 and grip 5
        // become 0, pommel 2 is kept, and crystal 42 becomes CRYSTAL_ONYX.
        LightsaberData.configure(saber, 7, -3, 5, 2, 42, true);
        assertEquals(4, LightsaberData.emitter(saber));
        assertEquals(0, LightsaberData.saberSwitch(saber));
        assertEquals(0, LightsaberData.grip(saber));
        assertEquals(2, LightsaberData.pommel(saber));
        assertEquals(LightsaberData.CRYSTAL_ONYX, LightsaberData.crystal(saber));
        assertTrue(LightsaberData.isActive(saber));
    }

    @Test
    void darkSwordSoundNeedsTheDarkSet() {
        class_1799 saber = lightsaber();
        LightsaberData.configure(saber, 2, 2, 2, 2, LightsaberData.CRYSTAL_ONYX, false);
        // The dark sword sound is accepted with parts 2,2,2,2 and an Onyx crystal. Changing the
        // crystal to blue falls back to SOUND_CHOSEN and blocks choosing it again.
        assertTrue(LightsaberData.setSoundProfile(saber, LightsaberData.SOUND_DARK_SWORD));
        LightsaberData.setCrystal(saber, LightsaberData.CRYSTAL_BLUE);
        assertEquals(LightsaberData.SOUND_CHOSEN, LightsaberData.soundProfile(saber));
        assertFalse(LightsaberData.setSoundProfile(saber, LightsaberData.SOUND_DARK_SWORD));
    }

    @Test
    void bladeAnimationRunsItsTicksThenClears() {
        class_1799 saber = lightsaber();
        LightsaberData.configure(saber, 0, 0, 0, 0, false);
        // A three-tick ignition marks the saber active at once with length 0. Each tick adds a
        // third, and after the third tick animation ends at full length.
        LightsaberData.startBladeAnimation(saber, true, 3);
        assertTrue(LightsaberData.isActive(saber));
        assertEquals(0.0F, LightsaberData.bladeLength(saber, 0.0F));
        LightsaberData.tickBladeAnimation(saber);
        assertEquals(1.0F / 3.0F, LightsaberData.bladeLength(saber, 0.0F), 1.0E-6F);
        LightsaberData.tickBladeAnimation(saber);
        LightsaberData.tickBladeAnimation(saber);
        assertFalse(LightsaberData.isBladeAnimating(saber));
        assertEquals(1.0F, LightsaberData.bladeLength(saber, 0.0F));
    }

    @Test
    void kyberColoursMapToLightsaberCrystals() {
        class_1799 kyber = new class_1799(class_7923.field_41178.method_10223(SswIds.KYBER_CRYSTAL));
        // A new kyber reads ICE and maps to the blue blade. Setting ICE explicitly reads back as
        // BLUE, while RED maps both ways with CRYSTAL_RED.
        assertEquals(KyberCrystalData.ICE, KyberCrystalData.color(kyber));
        assertEquals(LightsaberData.CRYSTAL_BLUE, KyberCrystalData.toLightsaberCrystal(kyber));
        KyberCrystalData.setColor(kyber, KyberCrystalData.RED);
        assertEquals(LightsaberData.CRYSTAL_RED, KyberCrystalData.toLightsaberCrystal(kyber));
        assertEquals(KyberCrystalData.RED, KyberCrystalData.fromLightsaberCrystal(LightsaberData.CRYSTAL_RED));
        KyberCrystalData.setColor(kyber, KyberCrystalData.ICE);
        assertEquals(KyberCrystalData.BLUE, KyberCrystalData.color(kyber));
        class_1799 onyx = new class_1799(class_7923.field_41178.method_10223(SswIds.ONYX_KYBER_CRYSTAL));
        assertEquals(KyberCrystalData.ONYX, KyberCrystalData.color(onyx));
    }

    @Test
    void onlyRawMeatIsCookedAndOnlyALitSaberCooks() {
        class_1799 cooked = LightsaberCooking.cookRawMeat(new class_1799(class_1802.field_8046, 3));
        assertSame(class_1802.field_8176, cooked.method_7909());
        // Cooking keeps the stack size (3 stays 3). A stack that is not raw meat comes back as the
        // same instance, not a copy.
        assertEquals(3, cooked.method_7947());
        class_1799 other = new class_1799(class_1802.field_8176, 2);
        assertSame(other, LightsaberCooking.cookRawMeat(other));

        class_1799 saber = lightsaber();
        LightsaberData.configure(saber, 0, 0, 0, 0, false);
        assertFalse(LightsaberCooking.isActiveLightsaber(saber));
        LightsaberData.setActive(saber, true);
        assertTrue(LightsaberCooking.isActiveLightsaber(saber));
    }
}
