/*
 * Keeps lightsaber item entities in the state the rest of the mod expects: a lightsaber stack is
 * switched off when it is set and on every server tick, its stack is recorded by OnyxKyberSystem
 * at the start of each tick and each hurt call, and the record is released in OnyxKyberSavedData
 * once the entity ends up removed. ssw$forcePuller is set by ssw$beginForcePull and read at the
 * end of each tick, which steers the entity toward that player until ssw$pickup succeeds or the
 * pull is dropped. Walking over the entity never picks it up; only its owner can collect it by
 * interacting, through the same ssw$pickup used by the pull.
 */
package pl.nordetec.ssw.mixin;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.nordetec.ssw.item.AnakinLightsaberItem;
import pl.nordetec.ssw.item.ForcePullableLightsaber;
import pl.nordetec.ssw.item.LightsaberData;
import pl.nordetec.ssw.item.OnyxKyberSavedData;
import pl.nordetec.ssw.item.OnyxKyberSystem;

/**
 * A dropped lightsaber is fire immune, can be recalled by Force Pull, and can be
 * retrieved only by its owner.
 */
@Mixin(class_1542.class)
public abstract class ItemEntityMixin extends class_1297 implements ForcePullableLightsaber {
    /**
     * ssw$forcePuller is the player pulling this entity, or null when no pull is running.
     * ssw$onyxBeforeRemoval holds the token taken at the head of tick or hurt, so the matching
     * tail or return hook can still release it after the stack is emptied.
     */
    @Unique private UUID ssw$forcePuller; @Unique private UUID ssw$onyxBeforeRemoval;
    protected ItemEntityMixin(class_1299<?> type, class_1937 level) { super(type, level); }

    /**
     * The passed stack itself is switched off before the entity stores it, so a lightsaber never
     * enters the world active.
     */
    @Inject(method = "setItem", at = @At("HEAD")) private void ssw$deactivateLightsaberBeforeSpawn(class_1799 stack, CallbackInfo ci) {
        if (stack.method_7909() instanceof AnakinLightsaberItem && LightsaberData.isActive(stack)) LightsaberData.setActive(stack, false);
    }
    @Inject(method = "tick", at = @At("HEAD")) private void ssw$deactivateDroppedLightsaber(CallbackInfo ci) {
        // The token is read before ensureTracked can empty the stack. If the entity is discarded
        // here, tick carries on, and the tail hook then sees it removed with a non-null token and
        // releases it.
        class_1542 entity = (class_1542) (Object) this; ssw$onyxBeforeRemoval = OnyxKyberSystem.token(entity.method_6983());
        if (entity.method_37908() instanceof class_3218 serverLevel && !OnyxKyberSystem.ensureTracked(serverLevel.method_8503(), entity.method_6983())) { entity.method_6979(class_1799.field_8037); entity.method_31472(); return; }
        // This repeats the setItem check each tick, so a stack switched on later is turned off
        // again on the server.
        if (!entity.method_37908().field_9236 && entity.method_6983().method_7909() instanceof AnakinLightsaberItem && LightsaberData.isActive(entity.method_6983())) LightsaberData.setActive(entity.method_6983(), false);
    }

    @Inject(method = "tick", at = @At("TAIL")) private void ssw$continueForcePull(CallbackInfo ci) {
        class_1542 entity = (class_1542) (Object) this;
        // This releases the token only when this tick ended with the entity removed. Clearing the
        // field afterwards stops a second release from the hurt hook.
        if (entity.method_31481() && ssw$onyxBeforeRemoval != null && method_37908() instanceof class_3218 serverLevel) { OnyxKyberSavedData.get(serverLevel.method_8503()).release(ssw$onyxBeforeRemoval); ssw$onyxBeforeRemoval = null; }
        if (ssw$forcePuller == null || !(method_37908() instanceof class_3218 serverLevel)) return;
        var owner = serverLevel.method_18470(ssw$forcePuller);
        // The pull is abandoned for good if the player is not in this level, is dead, or no longer
        // owns the stack.
        if (owner == null || !owner.method_5805() || !LightsaberData.isOwnedBy(entity.method_6983(), owner)) { ssw$forcePuller = null; return; }
        // The target is 0.45 below the owner's eye position. For example, a squared distance of
        // 2.25 means 1.5 blocks, so anything closer tries a pickup instead of moving.
        class_243 target = owner.method_33571().method_1031(0.0, -0.45, 0.0), delta = target.method_1020(entity.method_19538());
        // If the inventory has no room, ssw$forcePuller stays set and the pickup is retried next
        // tick.
        if (delta.method_1027() < 2.25) { if (ssw$pickup(owner)) ssw$forcePuller = null; return; }
        // Speed grows with distance and is capped. At 10 blocks it is 0.38 + 0.55 = 0.93, and from
        // about 17.6 blocks on it stays at 1.35.
        double speed = Math.min(1.35, 0.38 + delta.method_1033() * 0.055);
        entity.method_18799(delta.method_1029().method_1021(speed)); entity.field_6007 = true; entity.field_6017 = 0.0F;
    }

