/*
 * Sets up the client side. It registers five key mappings and runs four updates at the end of each
 * client tick. It hooks the HUD, the workbench screen and renderer, and the lightsaber colour. The
 * workbench menu and block-entity types are fetched by SABER_WORKBENCH from the registries SswMod
 * fills, which is why they need unchecked casts. Last, it installs the action sender and the
 * receivers that fill ClientForceState and ClientForcePoseState.
 */
package pl.nordetec.ssw.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2591;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_5616;
import net.minecraft.class_7923;

import pl.nordetec.ssw.SswIds;
import pl.nordetec.ssw.SswNetwork.ActionPayload;
import pl.nordetec.ssw.SswNetwork.PosePayload;
import pl.nordetec.ssw.SswNetwork.SnapshotPayload;
import pl.nordetec.ssw.block.SaberForgeBlockEntity;
import pl.nordetec.ssw.item.KyberCrystalItem;
import pl.nordetec.ssw.menu.SaberForgeMenu;

/** The mod's client start: key mappings, client tick work, HUD, screens, renderers, colours and the Force payloads. */
public final class SswClient implements ClientModInitializer {
    @Override
    @SuppressWarnings("unchecked")
    public void onInitializeClient() {
        for (class_304 key : new class_304[]{SswKeyMappings.MEDITATION, SswKeyMappings.ABILITY_ONE, SswKeyMappings.ABILITY_TWO,
                SswKeyMappings.ABILITY_THREE, SswKeyMappings.TOGGLE_HUD}) {
            KeyBindingHelper.registerKeyBinding(key);
        }
        // ClientForcePoseState.tick runs once here per client tick, which is why pose durations
        // count in client ticks.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            ClientForceInput.tick(client);
            ClientForcePoseState.tick();
            ClientLightsaberSounds.tick(client);
            ClientLightsaberDynamicLight.tick(client);
        });
        HudRenderCallback.EVENT.register(ForceHud::render);

        class_3929.method_17542((class_3917<SaberForgeMenu>) class_7923.field_41187.method_10223(SswIds.SABER_WORKBENCH), SaberForgeScreen::new);
        class_5616.method_32144((class_2591<SaberForgeBlockEntity>) class_7923.field_41181.method_10223(SswIds.SABER_WORKBENCH), SaberForgeRenderer::new);
        ColorProviderRegistry.ITEM.register(LightsaberBladeColors::color, class_7923.field_41178.method_10223(SswIds.LIGHTSABER));
        // KyberCrystalItem stores only this callback; running it opens a new KyberColorScreen on
        // the current client.
        KyberCrystalItem.setScreenOpener(() -> class_310.method_1551().method_1507(new KyberColorScreen()));

        // From here on, actions passed to ClientForceNetworkBridge.send reach the receiver SswMod
        // registered; before this they are dropped.
        ClientForceNetworkBridge.setSender(action -> ClientPlayNetworking.send(new ActionPayload(action)));
        ClientPlayNetworking.registerGlobalReceiver(SnapshotPayload.TYPE, (payload, context) -> ClientForceState.set(payload.snapshot()));
        ClientPlayNetworking.registerGlobalReceiver(PosePayload.TYPE,
                (payload, context) -> ClientForcePoseState.set(payload.entityId(), payload.pose(), payload.durationTicks()));
    }
}
