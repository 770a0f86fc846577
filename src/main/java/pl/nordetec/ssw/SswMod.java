/*
 * Wires the mod into the game at startup in a fixed order: content first, then game events, then
 * networking. The workbench block, its block-entity type and its menu type all share the
 * SABER_WORKBENCH id, and the two types are handed to SaberForgeBlockEntity and SaberForgeMenu as
 * suppliers once registered. Server events send ticks, disconnects, shutdown and entity deaths
 * into ForceSystem and ForceKarmaSystem. The two bridges get senders, so Force code can push
 * snapshots and poses without naming the payload classes. Payload codecs are registered before the
 * receiver and senders that use them.
 */
package pl.nordetec.ssw;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

import pl.nordetec.ssw.SswNetwork.ActionPayload;
import pl.nordetec.ssw.SswNetwork.PosePayload;
import pl.nordetec.ssw.SswNetwork.SnapshotPayload;
import pl.nordetec.ssw.block.SaberForgeBlock;
import pl.nordetec.ssw.block.SaberForgeBlockEntity;
import pl.nordetec.ssw.block.SswForceLightBlock;
import pl.nordetec.ssw.force.ForceCommands;
import pl.nordetec.ssw.force.ForceKarmaSystem;
import pl.nordetec.ssw.force.ForceNetworkBridge;
import pl.nordetec.ssw.force.ForcePoseNetworkBridge;
import pl.nordetec.ssw.force.ForceSystem;
import pl.nordetec.ssw.item.AnakinLightsaberItem;
import pl.nordetec.ssw.item.HiltPartItem;
import pl.nordetec.ssw.item.KyberCrystalData;
import pl.nordetec.ssw.item.KyberCrystalItem;
import pl.nordetec.ssw.menu.SaberForgeMenu;
import pl.nordetec.ssw.sound.SswSounds;

/** The mod's start: registers its content, commands, event handlers and network payloads. */
public final class SswMod implements ModInitializer {
    /**
     * Twenty hilt-part ids, five each of emitter, switch, grip and pommel. Each becomes a
     * HiltPartItem in onInitialize, so a new part needs only its id added here.
     */
    private static final String[] HILT_PARTS = {
            "blade_emitter", "shrouded_emitter", "precision_emitter", "fulcrum_emitter", "negotiator_emitter",
            "control_box_switch", "ring_switch", "slim_switch", "fulcrum_switch", "negotiator_switch",
            "ridged_grip", "leather_grip", "alloy_grip", "fulcrum_grip", "negotiator_grip",
            "ring_pommel", "vented_pommel", "capped_pommel", "fulcrum_pommel", "negotiator_pommel"};
    /**
     * These ids are registered as bare class_1792 instances with no behaviour of their own.
     */
    private static final String[] PLAIN_ITEMS = {"focusing_lens", "diatium_power_cell", "power_field_conductor", "anakin_hilt"};

