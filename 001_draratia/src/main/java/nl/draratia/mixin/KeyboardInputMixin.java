/*
 * Hooks the end of class_743's tick to hold field_3910 true and set field_3905 whenever
 * AutoSprintManager is enabled, field_1755 on class_310.method_1551() is null and field_3909 is
 * false; running at TAIL lets these writes override whatever tick computed.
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
    @Inject(method = "tick", at = @At("TAIL"))
    private void onTick(boolean slowDown, float speedFactor, CallbackInfo ci) {
        if (!AutoSprintManager.isEnabled()) {
            return;
        }
        if (class_310.method_1551().field_1755 != null) {
            return;
        }
        // The cast through Object lets the mixin class reach the fields of the class_743 instance
        // it is applied to.
        class_743 self = (class_743) (Object) this;
        if (self.field_3909) {
            return;
        }
        // While slowed down, only keep moving if forward is already held
        if (slowDown && !self.field_3910) {
            return;
        }
        self.field_3910 = true;
        // Value is speedFactor while slowDown is true, otherwise 1.0.
        self.field_3905 = slowDown ? speedFactor : 1.0f;
    }
}
