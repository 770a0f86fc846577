/*
 * Runs client and server together in a host on a fresh temporary world and checks what the player
 * sees, hears and sends. That covers the force HUD and its saved visibility, the ability keys and
 * their network actions, the meditation, kyber colour and workbench screens, and how sabers are
 * drawn, lit and sounded. Every ForceAction reaching the server is captured by wrapping its
 * registered receiver once for the whole class. Each test starts a new host, lets ten ticks pass
 * and clears that record, so only actions the test itself caused are compared.
 */
package pl.nordetec.ssw.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_4264;
import net.minecraft.class_4597;
import net.minecraft.class_744;
import net.minecraft.class_7923;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.nordetec.ssw.SswIds;
import pl.nordetec.ssw.SswNetwork.ActionPayload;
import pl.nordetec.ssw.block.SaberForgeBlockEntity;
import pl.nordetec.ssw.force.ForceAction;
import pl.nordetec.ssw.force.ForcePose;
import pl.nordetec.ssw.force.ForcePoseNetworkBridge;
import pl.nordetec.ssw.item.KyberCrystalData;
import pl.nordetec.ssw.item.LightsaberData;
import pl.nordetec.ssw.menu.SaberForgeMenu;

import static pl.nordetec.ssw.force.ForceAction.*;

class SswClientTest {
    /** Every ForceAction the server received from the client, in order. */
    private static final List<ForceAction> ACTIONS = new ArrayList<>();
    /**
     * Key codes for host.client.key, used for modifiers and W, which the tests press and release
     * by hand instead of through host.key.
     */
    private static final int CTRL = 341, ALT = 342, SHIFT = 340, W = 87;

    /**
     * JUnit supplies a new directory per test, and both the host and the client config file live
     * under it.
     */
    @TempDir
    Path world;
    private Host host;

    @BeforeAll
    @SuppressWarnings("unchecked")
    static void recordActions() {
        // Mods must be loaded before the receiver map holds the handler to wrap. The original
        // handler is kept and still called after each action is logged, so the server behaves as
        // usual.
        Host.loadMods();
        var id = ActionPayload.TYPE.comp_2242();
        var served = (ServerPlayNetworking.PlayPayloadHandler<ActionPayload>) ServerPlayNetworking.RECEIVERS.get(id);
        ServerPlayNetworking.RECEIVERS.put(id, (ServerPlayNetworking.PlayPayloadHandler<ActionPayload>) (payload, context) -> {
            ACTIONS.add(payload.action());
            served.receive(payload, context);
        });
    }

    @BeforeEach
    void start() {
        host = Host.start(world);
        host.tick(10);
        // Ten ticks let start-up settle, and anything sent during them is discarded here.
        ACTIONS.clear();
    }

    @AfterEach
    void stop() {
        host.stop();
    }

    private static class_1799 stack(String path) {
        return new class_1799(class_7923.field_41178.method_10223(SswIds.id(path)));
    }

    private static class_1799 saber(int crystal, boolean lit) {
        class_1799 saber = stack("lightsaber");
        LightsaberData.configure(saber, 0, 0, 0, 0, crystal, lit);
        return saber;
    }

    /**
     * Returns the first child of the open screen whose label starts with label. Every child is
     * cast to a button, and orElseThrow fails the test when nothing matches.
     */
    private class_4264 button(String label) {
        return host.client.field_1755.method_25396().stream().map(child -> (class_4264) child)
                .filter(button -> button.method_25369().getString().startsWith(label)).findFirst().orElseThrow();
    }

    /**
     * Each call renders a fresh frame and returns its draw calls, so some tests call it only to
     * force a frame.
     */
    private List<class_4597.class_4598.Draw> draws() {
        return host.client.render().buffers.draws;
    }

