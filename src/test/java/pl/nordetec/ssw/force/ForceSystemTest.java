/*
 * Drives the Force and karma systems end to end on a HostTestBase host. Each test sends
 * ForceAction values through ServerPlayNetworking.receive, advances the world with host.tick, and
 * then checks three things: the player's ForceProfile from ForceSavedData, the player's action-bar
 * messages, and entity motion or flags. Steps inside a method build on each other, so upgrades
 * bought first decide which abilities later sit in slots 1 to 3 and what they cost. Two tests stop
 * and restart the host on the same world folder to check what the profile store reads back from
 * disk.
 */
package pl.nordetec.ssw.force;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.nordetec.ssw.force.ForceAction.*;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1604;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1493;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8710;

import org.junit.jupiter.api.Test;

import pl.nordetec.ssw.HostTestBase;
import pl.nordetec.ssw.SswIds;
import pl.nordetec.ssw.SswNetwork;
import pl.nordetec.ssw.api.SswKarmaApi;
import pl.nordetec.ssw.item.LightsaberData;

class ForceSystemTest extends HostTestBase {
    @Test
    void killsChangeKarmaAndShowTheSignedChange() {
        class_1646 baby = spawn(class_1299.field_6077, 0.5, 5.0);
        baby.method_7217(true);
        class_1493 wolf = spawn(class_1299.field_6055, 0.5, 3.0);
        wolf.method_6170(host.player);
        class_1604 raider = spawn(class_1299.field_6105, 0.5, 5.0);
        // Puts this raider into a raid started at its own position. Killing it at 58 then yields
        // "Defended a village from a raid" rather than the plain raider message that 57 produces,
        // and the tick at 62 reports the raid as won.
        host.level.startRaid(raider.method_24515()).method_16505(1, raider);
        kill(spawn(class_1299.field_6077, 0.5, 5.0), host.player);
        kill(baby, host.player);
        kill(spawn(class_1299.field_6147, 0.5, 5.0), host.player);
        kill(spawn(class_1299.field_6105, 0.5, 5.0), host.player);
        kill(raider, host.player);
        kill(spawn(class_1299.field_6051, 0.5, 5.0), host.player);
        kill(spawn(class_1299.field_6051, 0.5, 5.0), wolf);
        // This entity ends through method_5768 and not through kill(). The expected list has no
        // message for it: seven kill() calls plus "Raid won" make exactly the eight entries.
        spawn(class_1299.field_6051, 0.5, 5.0).method_5768();
        host.tick(1);
        // Every kill here, including the one made by the wolf at 60, is reported in kill order on
        // the player's action bar.
        assertEquals(List.of("[action bar] Killed a villager: -15 karma", "[action bar] Killed a baby villager: -30 karma",
                "[action bar] Killed an iron golem: -10 karma", "[action bar] Killed a raider: +3 karma",
                "[action bar] Defended a village from a raid: +5 karma", "[action bar] Killed a hostile mob: +1 karma",
                "[action bar] Killed a hostile mob: +1 karma", "[action bar] Raid won: +25 karma"), host.player.messages);
        // Sum of the eight changes: -15 - 30 - 10 + 3 + 5 + 1 + 1 + 25 = -20, so every message was
        // also applied to the stored karma.
        assertEquals(-20, SswKarmaApi.getKarma(host.player));
    }