    @Override
    public void onInitialize() {
        item(SswIds.LIGHTSABER, new AnakinLightsaberItem(new class_1792.class_1793()));
        item(SswIds.KYBER_CRYSTAL, new KyberCrystalItem(new class_1792.class_1793()));
        // This is the same class as the plain crystal but built with KyberCrystalData.ONYX; the
        // test reads that back through fixedColor().
        item(SswIds.ONYX_KYBER_CRYSTAL, new KyberCrystalItem(new class_1792.class_1793(), KyberCrystalData.ONYX));
        for (String part : HILT_PARTS) {
            item(SswIds.id(part), new HiltPartItem(new class_1792.class_1793()));
        }
        for (String path : PLAIN_ITEMS) {
            item(SswIds.id(path), new class_1792(new class_1792.class_1793()));
        }
        // Only the workbench block is kept, because the block-entity type built below is tied to
        // it; the other two blocks are registered and not referenced again.
        class_2248 workbench = block(SswIds.SABER_WORKBENCH, new SaberForgeBlock(class_4970.class_2251.method_9637().method_9632(2.5F).method_22488()));
        // The lambda ignores the state it is given and yields 15 for every state.
        block(SswIds.FORCE_LIGHT, new SswForceLightBlock(class_4970.class_2251.method_9637().method_9634().method_9631(state -> 15)));
        block(SswIds.KYBER_CRYSTAL_ORE, new class_2248(class_4970.class_2251.method_9637().method_9632(3.0F)));
        // The block-entity type is registered under the workbench's own id with the workbench as
        // its only block. The client later fetches it again by SABER_WORKBENCH.
        class_2591<SaberForgeBlockEntity> blockEntityType = class_2378.method_10230(class_7923.field_41181, SswIds.SABER_WORKBENCH,
                class_2591.class_2592.method_20528(SaberForgeBlockEntity::new, workbench).method_11034(null));
        // The supplier returns the registered instance; the test checks that a placed workbench's
        // entity reports exactly this type.
        SaberForgeBlockEntity.setType(() -> blockEntityType);
        class_3917<SaberForgeMenu> menuType = class_2378.method_10230(class_7923.field_41187, SswIds.SABER_WORKBENCH,
                new class_3917<>(SaberForgeMenu::new, class_7701.field_40182));
        // The test checks that createMenu on a placed workbench yields a menu whose type is this
        // registered instance.
        SaberForgeMenu.setMenuType(() -> menuType);
        // Each fixed sound is registered under the id it reports through method_14833. A sound
        // left out of this array is not registered by this loop.
        for (class_3414 sound : new class_3414[]{SswSounds.LIGHTSABER_HUM, SswSounds.LIGHTSABER_IN, SswSounds.LIGHTSABER_OUT,
                SswSounds.LIGHTSABER_SWING, SswSounds.LIGHTSABER_IN_1, SswSounds.LIGHTSABER_IN_2, SswSounds.LIGHTSABER_OUT_1,
                SswSounds.LIGHTSABER_OUT_2, SswSounds.LIGHTSABER_OUT_3, SswSounds.LIGHTSABER_OUT_4}) {
            class_2378.method_10230(class_7923.field_41172, sound.method_14833(), sound);
        }
        // Profile sounds arrive as an id-to-sound map and are registered under the map's keys.
        SswSounds.profileEvents().forEach((id, sound) -> class_2378.method_10230(class_7923.field_41172, id, sound));

        // Only the dispatcher is passed on; registry access and environment are ignored, so the
        // same commands are registered in every environment.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> ForceCommands.register(dispatcher));
        ServerTickEvents.END_SERVER_TICK.register(ForceSystem::tick);
        // Clearing the leaver's Force state sends a NONE pose for the leaver to every connected
        // player. The test shows the leaver is still in that list and gets it too.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> ForceSystem.cleanupPlayer(handler.field_14140));
        // The stopping hook runs while players are still online, so its resets come on top of
        // those sent by each player's final disconnect.
        ServerLifecycleEvents.SERVER_STOPPING.register(ForceSystem::shutdown);
        ServerLivingEntityEvents.AFTER_DEATH.register(ForceKarmaSystem::onLivingDeath);

        // Each direction's codec is registered here. ActionPayload goes from client to server;
        // snapshots and poses go from server to client.
        PayloadTypeRegistry.playC2S().register(ActionPayload.TYPE, ActionPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SnapshotPayload.TYPE, SnapshotPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PosePayload.TYPE, PosePayload.CODEC);
        // The payload carries only the action; the acting player is taken from the receiving
        // connection's context.
        ServerPlayNetworking.registerGlobalReceiver(ActionPayload.TYPE,
                (payload, context) -> ForceSystem.handleAction(context.player(), payload.action()));
        // Each snapshot is sent only to the one player the Force code passes in.
        ForceNetworkBridge.setSender((player, snapshot) -> ServerPlayNetworking.send(player, new SnapshotPayload(snapshot)));
        // Every player is told, so each client can raise the arms of the player using the Force.
        ForcePoseNetworkBridge.setSender((player, pose, durationTicks) -> {
            // The acting player is in this list too, so their own client shows the pose. The
            // payload names the entity by its numeric id.
            for (class_3222 viewer : player.method_5682().method_3760().method_14571()) {
                ServerPlayNetworking.send(viewer, new PosePayload(player.method_5628(), pose, durationTicks));
            }
        });
    }

    /**
     * Every item id goes through this helper into field_41178, the registry the test reads items
     * back from.
     */
    private static void item(class_2960 id, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, id, item);
    }

    /**
     * Registers the block in field_41175, then a class_1747 built around it under the same id in
     * field_41178, so each block id resolves in both. The block is returned so callers can tie
     * other types to it.
     */
    private static class_2248 block(class_2960 id, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, id, block);
        item(id, new class_1747(block, new class_1792.class_1793()));
        return block;
    }
}
