/*
 * Drives the saber workbench through its menu the way a player would. A helper places the block
 * from its item and uses it, so the player's open menu is the forge menu. A second helper clicks a
 * slot while carrying a chosen stack. The tests cover building a saber from eight parts and
 * choosing its sound, rebuilding a saber put into the workbench and keeping it through a restart
 * and a block break, and a force light that clears itself after eight ticks.
 */
package pl.nordetec.ssw.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;


import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1713;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3914;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import pl.nordetec.ssw.HostTestBase;
import pl.nordetec.ssw.SswIds;
import pl.nordetec.ssw.item.AnakinLightsaberItem;
import pl.nordetec.ssw.item.KyberCrystalData;
import pl.nordetec.ssw.item.LightsaberData;
import pl.nordetec.ssw.menu.SaberForgeMenu;

class SaberForgeTest extends HostTestBase {
    private static final class_2338 POS = new class_2338(2, 0, 0);
    /**
     * Menu index of the slot that takes a whole saber to rebuild. The first test also checks that
     * a shift-click on the result never lands here.
     */
    private static final int SABER_SLOT = 45;
    /**
     * Looks up the item registered under the mod's id for path and passes count straight into the
     * new stack.
     */
    private static class_1799 stack(String path, int count) {
        return new class_1799(class_7923.field_41178.method_10223(SswIds.id(path)), count);
    }

    private SaberForgeMenu placeAndOpen() {
        // The hit is on the top face of the block below POS, so using the workbench item places it
        // at POS. The same hit point is then reused to use the placed block, which opens the menu.
        // The cast fails if any other menu is open.
        class_3965 hit = new class_3965(new class_243(2.5, 0.0, 0.5), class_2350.field_11036, POS.method_10074(), false);
        class_1799 item = stack("saber_workbench", 1);
        ((class_1747) item.method_7909()).method_7712(new class_1750(host.player, class_1268.field_5808, item, hit));
        host.level.method_8320(POS).method_55780(host.level, host.player, new class_3965(hit.method_17784(), class_2350.field_11036, POS, false));
        return (SaberForgeMenu) host.player.field_7512;
    }

    /**
     * Sets the carried stack first and then sends a plain left-click, so the slot receives, swaps
     * or yields its contents against exactly that stack.
     */
    private void click(SaberForgeMenu menu, int slot, class_1799 carried) {
        menu.method_34254(carried);
        menu.method_7593(slot, 0, class_1713.field_7790, host.player);
    }

    @Test
    void eightPartsMakeALightsaberWithAChosenSoundAndTakingItUsesOneOfEach() {
        // Two of each part go into slots 0 to 7, so one build still leaves a part in every slot.
        // Slot 8 holds the preview.
        SaberForgeMenu menu = placeAndOpen();
        String[] parts = {"precision_emitter", "slim_switch", "alloy_grip", "capped_pommel", "focusing_lens",
                "diatium_power_cell", "power_field_conductor", "kyber_crystal"};
        for (int slot = 0; slot < parts.length; slot++) {
            click(menu, slot, stack(parts[slot], 2));
        }
        assertTrue(menu.field_7761.get(8).method_7677().method_7909() instanceof AnakinLightsaberItem);
        // With the ordinary crystal, sound button 4 is refused, while button 2 is accepted and
        // written into the preview saber.
        assertFalse(menu.method_7604(host.player, SaberForgeMenu.SOUND_BUTTON_BASE + 4));
        assertTrue(menu.method_7604(host.player, SaberForgeMenu.SOUND_BUTTON_BASE + 2));
        assertEquals(2, LightsaberData.soundProfile(menu.field_7761.get(8).method_7677()));

        // Swapping the onyx crystal into slot 7 makes button 4 available. The displaced kyber
        // stack becomes the carried stack, and the next click replaces it with empty.
        click(menu, 7, stack("onyx_kyber_crystal", 1));
        assertTrue(menu.method_7604(host.player, SaberForgeMenu.SOUND_BUTTON_BASE + 4));
        // Counts are recorded before taking, so the loop below can show that one take uses exactly
        // one of each part: 2 becomes 1, and the single onyx becomes 0.
        int[] counts = new int[8];
        for (int slot = 0; slot < 8; slot++) {
            counts[slot] = menu.field_7761.get(slot).method_7677().method_7947();
        }
        click(menu, 8, class_1799.field_8037);
        class_1799 saber = menu.method_34255();
        assertEquals(LightsaberData.SOUND_DARK_SWORD, LightsaberData.soundProfile(saber));
        assertEquals(LightsaberData.CRYSTAL_ONYX, LightsaberData.crystal(saber));
        for (int slot = 0; slot < 8; slot++) {
            assertEquals(counts[slot] - 1, menu.field_7761.get(slot).method_7677().method_7947());
        }
        assertTrue(menu.field_7761.get(8).method_7677().method_7960());

        // Only slot 7 was emptied by the take, so only it gets a fresh kyber crystal. Every other
        // slot still holds one part.
        for (int slot = 0; slot < parts.length; slot++) {
            if (menu.field_7761.get(slot).method_7677().method_7960()) {
                click(menu, slot, stack(parts[slot], 1));
            }
        }
        // A shift-click on the result moves the saber into the player's inventory rather than the
        // rebuild slot. It also uses up the last of each part, so slot 0 ends empty.
        menu.method_7593(8, 0, class_1713.field_7794, host.player);
        assertTrue(menu.field_7761.get(SABER_SLOT).method_7677().method_7960());
        assertTrue(host.player.method_31548().field_7547.stream().anyMatch(s -> s.method_7909() instanceof AnakinLightsaberItem));
        assertTrue(menu.field_7761.get(0).method_7677().method_7960());
    }