    @Test
    void abilitiesSpendForceRegenerateAndRefuseWhenLockedOrLow() {
        // field_7520 is the pool the UPGRADE_ actions draw from; the legacy test shows it dropping
        // from 20 to 5 after two upgrades. 100 is enough for all ten upgrades below.
        host.player.field_7520 = 100;
        send(UPGRADE_PUSH, UPGRADE_KINETIC_MINOR, UPGRADE_PULL, UPGRADE_BARRIER, UPGRADE_LEAP, UPGRADE_FORCE_CAPACITY,
                UPGRADE_RESERVOIR_MINOR, UPGRADE_FORCE_REGENERATION, UPGRADE_FORCE_REGENERATION, UPGRADE_FORCE_EFFICIENCY);
        // Cost multiplier the test expects after one UPGRADE_FORCE_EFFICIENCY. Every cost below is
        // the base cost times this, with a 1e-4 tolerance for float rounding.
        float efficiency = 0.96F;
        class_1642 zombie = spawn(class_1299.field_6051, 0.5, 4.5);
        // Slot 1 costs 9 × 0.96 = 8.64 Force, and the zombie standing ahead at z 4.5 is thrown
        // further along z.
        assertEquals(9 * efficiency, spent(ACTIVATE_SLOT_1), 1.0E-4F);
        assertTrue(zombie.method_18798().field_1350 > 1.0);

        class_1799 saber = new class_1799(class_7923.field_41178.method_10223(SswIds.LIGHTSABER));
        LightsaberData.setOwner(saber, host.player);
        class_1542 dropped = spawn(class_1299.field_6052, 0.5, 5.5);
        dropped.method_6979(saber);
        // Slot 2 costs 7 × 0.96 = 6.72. Because the dropped saber is owned by the player, 20 ticks
        // later the item entity is gone and the main hand holds an owned saber.
        assertEquals(7 * efficiency, spent(ACTIVATE_SLOT_2), 1.0E-4F);
        host.tick(20);
        assertTrue(dropped.method_31481());
        assertTrue(LightsaberData.hasOwner(host.player.method_6047()));
        // Resetting the zombie's position and motion means the negative z motion asserted next can
        // only come from the slot 2 cast.
        place(zombie, 0.5, 5.5);
        send(ACTIVATE_SLOT_2);
        assertTrue(zombie.method_18798().field_1350 < 0.0);

        class_1667 arrow = spawn(class_1299.field_6122, 0.5, 2.3);
        // The arrow sits at z 2.3 moving toward the player at -0.1 per tick, so slot 3 has an
        // incoming projectile to act on.
        arrow.method_5814(0.5, 1.0, 2.3);
        arrow.method_18800(0.0, 0.0, -0.1);
        place(zombie, 2.0, 0.5);
        // Slot 3 costs 24 × 0.96 = 23.04. One tick later the arrow counts the player as its owner
        // and flies back along +z, while the zombie at x 2.0 is pushed along +x.
        assertEquals(24 * efficiency, spent(ACTIVATE_SLOT_3), 1.0E-4F);
        host.tick(1);
        assertSame(host.player, arrow.method_24921());
        assertTrue(arrow.method_18798().field_1350 > 0.0);
        assertTrue(zombie.method_18798().field_1352 > 0.0);

        send(ROTATE_ABILITIES_PREVIOUS);
        // After rotating back one step, slot 1 holds a different ability costing 16 × 0.96 =
        // 15.36.
        assertEquals(16 * efficiency, spent(ACTIVATE_SLOT_1), 1.0E-4F);
        host.tick(40);
        assertTrue(host.player.messages.contains("[action bar] The Force slows your fall"));
        // Over the 40 ticks the player is told the Force slows the fall, and method_6032 stays at
        // 20.0.
        assertEquals(20.0F, host.player.method_6032());
        float force = profile().force();
        host.tick(10);
        // With two UPGRADE_FORCE_REGENERATION levels, Force grows 0.08 per tick: 10 ticks add 0.8.
        assertEquals(force + 10 * 0.08F, profile().force(), 1.0E-4F);

        // Leaves exactly 5 Force, which is below the 15.36 that slot 1 now costs. The cast is
        // refused, spends nothing and shows the shortage message.
        profile().spend(profile().force() - 5.0F);
        assertEquals(0.0F, spent(ACTIVATE_SLOT_1));
        assertEquals("[action bar] Not enough Force", last());
        // Three more rotations move slot 2 onto an ability that was never bought. That is refused
        // with its own message, distinct from the cost check.
        send(ROTATE_ABILITIES_NEXT, ROTATE_ABILITIES_NEXT, ROTATE_ABILITIES_NEXT, ACTIVATE_SLOT_2);
        assertEquals("[action bar] You have not learned this ability yet", last());
    }

