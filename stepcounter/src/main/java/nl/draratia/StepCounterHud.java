package nl.draratia;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Renders the step counter HUD.
 * Shows biome name and step count in the bottom-left corner.
 * Text is translated via the language files.
 */
public class StepCounterHud {

    public static void register() {
        HudRenderCallback.EVENT.register((ctx, delta) -> {
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null || client.field_1690.field_1842) return;

            // Use scaled height so offsets are in GUI pixels
            int screenH = client.method_22683().method_4502();
            // Biome goes 26 GUI pixels above the bottom and steps 10 above that. At height 240:
            // biome at 214, steps at 204. With the biome hidden, steps takes y itself.
            int y = screenH - 26; // bottom anchor in GUI pixels

            // Biome name (below the steps line)
            if (ModSettings.showBiome) {
                class_2561 biomeText = class_2561.method_43469("hud.stepcounter.biome",
                        BiomeTracker.formatBiome(BiomeTracker.getCurrentBiome()));
                ctx.method_27535(client.field_1772, biomeText, 5, y, 0x55FFFF);
                y -= 10;
            }

            // Step count
            if (ModSettings.showStappen) {
                class_2561 stepsText = class_2561.method_43469("hud.stepcounter.steps",
                        String.format("%,d", StepTracker.getStepCount()));
                if (AutoSprintManager.isEnabled()) {
                    stepsText = class_2561.method_43473()
                            .method_10852(stepsText)
                            .method_10852(class_2561.method_43470("§a").method_10852(class_2561.method_43471("hud.stepcounter.sprint_on")));
                }
                ctx.method_27535(client.field_1772, stepsText, 5, y, 0xFFFFFF);
            }
        });
    }
}
