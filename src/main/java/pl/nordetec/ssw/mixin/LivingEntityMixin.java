/*
 * Cooks the raw meat in a mob's loot-table drops when a player holding an active lightsaber kills
 * it. The decision is made once at the head of dropFromLootTable and stored in
 * ssw$cookLightsaberDrops. The ModifyArg hook then reads it to wrap the consumer that receives
 * each generated stack, and the return hook resets it.
 */
package pl.nordetec.ssw.mixin;

import java.util.function.Consumer;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.nordetec.ssw.item.LightsaberCooking;

/**
 * Cooks raw meat in a mob's loot-table drops when it is killed directly by a
 * player holding an active lightsaber in the main hand.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    /**
     * This is true only while one dropFromLootTable call is running for a lightsaber kill.
     */
    @Unique private boolean ssw$cookLightsaberDrops;

    @Inject(method = "dropFromLootTable", at = @At("HEAD"))
    private void ssw$detectLightsaberKill(class_1282 source, boolean causedByPlayer, CallbackInfo ci) {
        // Both entities reported by the damage source must be the same server player, and the
        // lightsaber is checked in that player's main hand only.
        ssw$cookLightsaberDrops = source.method_5526() instanceof class_3222 player
                && source.method_5529() == player
                && LightsaberCooking.isActiveLightsaber(player.method_6047());
    }

    @ModifyArg(method = "dropFromLootTable", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/storage/loot/LootTable;getRandomItems(Lnet/minecraft/world/level/storage/loot/LootParams;JLjava/util/function/Consumer;)V"),
            index = 2)
    private Consumer<class_1799> ssw$cookRawMeat(Consumer<class_1799> original) {
        // When the flag is false, the original consumer is passed through unchanged, so normal
        // drops are left as they are.
        if (!ssw$cookLightsaberDrops) return original;
        // Each stack goes through LightsaberCooking.cookRawMeat before it reaches the original
        // consumer. Index 2 selects the consumer argument of getRandomItems.
        return stack -> original.accept(LightsaberCooking.cookRawMeat(stack));
    }

    @Inject(method = "dropFromLootTable", at = @At("RETURN"))
    private void ssw$clearLightsaberKill(class_1282 source, boolean causedByPlayer, CallbackInfo ci) {
        // Resetting at return stops the flag from carrying over into a later drop call that is not
        // a lightsaber kill.
        ssw$cookLightsaberDrops = false;
    }
}