    @Test
    void holdChokeMindControlAndStasisTakeHoldOfMobs() {
        host.player.field_7520 = 80;
        send(UPGRADE_PUSH, UPGRADE_KINETIC_MINOR, UPGRADE_PULL, UPGRADE_PULL, UPGRADE_BARRIER, UPGRADE_BARRIER,
                UPGRADE_VITALITY_MINOR, UPGRADE_MIND_CONTROL, UPGRADE_STASIS);
        class_1642 zombie = spawn(class_1299.field_6051, 0.5, 4.5);
        class_1642 other = spawn(class_1299.field_6051, 0.5, 12.0);
        send(HOLD_START);
        // HOLD_START sets method_5740 on the zombie nearest ahead. Swapping hold for choke keeps
        // that flag until CHOKE_STOP clears it.
        assertTrue(zombie.method_5740());
        send(HOLD_STOP, CHOKE_START);
        host.tick(20);
        // Twenty ticks of choke take the zombie to 18.5.
        assertEquals(18.5F, zombie.method_6032());
        send(CHOKE_STOP);
        assertFalse(zombie.method_5740());

        place(zombie, 0.5, 4.5);
        // Two rotations put the mind-control ability on slot 2. After a tick the controlled zombie
        // targets the other zombie at z 12, and the cast costs 4 karma.
        send(ROTATE_ABILITIES_NEXT, ROTATE_ABILITIES_NEXT, ACTIVATE_SLOT_2);
        host.tick(1);
        assertSame(other, zombie.method_5968());
        assertEquals(-4, SswKarmaApi.getKarma(host.player));

        send(ACTIVATE_SLOT_3);
        // Stasis sets both flags at once. A second slot 3 cast on the same zombie finds no valid
        // target and spends 0 Force.
        assertTrue(zombie.method_5987() && zombie.method_5740());
        assertEquals(0.0F, spent(ACTIVATE_SLOT_3));
        assertEquals("[action bar] No valid target", last());
        host.tick(70);
        // Stasis wears off within 70 ticks and clears both flags.
        assertFalse(zombie.method_5987() || zombie.method_5740());

        // Starts hold, switches to stasis on the held zombie, then stops hold. After 70 ticks
        // method_5740 is clear, so ending one effect does not leave the flag stuck while the other
        // overlaps it.
        send(ROTATE_ABILITIES_PREVIOUS, ROTATE_ABILITIES_PREVIOUS, HOLD_START, ROTATE_ABILITIES_NEXT, ROTATE_ABILITIES_NEXT,
                ACTIVATE_SLOT_3, HOLD_STOP);
        host.tick(70);
        assertFalse(zombie.method_5740());
        // The reverse overlap: stasis first, then hold for 70 ticks, then HOLD_STOP. The flag must
        // again end clear.
        send(ACTIVATE_SLOT_3, ROTATE_ABILITIES_PREVIOUS, ROTATE_ABILITIES_PREVIOUS, HOLD_START);
        host.tick(70);
        send(HOLD_STOP);
        assertFalse(zombie.method_5740());
    }

    @Test
    void meditationPinsThePlayerRestoresForceAndCancelsOnMovement() {
        // Force drops from 100 to 40 so the meditation refill is measurable.
        profile().spend(60.0F);
        send(MEDITATE, ROTATE_ABILITIES_NEXT);
        assertEquals("[action bar] You begin to meditate...", last());
        // Rotation is ignored while meditating, so the ability offset stays 0.
        assertEquals(0, profile().abilityOffset());
        host.player.method_18800(0.05, 0.0, 0.0);
        host.tick(200);
        // The player stays pinned at its spawn point despite the motion set at 162, and
        // method_5715 reads true while meditating.
        assertEquals(new class_243(0.5, 0.0, 0.5), host.player.method_19538());
        assertTrue(host.player.method_5715());
        // 200 ticks restore 50 Force (40 to 90), 0.25 per tick. After the next 200 ticks Force is
        // full, karma gains 1 and method_5715 is cleared.
        assertEquals(90.0F, profile().force(), 1.0E-3F);
        host.tick(200);
        assertEquals("[action bar] Meditation complete. Your Force is restored", last());
        assertEquals(100.0F, profile().force());
        assertEquals(1, SswKarmaApi.getKarma(host.player));
        assertFalse(host.player.method_5715());

        send(MEDITATE);
        // Moving the player 1.5 blocks along x interrupts within one tick, and a new MEDITATE is
        // refused with a 15 second cooldown.
        host.player.method_5814(2.0, 0.0, 0.5);
        host.tick(1);
        assertEquals("[action bar] Meditation interrupted", last());
        send(MEDITATE);
        assertEquals("[action bar] You can meditate again in 15s", last());
    }

