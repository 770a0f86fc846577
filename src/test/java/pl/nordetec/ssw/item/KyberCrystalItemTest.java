/*
 * Covers kyber crystals and the lightsaber as item entities. The tests go through awakening the
 * single Onyx crystal a world may hold, refusing or removing extra copies, and the claim kept in
 * OnyxKyberSavedData. They also cover owner-only pickup and Force-pull recovery of a dropped
 * saber, and cooking of meat dropped by a saber kill. Inventory checks use count, which sums
 * matching stacks across the main inventory list.
 */
package pl.nordetec.ssw.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1430;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import pl.nordetec.ssw.HostTestBase;
import pl.nordetec.ssw.SswIds;
import pl.nordetec.ssw.SswNetwork;
import pl.nordetec.ssw.force.ForceAction;

class KyberCrystalItemTest extends HostTestBase {
    private static class_1799 stack(String path, int count) {
        return new class_1799(class_7923.field_41178.method_10223(SswIds.id(path)), count);
    }

    private int count(class_1792 item) {
        // Sums stack sizes across all main inventory slots, so split stacks still count as one
        // total.
        return host.player.inventory.field_7547.stream().filter(s -> s.method_31574(item)).mapToInt(class_1799::method_7947).sum();
    }

    private void use(class_1799 held) {
        held.method_7909().method_7836(host.level, host.player, class_1268.field_5808);
    }

    @Test
    void sneakUseNearACatalystWithFourEchoShardsAwakensTheOnlyOnyx() {
        class_3222 player = host.player;
        class_1792 onyx = class_7923.field_41178.method_10223(SswIds.ONYX_KYBER_CRYSTAL);
        class_1799 kyber = stack("kyber_crystal", 2);
        player.method_6122(class_1268.field_5808, kyber);
        player.method_5660(true);
        player.inventory.field_7547.set(1, new class_1799(class_1802.field_38746, 3));
        use(kyber);
        // Requirements are checked in order: first the catalyst block nearby, placed at 473 two
        // blocks out and one down, then the slot 1 stack. Three in that slot is refused, and
        // raising it to 5 succeeds.
        assertEquals("[action bar] You must stand near a Sculk Catalyst to awaken an Onyx crystal", player.messages.getLast());
        host.level.method_8652(player.method_24515().method_10069(2, -1, 2), class_2246.field_37570.method_9564());
        use(kyber);
        assertEquals("[action bar] You need 4 Echo Shards to awaken an Onyx crystal", player.messages.getLast());
        player.inventory.field_7547.get(1).method_7939(5);
        use(kyber);
        assertEquals("The crystal darkens... The Onyx Kyber Crystal has awakened!", player.messages.getLast());
        // Awakening consumes one kyber (2 to 1) and four from slot 1 (5 to 1), and gives one Onyx.
        // The world is then marked as claimed.
        assertEquals(1, kyber.method_7947());
        assertEquals(1, count(class_1802.field_38746));
        assertEquals(1, count(onyx));
        assertTrue(OnyxKyberSavedData.get(host.server).isClaimed());

        class_1799 crafted = new class_1799(onyx);
        // Crafting a second Onyx while one exists empties the result and refunds its inputs: 1 + 4
        // = 5 from slot 1 and 1 + 1 = 2 kyber.
        crafted.method_7982(host.level, player, 1);
        assertTrue(crafted.method_7960());
        assertEquals(5, count(class_1802.field_38746));
        assertEquals(2, count(kyber.method_7909()));
        use(kyber);
        assertEquals("[action bar] An Onyx Kyber Crystal already exists in this world", player.messages.getLast());
        assertEquals(5, count(class_1802.field_38746));

        player.inventory.field_7547.set(5, new class_1799(onyx));
        host.tick(1);
        // An extra Onyx placed straight into slot 5 is removed on the next tick, leaving exactly
        // one.
        assertEquals(1, count(onyx));
    }

    @Test
    void aDroppedLightsaberIsOffStaysOnTheGroundAndReturnsOnlyToItsOwner() {
        class_3222 owner = host.player;
        class_1799 saber = stack("lightsaber", 1);
        class_1792 lightsaber = saber.method_7909();
        LightsaberData.configure(saber, 0, 0, 0, 0, true);
        LightsaberData.setOwner(saber, owner);
        owner.method_36457(90.0F);
        // Looking straight down keeps the drop close. Dropping switches the blade off, and after
        // 60 ticks the owner has still not picked it up automatically.
        class_1542 dropped = owner.method_7328(saber, false);
        assertFalse(LightsaberData.isActive(dropped.method_6983()));
        host.tick(60);
        assertFalse(dropped.method_31481());
        assertEquals(0, count(lightsaber));

        class_3222 other = host.server.join(new GameProfile(UUID.randomUUID(), "Other"));
        // Interacting with the item is refused for anyone but the owner, while the owner's
        // interaction removes it and adds the saber to the inventory.
        dropped.method_5688(other, class_1268.field_5808);
        assertEquals("[action bar] Only Player can pick up this lightsaber", other.messages.getLast());
        dropped.method_5688(owner, class_1268.field_5808);
        assertTrue(dropped.method_31481());
        assertEquals(1, count(lightsaber));

        owner.method_36457(0.0F);
        // Placed at z 7.5 with no motion, the item is out of reach. The slot 2 ability brings it
        // back within 20 ticks.
        class_1542 far = new class_1542(host.level, 0.5, 0.0, 7.5, owner.inventory.method_5441(0));
        far.method_18800(0.0, 0.0, 0.0);
        host.level.method_8649(far);
        ServerPlayNetworking.receive(owner, new SswNetwork.ActionPayload(ForceAction.ACTIVATE_SLOT_2));
        host.tick(20);
        assertTrue(far.method_31481());
        assertEquals(1, count(lightsaber));

        owner.method_6122(class_1268.field_5808, stack("kyber_crystal", 1));
        host.command("/onyxkyber");
        class_1542 onyx = owner.method_7328(owner.inventory.method_5441(0), false);
        // The Onyx obtained through /onyxkyber carries a token when dropped, and after a tick the
        // world is claimed. Damaging the item entity releases the claim.
        assertNotNull(OnyxKyberSystem.token(onyx.method_6983()));
        host.tick(1);
        assertTrue(OnyxKyberSavedData.get(host.server).isClaimed());
        onyx.method_5643(host.level.method_48963().method_48830(), 10.0F);
        assertFalse(OnyxKyberSavedData.get(host.server).isClaimed());
    }

    @Test
    void aKillWithALitLightsaberCooksTheDroppedMeat() {
        assertSame(class_1802.field_8176, killCowWith(true));
        assertSame(class_1802.field_8046, killCowWith(false));
    }

    private class_1792 killCowWith(boolean lit) {
        class_1799 saber = stack("lightsaber", 1);
        LightsaberData.configure(saber, 0, 0, 0, 0, lit);
        host.player.method_6122(class_1268.field_5808, saber);
        class_1430 cow = class_1299.field_6085.method_5883(host.level);
        cow.method_5814(2.5, 0.0, 0.5);
        host.level.method_8649(cow);
        // Clears existing item entities so findFirst below can only return what this kill dropped.
        host.level.entities.removeIf(e -> e instanceof class_1542);
        cow.method_5643(host.player.method_48923().method_48802(host.player), 50.0F);
        return host.level.entities.stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).method_6983().method_7909())
                .findFirst().orElseThrow();
    }
}
