/*
 * Runs the mod's chat commands as the host's player and checks the reply each one leaves in the
 * player's messages. The commands covered are karma limits and permission, cracking and
 * onyx-converting held items, locating and creating Jedi villagers, and finding the single onyx
 * crystal in containers, inventories, offline player files and mobs, including after a restart.
 * Helpers put stacks into the selected slot and spawn villagers so each command sees the state it
 * reads.
 */
package pl.nordetec.ssw.force;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import pl.nordetec.ssw.HostTestBase;
import pl.nordetec.ssw.SswIds;
import pl.nordetec.ssw.api.SswKarmaApi;
import pl.nordetec.ssw.entity.JediVillagerSystem;
import pl.nordetec.ssw.item.KyberCrystalData;
import pl.nordetec.ssw.item.LightsaberData;

class ForceCommandsTest extends HostTestBase {
    @Test
    void karmaSetNeedsOpLevelTwoAndARangedValue() {
        // Karma must lie between -250 and 250, so 251 and -251 fail with parser messages. At
        // permission level 1 the command is unknown, and karma stays at 100.
        host.command("/karma set 100");
        host.command("/karma set 251");
        host.command("/karma set -251");
        host.player.permissionLevel = 1;
        host.command("/karma set -20");
        assertEquals(100, SswKarmaApi.getKarma(host.player));
        assertEquals(List.of("Karma set to 100",
                "Integer must not be more than 250, found 251", "karma set 251<--[HERE]",
                "Integer must not be less than -250, found -251", "karma set -251<--[HERE]",
                "Unknown or incomplete command, see below for error", "karma set -20<--[HERE]"), host.player.messages);
    }

    @Test
    void crackKyberNeedsALightsaberInHand() {
        host.command("/crackkyber");
        assertEquals("Hold a lightsaber in your main hand", last());
        // hold returns the very stack placed in hand, so the cracked flag is checked on that
        // object.
        class_1799 saber = hold("lightsaber", 1);
        host.command("/crackkyber");
        assertEquals("The lightsaber's crystal is now cracked", last());
        assertTrue(LightsaberData.isCracked(saber));
    }

    @Test
    void onyxKyberTakesOneKyberAndOnlyOnce() {
        hold("lightsaber", 1);
        host.command("/onyxkyber");
        assertEquals("Hold a kyber crystal that is not already Onyx in your main hand", last());
        // With three crystals in hand, one becomes onyx in hand and the other two end up in slot
        // 1. Selecting slot 1 and asking again is refused, and those two stay untouched.
        hold("kyber_crystal", 3);
        host.command("/onyxkyber");
        assertEquals("Your crystal is now the Onyx Kyber Crystal", last());
        class_1799 onyx = host.player.method_6047();
        assertEquals(KyberCrystalData.ONYX, KyberCrystalData.color(onyx));
        assertNotNull(KyberCrystalData.onyxToken(onyx));
        assertEquals(2, host.player.method_31548().method_5438(1).method_7947());
        host.player.method_31548().field_7545 = 1;
        host.command("/onyxkyber");
        assertEquals("An Onyx Kyber Crystal already exists in this world", last());
        assertEquals(2, host.player.method_6047().method_7947());
    }