    /**
     * Reads hud_visible from the client properties file under the world directory. It returns null
     * when the key is missing and throws when the file is absent.
     */
    private String hudSetting() throws Exception {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(world.resolve("config/ssw-client.properties"))) {
            properties.load(reader);
        }
        return properties.getProperty("hud_visible");
    }

    @Test
    void hudShowsForceSlotsAndStatusAndHTogglesItWithTheSettingSaved() throws Exception {
        // The HUD lists each slot's ability next to its key: PUSH on G, PULL on V, BARR on B.
        assertTrue(host.texts(false).containsAll(List.of("Force", "100 / 100", "PUSH", "G", "PULL", "V", "BARR", "B")));
        ClientForceNetworkBridge.send(MEDITATE);
        host.tick(1);
        assertTrue(host.texts(false).contains("Meditating: 20s left"), host.texts(false)::toString);
        // H hides the HUD, writes false to the config and reports it on the action bar. A second
        // press restores both.
        host.key("h", 1);
        assertTrue(host.texts(false).isEmpty());
        assertEquals("false", hudSetting());
        assertTrue(host.client.field_1724.messages.contains("[action bar] Force HUD hidden"));
        host.key("h", 1);
        assertFalse(host.texts(false).isEmpty());
        assertEquals("true", hudSetting());
    }

    @Test
    void abilityKeysPullModesWheelAndMeditationLock() {
        // Inputs in order: tap G, tap V, hold V for 12 ticks, Ctrl+V, Alt+V, a plain scroll and a
        // Shift scroll. Read in that order, the V hold gives a start/stop pair, Ctrl+V activates
        // slot 2 again, Alt+V gives a choke pair, and only one of the two scrolls sends a
        // rotation.
        host.key("g", 1);
        host.key("v", 1);
        host.key("v", 12);
        host.client.key(CTRL, true);
        host.key("v", 1);
        host.client.key(CTRL, false);
        host.client.key(ALT, true);
        host.key("v", 1);
        host.client.key(ALT, false);
        host.client.field_1729.scroll(1.0);
        host.client.key(SHIFT, true);
        host.client.field_1729.scroll(1.0);
        host.client.key(SHIFT, false);
        host.tick(1);
        assertEquals(List.of(ACTIVATE_SLOT_1, ACTIVATE_SLOT_2, HOLD_START, HOLD_STOP, ACTIVATE_SLOT_2,
                CHOKE_START, CHOKE_STOP, ROTATE_ABILITIES_PREVIOUS), ACTIONS);
        // After one rotation back, LEAP takes the first slot and the others shift down a key. The
        // texts after the Force title then read LEAP G, PUSH V, PULL B.
        assertEquals(List.of("LEAP", "G", "PUSH", "V", "PULL", "B"), host.texts(false).subList(1, 7));

        ClientForceNetworkBridge.send(MEDITATE);
        host.tick(1);
        ACTIONS.clear();
        // While meditating, holding W must not move the player forward. Instead it sends exactly
        // one CANCEL_MEDITATION.
        host.client.key(W, true);
        host.tick(1);
        host.client.key(W, false);
        class_744 input = host.client.field_1724.field_3913;
        assertFalse(input.field_3910);
        assertTrue(input.field_3903);
        assertEquals(List.of(CANCEL_MEDITATION), ACTIONS);
    }

    @Test
    void meditationScreenUpgradesReordersAndMeditates() {
        // Ten levels pay for exactly one Force Push upgrade. Afterwards the player has 0 and the
        // Push 2/5 button is inactive, while Kinetic Reach is inactive from the start.
        host.player.field_7520 = 10;
        host.key("m", 1);
        assertInstanceOf(MeditationScreen.class, host.client.field_1755);
        assertTrue(host.click("Skills"));
        assertFalse(button("◇ Kinetic Reach").field_22763);
        assertTrue(host.click("◆ Force Push"));
        host.tick(1);
        assertEquals(0, host.player.field_7520);
        assertFalse(button("◆ Force Push  2/5").field_22763);

        assertTrue(host.click("Loadout"));
        // The down arrow on the first loadout row sends ORDER_0_DOWN, which puts Pull ahead of
        // Push.
        assertTrue(host.click("↓"));
        host.tick(1);
        assertTrue(host.texts(true).containsAll(List.of("1  Force Pull", "2  Force Push")));

        // Meditate sends MEDITATE and closes the screen. ACTIONS then holds the three screen
        // choices in the order they were made.
        assertTrue(host.click("Meditation"));
        assertTrue(host.click("Meditate"));
        host.tick(1);
        assertNull(host.client.field_1755);
        assertEquals(List.of(UPGRADE_PUSH, ORDER_0_DOWN, MEDITATE), ACTIONS);
        assertTrue(host.player.messages.contains("[action bar] You begin to meditate..."));
    }

    @Test
    void kyberUseOpensTheColourScreenWhoseButtonColoursTheCrystal() {
        // The right mouse button uses the held crystal. The colour screen has eight children, and
        // Green both sends SELECT_KYBER_GREEN and colours the held stack.
        host.player.method_6122(class_1268.field_5808, stack("kyber_crystal"));
        host.tick(1);
        host.client.field_1729.button(1, 1);
        assertInstanceOf(KyberColorScreen.class, host.client.field_1755);
        assertEquals(8, host.client.field_1755.method_25396().size());
        assertTrue(host.click("Green"));
        assertNull(host.client.field_1755);
        assertEquals(List.of(SELECT_KYBER_GREEN), ACTIONS);
        assertEquals(KyberCrystalData.GREEN, KyberCrystalData.color(host.player.method_6047()));
    }

    @Test
    void shiftHeldUseClaimsALitSaberAndOpensNoColourScreenForAKyber() {
        host.player.method_6122(class_1268.field_5808, saber(LightsaberData.CRYSTAL_BLUE, true));
        // Shift stays held for both uses. On a lit saber it claims ownership, and on a kyber
        // crystal it keeps the colour screen from opening.
        host.client.key(SHIFT, true);
        host.client.field_1729.button(1, 1);
        assertTrue(LightsaberData.hasOwner(host.player.method_6047()));
        host.player.method_6122(class_1268.field_5808, stack("kyber_crystal"));
        host.client.field_1729.button(1, 1);
        assertNull(host.client.field_1755);
    }

    @Test
    void aClaimInsideTheSabersCooldownAfterAReleaseIsIgnored() {
        class_1799 saber = saber(LightsaberData.CRYSTAL_BLUE, true);
        LightsaberData.setOwner(saber, host.player);
        host.player.method_6122(class_1268.field_5808, saber);
        // The saber is already owned, so the first Shift use releases it. The second use falls
        // inside the cooldown and changes nothing, and eight ticks later a claim succeeds.
        host.client.key(SHIFT, true);
        host.client.field_1729.button(1, 1);
        host.client.field_1729.button(1, 1);
        assertFalse(LightsaberData.hasOwner(saber));
        host.tick(8);
        host.client.field_1729.button(1, 1);
        assertTrue(LightsaberData.hasOwner(saber));
    }

    @Test
    void workbenchScreenTakesPartsShowsThePreviewAndPicksSounds() {
        // The workbench block is set directly and the parts go to inventory slots 1 to 8, leaving
        // the held slot 0 empty for using the block.
        class_2338 pos = new class_2338(2, 0, 0);
        host.level.method_8652(pos, class_7923.field_41175.method_10223(SswIds.SABER_WORKBENCH).method_9564());
        String[] parts = {"blade_emitter", "control_box_switch", "ridged_grip", "ring_pommel", "focusing_lens",
                "diatium_power_cell", "power_field_conductor", "kyber_crystal"};
        for (int slot = 0; slot < parts.length; slot++) {
            host.player.method_31548().field_7547.set(slot + 1, stack(parts[slot]));
        }
        host.level.method_8320(pos).method_55780(host.level, host.player, new class_3965(new class_243(2.5, 1, 0.5), class_2350.field_11036, pos, false));
        assertInstanceOf(SaberForgeScreen.class, host.client.field_1755);
        // Before any part is added, the screen draws no saber preview.
        assertTrue(draws().isEmpty());
        // The 256 by 166 panel is centred. Clicks start 34 px in with an 18 px pitch, so loop slot
        // 3 is clicked at left + 88, top + 150, and each Shift click moves one part into the
        // forge.
        int left = (host.client.guiWidth - 256) / 2, top = (host.client.guiHeight - 166) / 2;
        host.client.key(SHIFT, true);
        for (int slot = 0; slot < parts.length; slot++) {
            host.client.field_1729.click(left + 34 + slot * 18, top + 150, 0);
        }
        host.client.key(SHIFT, false);
        SaberForgeMenu menu = (SaberForgeMenu) host.player.field_7512;
        // With all parts in, the result slot holds a lightsaber and the preview adds at least 24
        // draw calls.
        assertTrue(menu.field_7761.get(menu.method_48360()).method_7677().method_31574(class_7923.field_41178.method_10223(SswIds.LIGHTSABER)));
        assertTrue(draws().size() >= 24);
        assertTrue(host.texts(true).containsAll(List.of("Saber Workbench", "Build Mode", "Blade Sound")));
        // Sound rows are 13 px apart from top + 92 and are clicked 5 px inside. Row 1 at top + 110
        // selects profile 1, while row 4 at top + 149 is refused and profile 1 stays selected.
        host.client.field_1729.click(left + 200, top + 92 + 13 + 5, 0);
        assertEquals(1, menu.selectedSoundProfile());
        host.client.field_1729.click(left + 200, top + 92 + 4 * 13 + 5, 0);
        assertEquals(1, menu.selectedSoundProfile());
    }

    @Test
    void saberDrawnFromPartsWithColouredScaledBladeLyingDroppedOnWorkbenchAndArmsPosed() {
        // A dropped saber switched on after spawning still draws 24 calls, all white, with no
        // blade tint. Marking it removed keeps it out of the later counts.
        class_1542 dropped = new class_1542(host.level, 3.5, 0, 0.5, saber(LightsaberData.CRYSTAL_RED, false));
        host.level.method_8649(dropped);
        LightsaberData.setActive(dropped.method_6983(), true);
        List<class_4597.class_4598.Draw> lying = draws();
        assertEquals(24, lying.size());
        assertTrue(lying.stream().allMatch(draw -> draw.color() == 0xFFFFFFFF));
        dropped.removed = true;

        class_2338 pos = new class_2338(2, 0, 0);
        // A lit saber placed in the workbench is drawn with the same 24 calls.
        host.level.method_8652(pos, class_7923.field_41175.method_10223(SswIds.SABER_WORKBENCH).method_9564());
        ((SaberForgeBlockEntity) host.level.method_8321(pos)).method_5447(0, saber(LightsaberData.CRYSTAL_RED, true));
        assertEquals(24, draws().size());
        class_1799 held = saber(LightsaberData.CRYSTAL_RED, false);
        // One tick into a two-tick extension, the held saber draws 48 plain calls plus 12 in the
        // blade tint. The blade's y scale is expected at 0.5 × 1.1 = 0.55.
        LightsaberData.startBladeAnimation(held, true, 2);
        LightsaberData.tickBladeAnimation(held);
        host.player.method_6122(class_1268.field_5808, held);
        List<class_4597.class_4598.Draw> shown = draws();
        List<class_4597.class_4598.Draw> blade = shown.stream().filter(draw -> draw.color() == 0xFFEB1E27).toList();
        assertEquals(48, shown.size() - blade.size());
        assertEquals(12, blade.size());
        assertEquals(0.5F * 1.1F, blade.get(0).pose().getScale(new Vector3f()).y, 1.0E-4F);

        // The pose is sent for 20 ticks. Each draws() call renders a frame, which updates the
        // cached player model, so both arms read -1.35 at once and 0 after 20 ticks.
        ForcePoseNetworkBridge.send(host.player, ForcePose.TWO_HANDS, 20);
        draws();
        var model = host.client.field_1769.playerModels.get(host.player.method_5628());
        assertEquals(-1.35F, model.field_3401.field_3654);
        assertEquals(-1.35F, model.field_27433.field_3654);
        host.tick(20);
        draws();
        assertEquals(0.0F, model.field_3401.field_3654, 1.0E-6F);
    }

    @Test
    void humWhileLitSwingOnAttackButNotOnTheToggleClick() {
        // The right button toggles the saber on and starts a looping hum with no swing sound. Only
        // the left-button attack plays a swing.
        host.player.method_6122(class_1268.field_5808, saber(LightsaberData.CRYSTAL_BLUE, false));
        host.tick(1);
        List<String> log = host.client.soundManager.log;
        host.client.field_1729.button(1, 1);
        host.tick(40);
        assertTrue(LightsaberData.isActive(host.player.method_6047()));
        assertTrue(log.stream().anyMatch(line -> line.contains("_hum") && line.contains("looping")), log::toString);
        assertFalse(log.stream().anyMatch(line -> line.contains("_swing")));
        host.client.field_1729.button(0, 1);
        host.tick(1);
        assertTrue(log.stream().anyMatch(line -> line.startsWith("play ssw:lightsaber_") && line.contains("_swing")));
        // The log is cleared so the switch-off checks see only sounds from that point on.
        log.clear();
        host.tick(10);
        // Switching off stops the hum and again plays no swing.
        host.client.field_1729.button(1, 1);
        host.tick(40);
        assertFalse(LightsaberData.isActive(host.player.method_6047()));
        assertTrue(log.stream().anyMatch(line -> line.startsWith("stop ") && line.contains("_hum")));
        assertFalse(log.stream().anyMatch(line -> line.contains("_swing")));
    }

    @Test
    void litSaberLightsNearbyBlocksAndEntities() {
        // Kyber ore at (1,0,0) and an item entity beside it give a block and an entity to light.
        // With no saber held, every draw has light 0.
        class_2338 stone = new class_2338(1, 0, 0);
        host.level.method_8652(stone, class_7923.field_41175.method_10223(SswIds.KYBER_CRYSTAL_ORE).method_9564());
        host.level.method_8649(new class_1542(host.level, 1.5, 0, 0.5, stack("ridged_grip")));
        assertTrue(draws().stream().allMatch(draw -> draw.light() == 0));
        // Holding the lit saber marks section (0,0,0) for rebuild and lights the ore and every
        // drawn thing. Emptying the hand returns both to 0.
        host.player.method_6122(class_1268.field_5808, saber(LightsaberData.CRYSTAL_BLUE, true));
        host.tick(1);
        assertTrue(host.client.field_1769.dirtySections.contains(List.of(0, 0, 0)));
        assertTrue(draws().stream().allMatch(draw -> draw.light() > 0));
        assertTrue(host.client.field_1769.blockLight.get(stone) > 0);
        host.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        host.tick(1);
        assertTrue(draws().stream().allMatch(draw -> draw.light() == 0));
        assertEquals(0, host.client.field_1769.blockLight.get(stone));
    }
}
