/* Stand-in for Fabric API's HudRenderCallback, written for this project's stand-in host. */
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(listeners -> (ctx, tickDelta) -> {
        for (HudRenderCallback listener : listeners) listener.onHudRender(ctx, tickDelta);
    });

    void onHudRender(class_332 drawContext, float tickDelta);
}
