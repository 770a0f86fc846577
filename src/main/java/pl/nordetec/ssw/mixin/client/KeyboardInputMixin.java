/*
 * Runs after each input tick and, while meditation or a crystal ritual has ticks left, zeroes both
 * movement axes, clears the direction and jump flags and forces sneak.
 */
package pl.nordetec.ssw.mixin.client;

import net.minecraft.class_743;
import net.minecraft.class_744;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.nordetec.ssw.client.ClientForceState;

/** Prevents movement and holds sneak during meditation or a crystal ritual. */
@Mixin(class_743.class)
public abstract class KeyboardInputMixin extends class_744 {
    @Inject(method = "tick", at = @At("TAIL"))
    private void ssw$lockMovementDuringMeditation(boolean sneaking, float multiplier, CallbackInfo ci) {
        // Either counter above zero is enough to lock input, and both must be zero or less for
        // input to pass through.
        if (ClientForceState.get().meditationTicks() <= 0 && ClientForceState.get().crystalRitualTicks() <= 0) return;
        // Because this runs at the tail, it overwrites the key state the tick just read.
        this.field_3907 = 0.0F; this.field_3905 = 0.0F; this.field_3910 = false; this.field_3909 = false;
        this.field_3908 = false; this.field_3906 = false; this.field_3904 = false; this.field_3903 = true;
    }
}