    /**
     * This records the token before damage can destroy the entity and empty its stack.
     */
    @Inject(method = "hurt", at = @At("HEAD")) private void ssw$rememberOnyxBeforeDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) { ssw$onyxBeforeRemoval = OnyxKyberSystem.token(((class_1542) (Object) this).method_6983()); }
    /**
     * This pairs with the head hook and releases the token only if the hit removed the entity.
     */
    @Inject(method = "hurt", at = @At("RETURN")) private void ssw$releaseDestroyedOnyx(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (method_31481() && ssw$onyxBeforeRemoval != null && method_37908() instanceof class_3218 serverLevel) { OnyxKyberSavedData.get(serverLevel.method_8503()).release(ssw$onyxBeforeRemoval); ssw$onyxBeforeRemoval = null; }
    }

    /**
     * Cancelling at the head means touching a lightsaber never picks it up. Collection goes
     * through method_5688 or a Force Pull.
     */
    @Inject(method = "playerTouch", at = @At("HEAD"), cancellable = true)
    private void ssw$disableAutomaticPickup(class_1657 player, CallbackInfo ci) { class_1542 entity = (class_1542) (Object) this; if (entity.method_6983().method_7909() instanceof AnakinLightsaberItem) ci.cancel(); }
    /**
     * This returns true for any lightsaber stack and otherwise defers to the superclass.
     */
    @Override public boolean method_5863() { class_1542 entity = (class_1542) (Object) this; return entity.method_6983().method_7909() instanceof AnakinLightsaberItem || super.method_5863(); }
    @Override public class_1269 method_5688(class_1657 player, class_1268 hand) {
        class_1542 entity = (class_1542) (Object) this; class_1799 lightsaber = entity.method_6983();
        if (!(lightsaber.method_7909() instanceof AnakinLightsaberItem)) return super.method_5688(player, hand);
        // The client only reports success and leaves the ownership check and the inventory change
        // to the server.
        if (method_37908().field_9236) return class_1269.field_5812;
        // A non-owner gets the denial message with the owner's name and the call returns
        // field_5814 with the entity untouched.
        if (!LightsaberData.isOwnedBy(lightsaber, player)) { player.method_7353(class_2561.method_43469("message.ssw.lightsaber_pickup_denied", LightsaberData.ownerName(lightsaber)), true); return class_1269.field_5814; }
        return ssw$pickup(player) ? class_1269.field_21466 : class_1269.field_5814;
    }

    @Override public void ssw$beginForcePull(UUID playerId) { ssw$forcePuller = playerId; }
    /**
     * method_7394 may take only part of the stack. The result is still true in that case, and the
     * entity stays with the remainder. The pickup animation uses the count from before insertion,
     * and the entity is discarded only when the stack is empty.
     */
    @Unique private boolean ssw$pickup(class_1657 player) {
        class_1542 entity = (class_1542) (Object) this; class_1799 stack = entity.method_6983(); int originalCount = stack.method_7947();
        if (!player.method_31548().method_7394(stack)) return false;
        player.method_6103(entity, originalCount); method_37908().method_8396(null, player.method_24515(), class_3417.field_15197, class_3419.field_15248, .5f, 1.15f);
        if (stack.method_7960()) entity.method_31472(); return true;
    }
}
