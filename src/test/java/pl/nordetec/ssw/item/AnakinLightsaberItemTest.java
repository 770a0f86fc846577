/*
 * Checks the lightsaber item's player-facing behaviour on a HostTestBase host. Plain use toggles
 * the blade with a timed sound-driven animation, while sneaking use either handles ownership on a
 * lit saber or starts a crystal ritual on an unlit one. The last test covers the name, the
 * tooltip, a saber-mastery attribute bonus, hit sounds, cracked-saber particles, and switching off
 * once the saber leaves the hand. Results are read from the player's message list, the level's
 * recorded effects list and LightsaberData.
 */
package pl.nordetec.ssw.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import pl.nordetec.ssw.HostTestBase;
import pl.nordetec.ssw.SswIds;
import pl.nordetec.ssw.SswNetwork;
import pl.nordetec.ssw.force.ForceAction;

class AnakinLightsaberItemTest extends HostTestBase {
    @Test
    void useIgnitesAndRetractsOnTimeAndSneakUseClaimsOrReleasesOwnership() {
        class_1799 saber = saberInHand(LightsaberData.CRYSTAL_BLUE, false);
        use(saber, false);
        assertEquals("[action bar] Lightsaber ignited", last());
        String sound = host.level.effects.getLast();
        assertTrue(sound.startsWith("sound ssw:lightsaber_chosen_out_"), sound);
        // The sound id ends in a digit 1 to 4 picking the ignition variant, and this table gives
        // each variant's length in ticks. For example "..._out_3" maps to index 2, which is 27
        // ticks.
        int duration = new int[]{26, 22, 27, 18}[sound.charAt("sound ssw:lightsaber_chosen_out_".length()) - '1'];
        // One tick short of the variant's length the blade is still animating. The final tick
        // completes it at full length 1.0.
        host.tick(duration - 1);
        assertTrue(LightsaberData.isActive(saber) && LightsaberData.isBladeAnimating(saber));
        host.tick(1);
        assertEquals(1.0F, LightsaberData.bladeLength(saber, 0.0F));

        // On a lit saber, sneaking use toggles ownership: the first use binds it, the second
        // releases it. A saber owned by someone else is refused and stays theirs.
        use(saber, true);
        assertEquals("[action bar] This lightsaber is now bound to Player", last());
        assertTrue(LightsaberData.hasOwner(saber));
        use(saber, true);
        assertEquals("[action bar] You released your bond with this lightsaber", last());
        LightsaberData.setOwner(saber, host.server.join(new GameProfile(UUID.randomUUID(), "Other")));
        use(saber, true);
        assertEquals("[action bar] This lightsaber belongs to Other", last());
        assertFalse(LightsaberData.isOwnedBy(saber, host.player));

        use(saber, false);
        assertEquals("[action bar] Lightsaber retracted", last());
        assertTrue(host.level.effects.getLast().startsWith("sound ssw:lightsaber_chosen_in_"));
        assertFalse(LightsaberData.isActive(saber));
    }

    @Test
    void sneakUseOnAnUnlitBladeBleedsOrPurifiesTheCrystalOrSaysWhyNot() {
        class_1799 saber = saberInHand(LightsaberData.CRYSTAL_BLUE, false);
        use(saber, true);
        // The ritual needs karma -85 or lower; at -85 exactly it starts. A second attempt while it
        // runs is refused.
        assertEquals("[action bar] Only one steeped in the dark side (karma -85 or lower) can bleed this crystal", last());
        host.command("/karma set -85");
        use(saber, true);
        assertEquals("[action bar] You pour your anger into the crystal. Stay still while it bleeds...", last());
        use(saber, true);
        assertEquals("[action bar] A crystal ritual is already in progress", last());
        host.player.method_18800(1.0, 0.0, 0.0);
        // The motion set at 343 is cancelled, so x stays 0.5 during the ritual. The crystal
        // changes only on tick 1200, not at 1199.
        host.tick(1199);
        assertEquals(0.5, host.player.method_23317());
        assertEquals(LightsaberData.CRYSTAL_BLUE, LightsaberData.crystal(saber));
        host.tick(1);
        assertEquals(LightsaberData.CRYSTAL_RED, LightsaberData.crystal(saber));
        assertEquals("[action bar] The crystal has bled. Its blade now burns red", last());

        host.command("/karma set 84");
        use(saber, true);
        // Purifying a bled crystal needs karma 85 or higher: 84 is refused, and 85 completes after
        // 1200 ticks. A purified crystal cannot be purified again.
        assertEquals("[action bar] Only one devoted to the light side (karma 85 or higher) can heal a bled crystal", last());
        host.command("/karma set 85");
        use(saber, true);
        host.tick(1200);
        assertEquals(LightsaberData.CRYSTAL_WHITE, LightsaberData.crystal(saber));
        assertEquals("[action bar] The crystal is purified. Its blade now burns white", last());
        use(saber, true);
        assertEquals("[action bar] This crystal has already been purified", last());
    }

