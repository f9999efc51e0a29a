/* Stand-in for Fabric API's KeyBindingHelper, written for this project's stand-in host. */
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    /** Adds the key binding to the client's key bindings. */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        class_310.method_1551().keyBindings.add(keyBinding);
        return keyBinding;
    }
}