    @Test
    void upgradesAndLoadoutGoThroughActionsAndLegacyPointsBecomeExperienceOnce() throws IOException {
        // Builds the legacy NBT layout the profile store reads: data → Players → one entry with
        // the player UUID and a Profile holding SkillPoints 2.
        class_2487 entry = new class_2487();
        entry.method_25927("Player", host.player.method_5667());
        entry.method_10566("Profile", new class_2487());
        entry.method_10562("Profile").method_10569("SkillPoints", 2);
        class_2499 players = new class_2499();
        players.add(entry);
        class_2487 root = new class_2487();
        root.method_10566("data", new class_2487());
        root.method_10562("data").method_10566("Players", players);
        // The host is stopped before writing so that the restart at 195 loads this file instead of
        // overwriting it.
        host.stop();
        Files.createDirectories(world.resolve("data"));
        class_2507.method_30614(root, world.resolve("data/ssw_force_profiles.dat"));
        host = Host.start(world);
        host.tick(2);
        // Two legacy skill points arrive as 20 in field_7520, ten per point, and the Profile value
        // is not kept as points.
        assertEquals(20, host.player.field_7520);

        send(UPGRADE_PULL);
        // PULL alone is refused with the combined message, since the assertion cannot tell a
        // locked skill from a lack of levels.
        assertEquals("[action bar] Can't upgrade: not enough experience levels, or the skill is locked or maxed", last());
        send(UPGRADE_PUSH, UPGRADE_KINETIC_MINOR);
        assertEquals("[action bar] Skill upgraded!", last());
        // PUSH and KINETIC_MINOR together spend 15 of the 20, and pushLevel ends at 2.
        assertEquals(5, host.player.field_7520);
        assertEquals(2, profile().pushLevel());

        // ORDER_n_DOWN and ORDER_n_UP reorder the loadout, and rotating changes only the offset.
        // After this sequence slots 0 to 2 read STASIS, PULL, PUSH.
        send(ROTATE_ABILITIES_NEXT, ORDER_0_DOWN, ORDER_5_UP, ROTATE_ABILITIES_PREVIOUS, ROTATE_ABILITIES_PREVIOUS);
        assertEquals(List.of(ForceAbility.STASIS, ForceAbility.PULL, ForceAbility.PUSH),
                List.of(profile().abilityAtSlot(0), profile().abilityAtSlot(1), profile().abilityAtSlot(2)));
    }

    @Test
    void profilesPersistWithTheWorldAndSnapshotsReachTheClient() {
        host.command("/karma set 40");
        host.player.field_7520 = 10;
        List<ForceSnapshot> sent = new ArrayList<>();
        BiConsumer<class_3222, class_8710> inbox = ServerPlayNetworking.clientInbox;
        // Replaces the client inbox to capture every SnapshotPayload. The finally block puts the
        // original back so later tests in the same JVM see the normal inbox.
        ServerPlayNetworking.clientInbox = (player, payload) -> {
            if (payload instanceof SswNetwork.SnapshotPayload snapshot) {
                sent.add(snapshot.snapshot());
            }
        };
        try {
            host.tick(20);
            // Twenty idle ticks send two snapshots, and each of the two actions at 225 sends one
            // more.
            assertEquals(2, sent.size());
            send(UPGRADE_PUSH, ROTATE_ABILITIES_NEXT);
            assertEquals(4, sent.size());
            assertEquals(List.of(40, 2, 1), List.of(sent.getLast().karma(), sent.getLast().pushLevel(), sent.getLast().abilityOffset()));
        } finally {
            ServerPlayNetworking.clientInbox = inbox;
        }
        host.stop();
        host = Host.start(world);
        // After a full restart the profile still has the karma set by command, the push level and
        // the rotation offset, all matching the last snapshot.
        assertEquals(List.of(40, 2, 1), List.of(profile().karma(), profile().pushLevel(), profile().abilityOffset()));
    }

    private void send(ForceAction... actions) {
        for (ForceAction action : actions) {
            ServerPlayNetworking.receive(host.player, new SswNetwork.ActionPayload(action));
        }
    }

    /**
     * Force difference across one action. It is 0 when the action is refused, which tests use to
     * check that a refusal spends nothing.
     */
    private float spent(ForceAction action) {
        float before = profile().force();
        send(action);
        return before - profile().force();
    }

    private ForceProfile profile() {
        // Looked up anew on each call because the host, and with it the server and saved data, is
        // replaced after a restart.
        return ForceSavedData.get(host.server).profile(host.player);
    }

    private String last() {
        return host.player.messages.getLast();
    }

    private <T extends class_1297> T spawn(class_1299<T> type, double x, double z) {
        T entity = type.method_5883(host.level);
        // The entity is positioned before it is added to the level, so it never appears at the
        // level's default spawn point.
        place(entity, x, z);
        host.level.method_8649(entity);
        return entity;
    }

    private static void place(class_1297 entity, double x, double z) {
        entity.method_5814(x, 0.0, z);
        // Clears any motion so assertions on velocity sign reflect only the ability just used.
        entity.method_18799(class_243.field_1353);
    }

    private static void kill(class_1309 victim, class_1309 killer) {
        // A class_1657 killer gets the source built by method_48802 and any other killer the one
        // from method_48812. Float.MAX_VALUE damage makes every call lethal in one hit.
        victim.method_5643(killer instanceof class_1657 player ? player.method_48923().method_48802(player)
                : killer.method_48923().method_48812(killer), Float.MAX_VALUE);
    }
}