    @Test
    void theItemShowsItsStateSwitchesOffOutOfHandAndHitsHarderWhileLit() {
        class_1799 saber = saberInHand(LightsaberData.CRYSTAL_BLUE, false);
        assertEquals("Lightsaber", saber.method_7964().getString());
        LightsaberData.setOwner(saber, host.player);
        assertEquals("Player's Lightsaber", saber.method_7964().getString());
        List<class_2561> tooltip = new ArrayList<>();
        saber.method_7909().method_7851(saber, class_1792.class_9635.field_51353, tooltip, class_1836.field_41070);
        // The first three tooltip lines show blade state, crystal colour and owner, in that order.
        assertEquals(List.of("Blade retracted", "Crystal: Blue", "Owner: Player"),
                tooltip.subList(0, 3).stream().map(class_2561::getString).toList());

        host.player.field_7520 = 25;
        for (ForceAction action : new ForceAction[]{ForceAction.UPGRADE_PUSH, ForceAction.UPGRADE_KINETIC_MINOR, ForceAction.UPGRADE_SABER_MASTERY}) {
            ServerPlayNetworking.receive(host.player, new SswNetwork.ActionPayload(action));
        }
        host.tick(1);
        // With UPGRADE_SABER_MASTERY bought, field_23721 stays at 1.0 while the saber is unlit and
        // reads 11.6 once it is lit. That is checked after a tick each time.
        assertEquals(1.0, host.player.method_26825(class_5134.field_23721));
        LightsaberData.setActive(saber, true);
        host.tick(1);
        assertEquals(11.6, host.player.method_26825(class_5134.field_23721), 1.0E-9);

        class_1642 zombie = class_1299.field_6051.method_5883(host.level);
        zombie.method_5814(0.5, 0.0, 1.5);
        host.level.method_8649(zombie);
        host.player.method_7324(zombie);
        assertTrue(host.level.effects.getLast().startsWith("sound ssw:lightsaber_chosen_stab"));

        LightsaberData.setCracked(saber, true);
        // Fixes the player's random seed so the cracked-saber particle check over 80 ticks is
        // repeatable. The effects list is cleared first so only new entries count.
        host.player.method_59922().method_43052(1L);
        host.level.effects.clear();
        host.tick(80);
        assertTrue(host.level.effects.stream().anyMatch(effect -> effect.startsWith("particles minecraft:field_29644 x3")));

        host.player.method_31548().method_5447(5, saber);
        // With the saber moved to slot 5 and slot 0 emptied, the next tick switches the blade off
        // and plays the retract sound.
        host.player.method_31548().method_5447(0, class_1799.field_8037);
        host.tick(1);
        assertFalse(LightsaberData.isActive(saber));
        assertTrue(host.level.effects.getLast().startsWith("sound ssw:lightsaber_chosen_in_"));
    }

    private class_1799 saberInHand(int crystal, boolean active) {
        class_1799 saber = new class_1799(class_7923.field_41178.method_10223(SswIds.LIGHTSABER));
        // All four part indices are 0, and the caller chooses the crystal and the lit state.
        LightsaberData.configure(saber, 0, 0, 0, 0, crystal, active);
        host.player.method_6122(class_1268.field_5808, saber);
        return saber;
    }

    private void use(class_1799 saber, boolean sneaking) {
        // Sets the sneaking flag before the use call, since the item picks its behaviour from that
        // flag.
        host.player.method_5660(sneaking);
        saber.method_7909().method_7836(host.level, host.player, class_1268.field_5808);
    }

    private String last() {
        return host.player.messages.getLast();
    }
}
