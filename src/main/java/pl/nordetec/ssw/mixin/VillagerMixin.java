/*
 * Calls JediVillagerSystem.tick for the villager each time customServerAiStep finishes.
 */
package pl.nordetec.ssw.mixin;

import net.minecraft.class_1646;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.nordetec.ssw.entity.JediVillagerSystem;

/** Runs the Jedi villager logic after each server AI step. */
@Mixin(class_1646.class)
public abstract class VillagerMixin {
    /**
     * The hook is at the tail, so the villager's normal AI step has already run when the Jedi
     * logic applies.
     */
    @Inject(method = "customServerAiStep", at = @At("TAIL"))
    private void ssw$tickJediVillager(CallbackInfo ci) { JediVillagerSystem.tick((class_1646) (Object) this); }
}