    @Test
    void aSaberInTheWorkbenchIsRebuiltKeptWithTheWorldAndDroppedWhenBroken() {
        // Yaw 90 makes the placed workbench face east, as asserted next.
        host.player.method_36456(90.0F);
        SaberForgeMenu menu = placeAndOpen();
        assertEquals(class_2350.field_11034, host.level.method_8320(POS).method_11654(SaberForgeBlock.FACING));
        class_1799 saber = stack("lightsaber", 1);
        // Builds an unlit saber with every part index set to 0.
        LightsaberData.configure(saber, 0, 0, 0, 0, false);
        click(menu, SABER_SLOT, saber);
        // While a saber sits in the rebuild slot, the part slots hold its parts. Swapping in a
        // shrouded emitter hands back a blade emitter, and swapping in a red crystal hands back a
        // blue one.
        click(menu, 0, stack("shrouded_emitter", 1));
        assertSame(class_7923.field_41178.method_10223(SswIds.id("blade_emitter")), menu.method_34255().method_7909());
        class_1799 red = stack("kyber_crystal", 1);
        KyberCrystalData.setColor(red, KyberCrystalData.RED);
        click(menu, 7, red);
        assertEquals(KyberCrystalData.BLUE, KyberCrystalData.color(menu.method_34255()));
        // The screen is closed and a second menu is built directly on the same position. The saber
        // put into that menu is returned to the inventory when it closes.
        host.player.method_7346();
        SaberForgeMenu own = new SaberForgeMenu(1, host.player.method_31548(), class_3914.method_17392(host.level, POS));
        click(own, SABER_SLOT, stack("lightsaber", 1));
        own.method_7595(host.player);
        assertTrue(host.player.method_31548().field_7547.stream().anyMatch(s -> s.method_7909() instanceof AnakinLightsaberItem));

        // Restarting the host on the same world checks that the block entity kept the saber
        // rebuilt through the first menu, with emitter 1 and the red crystal.
        host.stop();
        host = Host.start(world);
        class_1799 kept = ((SaberForgeBlockEntity) host.level.method_8321(POS)).method_5438(0);
        assertEquals(1, LightsaberData.emitter(kept));
        assertEquals(LightsaberData.CRYSTAL_RED, LightsaberData.crystal(kept));

        // Breaking the block with drops enabled must spawn an item entity carrying that same
        // rebuilt saber.
        host.level.method_22352(POS, true);
        class_1542 dropped = (class_1542) host.level.entities.stream().filter(e -> e instanceof class_1542).findFirst().orElseThrow();
        assertEquals(1, LightsaberData.emitter(dropped.method_6983()));
    }

    @Test
    void aForceLightRemovesItselfEightTicksAfterItIsPlaced() {
        // The light is set directly, so the count starts at placement: it is still there after
        // seven ticks and is air after the eighth.
        class_2248 light = class_7923.field_41175.method_10223(SswIds.FORCE_LIGHT);
        host.level.method_8652(POS, light.method_9564());
        host.tick(7);
        assertSame(light, host.level.method_8320(POS).method_26204());
        host.tick(1);
        assertTrue(host.level.method_8320(POS).method_26215());
    }
}