    @Test
    void jediLocateReportsTheNearestJediWithATeleportLink() {
        host.command("/jedilocate");
        assertEquals("No Jedi villager found in this dimension", last());
        // The plain villager is skipped even though it is nearer. Of the two Jedi, the one at z =
        // 10.5 is reported, as 0, 0, 10.
        villager(0.5, 3.5);
        JediVillagerSystem.makeJedi(villager(0.5, 10.5));
        JediVillagerSystem.makeJedi(villager(30.5, 0.5));
        List<class_2561> said = new ArrayList<>();
        // A source at permission level 2 whose feedback override collects each message, so the
        // test can reach the clickable coordinates and check their /tp command.
        class_2168 source = new class_2168(host.player, host.player.method_19538(), host.level, 2, host.server) {
            @Override
            public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
                said.add(message.get());
            }
        };
        host.commands.method_44252(source, "/jedilocate");
        assertEquals("Nearest Jedi villager: 0, 0, 10 (10 blocks away)", said.getFirst().getString());
        class_5250 coordinates = (class_5250) ((class_5250) said.getFirst()).args[0];
        assertEquals("/tp @s 0 0 10", coordinates.method_10866().method_10970().method_10844());
    }

    @Test
    void makeJediConvertsTheVillagerInSight() {
        // The command needs a villager in the player's line of sight within 24 blocks. After
        // turning to yaw 180, the villager is no longer seen.
        host.command("/makejedi");
        assertEquals("Look at a villager within 24 blocks", last());
        class_1646 villager = villager(0.5, 6.5);
        host.command("/makejedi");
        assertTrue(last().endsWith(" is now a Jedi"), last());
        assertTrue(JediVillagerSystem.isJedi(villager));
        assertEquals("Jedi Villager", villager.method_5476().getString());
        host.command("/makejedi");
        assertEquals("That villager is already a Jedi", last());
        host.player.method_36456(180.0F);
        host.command("/makejedi");
        assertEquals("Look at a villager within 24 blocks", last());
    }

    @Test
    void locateOnyxSearchesPlayersThenTheFilesOnDisk() throws Exception {
        // An unreadable file in the player data folder makes the whole disk search fail. Deleting
        // it lets the search finish with nothing found.
        Path broken = host.server.method_27050(class_5218.field_24182).resolve("broken.dat");
        Files.createDirectories(broken.getParent());
        Files.writeString(broken, "not nbt");
        host.command("/locateonyx");
        assertEquals("Could not search the world for the Onyx Kyber Crystal", last());
        Files.delete(broken);
        host.command("/locateonyx");
        assertEquals("The Onyx Kyber Crystal could not be found", last());

        class_1799 saber = item("lightsaber", 1);
        LightsaberData.configure(saber, 0, 0, 0, 0, LightsaberData.CRYSTAL_ONYX, false);
        LightsaberData.setOnyxToken(saber, UUID.randomUUID());
        class_2338 pos = new class_2338(3, 0, 40);
        host.level.method_8652(pos, class_7923.field_41175.method_10223(SswIds.SABER_WORKBENCH).method_9564());
        class_1263 workbench = (class_1263) host.level.method_8321(pos);
        workbench.method_5447(0, saber);
        host.command("/locateonyx");
        assertEquals("The Onyx Kyber Crystal is inside a container, in minecraft:overworld at 3, 0, 40", last());

        // The onyx is then moved from the workbench into a second player's inventory. It is found
        // there by name while that player is online, and by UUID once they have disconnected.
        UUID otherId = UUID.randomUUID();
        class_3222 other = host.server.join(new GameProfile(otherId, "Other"));
        other.method_31548().method_7394(workbench.method_5441(0));
        host.command("/locateonyx");
        assertEquals("The Onyx Kyber Crystal is in Other's inventory, in minecraft:overworld at 0, 0, 0", last());
        host.server.method_3760().method_14611(other);
        host.command("/locateonyx");
        assertEquals("The Onyx Kyber Crystal is carried by offline player " + otherId + ", in minecraft:overworld at 0, 0, 0", last());
    }

    @Test
    void locateOnyxFindsTheOnyxAMobHoldsAlsoAfterARestart() {
        // A zombie given the newly made onyx still holds it after the host restarts, and that
        // crystal still blocks a second /onyxkyber.
        hold("kyber_crystal", 1);
        host.command("/onyxkyber");
        class_1642 zombie = class_1299.field_6051.method_5883(host.level);
        zombie.method_5814(0.5, 0.0, 20.5);
        zombie.method_6122(class_1268.field_5808, host.player.method_6047());
        host.level.method_8649(zombie);
        hold("kyber_crystal", 1);
        String found = "The Onyx Kyber Crystal is held by Zombie, in minecraft:overworld at 0, 0, 20";
        host.command("/locateonyx");
        assertEquals(found, last());
        host.stop();
        host = Host.start(world);
        host.command("/locateonyx");
        assertEquals(found, last());
        host.command("/onyxkyber");
        assertEquals("An Onyx Kyber Crystal already exists in this world", last());
    }

    private String last() {
        return host.player.messages.getLast();
    }

    private static class_1799 item(String id, int count) {
        return new class_1799(class_7923.field_41178.method_10223(SswIds.id(id)), count);
    }

    /**
     * Writes the new stack into the currently selected inventory slot and returns that same
     * instance.
     */
    private class_1799 hold(String id, int count) {
        class_1799 stack = item(id, count);
        host.player.method_31548().method_5447(host.player.method_31548().field_7545, stack);
        return stack;
    }

    private class_1646 villager(double x, double z) {
        class_1646 villager = class_1299.field_6077.method_5883(host.level);
        villager.method_5814(x, 0.0, z);
        host.level.method_8649(villager);
        return villager;
    }
}
