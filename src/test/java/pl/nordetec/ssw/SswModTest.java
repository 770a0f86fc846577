/*
 * Checks, on a running host, that SswMod's startup registered each kind of content. It also checks
 * that the disconnect and stopping hooks reset a player's pose for every viewer. Outgoing payloads
 * are caught by replacing ServerPlayNetworking.clientInbox.
 */
package pl.nordetec.ssw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.launch.Host;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8710;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.nordetec.ssw.block.SaberForgeBlockEntity;
import pl.nordetec.ssw.force.ForcePose;
import pl.nordetec.ssw.item.HiltPartItem;
import pl.nordetec.ssw.item.KyberCrystalData;
import pl.nordetec.ssw.item.KyberCrystalItem;
import pl.nordetec.ssw.sound.SswSounds;

class SswModTest {
    @TempDir
    Path world;
    Host host;
    /**
     * The handler in place at construction is saved so stop() can put it back after the test
     * replaces it.
     */
    BiConsumer<class_3222, class_8710> inbox = ServerPlayNetworking.clientInbox;

    @BeforeEach
    void start() {
        host = Host.start(world);
    }

    @AfterEach
    void stop() {
        // The saved handler is restored before stopping, so payloads sent while the host stops go
        // to it rather than to the test's recorder.
        ServerPlayNetworking.clientInbox = inbox;
        host.stop();
    }

    @Test
    void startRegistersTheContentAndTheLeaveAndStopHooks() {
        // Samples one id from each of the four hilt-part groups.
        for (String part : List.of("blade_emitter", "negotiator_switch", "alloy_grip", "capped_pommel")) {
            assertInstanceOf(HiltPartItem.class, item(SswIds.id(part)));
        }
        assertNotNull(item(SswIds.id("diatium_power_cell")));
        assertEquals(KyberCrystalData.ONYX, ((KyberCrystalItem) item(SswIds.ONYX_KYBER_CRYSTAL)).fixedColor());
        for (class_2960 id : List.of(SswIds.SABER_WORKBENCH, SswIds.FORCE_LIGHT, SswIds.KYBER_CRYSTAL_ORE)) {
            class_2248 block = class_7923.field_41175.method_10223(id);
            // A block's item entry must wrap the very block instance registered under the same id.
            assertSame(block, ((class_1747) item(id)).method_7711());
        }
        class_2338 pos = new class_2338(2, 0, 2);
        host.level.method_8652(pos, class_7923.field_41175.method_10223(SswIds.SABER_WORKBENCH).method_9564());
        // Placing the workbench creates its block entity, whose type must be the instance SswMod
        // registered and handed over.
        assertSame(class_7923.field_41181.method_10223(SswIds.SABER_WORKBENCH), host.level.method_8321(pos).method_11017());
        assertSame(class_7923.field_41187.method_10223(SswIds.SABER_WORKBENCH),
                ((SaberForgeBlockEntity) host.level.method_8321(pos)).createMenu(1, host.player.method_31548(), host.player).method_17358());
        assertSame(SswSounds.LIGHTSABER_OUT_4, class_7923.field_41172.method_10223(SswSounds.LIGHTSABER_OUT_4_ID));
        SswSounds.profileEvents().forEach((id, sound) -> assertSame(sound, class_7923.field_41172.method_10223(id)));

        // Leaving and stopping clear the player's Force state, which resets the arm pose seen by every player.
        List<String> poses = new ArrayList<>();
        ServerPlayNetworking.clientInbox = (player, payload) -> {
            // Only pose resets are recorded, as "name sees entityId", to show who was told about
            // whom.
            if (payload instanceof SswNetwork.PosePayload pose && pose.pose() == ForcePose.NONE) {
                poses.add(player.method_5820() + " sees " + pose.entityId());
            }
        };
        class_3222 other = host.server.join(new GameProfile(UUID.randomUUID(), "Other"));
        // Removing Other runs the disconnect hook. Both Player and Other itself must receive
        // Other's reset.
        host.server.method_3760().method_14611(other);
        String left = " sees " + other.method_5628();
        assertTrue(poses.contains("Player" + left) && poses.contains("Other" + left), poses::toString);
        // A leave may send more than one reset to each viewer, so the count per viewer is measured
        // from the two viewers' entries rather than assumed.
        int resets = poses.size() / 2;
        poses.clear();
        // The stop hook resets the pose, then the player leaves as the server shuts down: twice a leave's resets.
        host.stop();
        // Only Player is online for the stop, so every recorded reset is Player seeing its own id.
        assertEquals(Collections.nCopies(2 * resets, "Player sees " + host.player.method_5628()), poses);
    }

    private static class_1792 item(class_2960 id) {
        return class_7923.field_41178.method_10223(id);
    }
}
