/*
 * Registers a HUD callback that writes up to two lines in the bottom-left corner. It does nothing
 * while client.field_1724 is null or field_1842 is set. The biome line sits 26 pixels above the
 * bottom, and the step line goes 10 pixels above it, or takes the biome line's place when that
 * line is hidden. The step line gets a sprint suffix while auto-sprint is on.
 */
package nl.draratia;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class StepCounterHud {

    public static void register() {
        HudRenderCallback.EVENT.register((ctx, tickDelta) -> {
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;
            if (client.field_1690.field_1842) return;

            int screenH = client.method_22683().method_4502();
            int y       = screenH - 26;

            if (ModSettings.showBiome) {
                class_2561 biome = class_2561.method_43469("hud.stepcounter.biome",
                        BiomeTracker.formatBiome(BiomeTracker.getCurrentBiome()));
                ctx.method_27535(client.field_1772, biome, 5, y, 0x55FFFF);
                // Moves the next line up, so the lines stack upwards from the bottom.
                y -= 10;
            }

            if (ModSettings.showStappen) {
                class_2561 steps = class_2561.method_43469("hud.stepcounter.steps",
                        String.format("%,d", StepTracker.getStepCount()));
                if (AutoSprintManager.isEnabled()) {
                    // Builds the suffix onto an empty text, so the count keeps its own styling.
                    steps = class_2561.method_43473().method_10852(steps)
                            .method_10852(class_2561.method_43470("§a").method_10852(class_2561.method_43471("hud.stepcounter.sprint_on")));
                }
                ctx.method_27535(client.field_1772, steps, 5, y, 0xFFFFFF);
            }
        });
    }
}
