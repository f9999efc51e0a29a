/*
 * Runs at the end of class_743's tick and, while AutoSprintManager is enabled and
 * method_1551().field_1755 is null, sets field_3910 and field_3905.
 */
package nl.draratia.mixin;

import net.minecraft.class_310;
import net.minecraft.class_743;

import nl.draratia.AutoSprintManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_743.class)
public class KeyboardInputMixin {

    // Forces forward movement after the regular input tick while no screen is open
    @Inject(method = "tick", at = @At("TAIL"))
    private void onTick(boolean slowDown, float slowDownFactor, CallbackInfo ci) {
        if (!AutoSprintManager.isEnabled()) return;
        if (class_310.method_1551().field_1755 != null) return;

        // The cast through Object compiles because the mixin is merged into class_743 at runtime,
        // so this is that instance.
        var self = (class_743) (Object) this;

        if (self.field_3909) return;
        // With slowDown set, only a field_3910 that is already true goes on.
        if (slowDown && !self.field_3910) return;

        self.field_3910 = true;
        // For example, slowDown true with factor 0.3 gives 0.3, and slowDown false gives 1.0.
        self.field_3905 = slowDown ? slowDownFactor : 1.0f;
    }
}
