/*
 * Shows a settings panel with toggles for the HUD step line, the HUD biome line and auto-sprint,
 * plus a two-click reset and a back button. Each toggle flips its flag, relabels its own button
 * and saves settings through DataManager straight away. The reset button arms a confirmation on
 * the first click and clears StepTracker and BiomeTracker on the second, and clicking any toggle
 * disarms it. Setup computes y0 and render reads it to place labels beside the buttons, so labels
 * depend on setup having run. Closing always returns to the parent screen.
 */
package nl.draratia;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class SettingsScreen extends class_437 {

    // ── Kleuren ───────────────────────────────────────────────────────────
    private static final int BG          = 0xEE080818;
    private static final int C_TITLE     = 0xFF00D4FF;
    private static final int C_HEAD      = 0xFFFFAA00;
    private static final int C_WHITE     = 0xFFFFFFFF;
    private static final int BORDER      = 0xFF1A5276;

    // ── Layout ────────────────────────────────────────────────────────────
    private static final int PANEL_W     = 280;
    private static final int PANEL_H     = 222;

    // ── Elementen ─────────────────────────────────────────────────────────
    private final class_437 parent;
    /**
     * Kept so that cancelReset can relabel the reset button from other buttons' handlers.
     */
    private class_4185 resetBtn;

    // ── State ─────────────────────────────────────────────────────────────
    private boolean confirmingReset = false;
    /**
     * Shared with render: buttons are placed at y0 + 0, 24, 70, 96 and 122, and labels at the same
     * offsets plus 5 so the text lines up with the 18-pixel buttons.
     */
    private int y0; // verticale start van de eerste sectie

    public SettingsScreen(class_437 parent) {
        super(class_2561.method_43471("screen.stepcounter.settings.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int cx      = this.field_22789 / 2;
        int toggleW = 58;
        // Right-aligns the toggles with a 10-pixel inset from the panel edge. With a width of 400:
        // cx=200 and toggleX = 200 + 140 - 10 - 58 = 272.
        int toggleX = cx + PANEL_W / 2 - 10 - toggleW;
        int fullW   = PANEL_W - 20;
        int fullX   = cx - fullW / 2;
        // With a height of 300, y0 is 82, while render puts the panel top at (300 - 222)/2 - 10 =
        // 29.
        y0          = this.field_22790 / 2 - 68; // centreert blok van 5 rijen

        // Sectie 1: HUD
        method_37063(class_4185.method_46430(
                toggleText(ModSettings.showStappen),
                btn -> {
                    ModSettings.showStappen = !ModSettings.showStappen;
                    btn.method_25355(toggleText(ModSettings.showStappen));
                    DataManager.saveSettings();
                    // Any toggle click disarms a pending reset, so a later reset click starts
                    // over.
                    cancelReset();
                })
                .method_46434(toggleX, y0, toggleW, 18).method_46431());

        method_37063(class_4185.method_46430(
                toggleText(ModSettings.showBiome),
                btn -> {
                    ModSettings.showBiome = !ModSettings.showBiome;
                    btn.method_25355(toggleText(ModSettings.showBiome));
                    DataManager.saveSettings();
                    cancelReset();
                })
                .method_46434(toggleX, y0 + 24, toggleW, 18).method_46431());

        // Sectie 2: Diversen
        method_37063(class_4185.method_46430(
                toggleText(AutoSprintManager.isEnabled()),
                btn -> {
                    // The label is read back from isEnabled after toggling, rather than by
                    // negating a local value.
                    AutoSprintManager.toggle();
                    btn.method_25355(toggleText(AutoSprintManager.isEnabled()));
                    DataManager.saveSettings();
                    cancelReset();
                })
                .method_46434(toggleX, y0 + 70, toggleW, 18).method_46431());

        // Sectie 3: Reset + Terug. The rebuilt button shows the plain label, so a rebuild (e.g. a
        // resize) also drops a pending confirmation.
        confirmingReset = false;
        resetBtn = method_37063(class_4185.method_46430(
                class_2561.method_43471("screen.stepcounter.settings.reset"),
                btn -> {
                    // The second click resets both trackers, saves the cleared data and restores
                    // the plain label.
                    if (confirmingReset) {
                        StepTracker.reset();
                        BiomeTracker.reset();
                        DataManager.save();
                        confirmingReset = false;
                        btn.method_25355(class_2561.method_43471("screen.stepcounter.settings.reset"));
                    } else {
                        confirmingReset = true;
                        // Shows the confirm text with the same prefix marker that toggleText uses
                        // for the off state.
                        btn.method_25355(class_2561.method_43470("§c").method_10852(class_2561.method_43471("screen.stepcounter.settings.reset_confirm")));
                    }
                })
                .method_46434(fullX, y0 + 96, fullW, 18).method_46431());

        method_37063(class_4185.method_46430(
                class_2561.method_43471("screen.stepcounter.settings.back"),
                btn -> this.method_25419())
                .method_46434(fullX, y0 + 122, fullW, 18).method_46431());
    }

    /**
     * Only relabels when a confirmation is armed. That state requires a click on the reset button,
     * so resetBtn is always assigned by the time it is used here.
     */
    private void cancelReset() {
        if (confirmingReset) {
            confirmingReset = false;
            resetBtn.method_25355(class_2561.method_43471("screen.stepcounter.settings.reset"));
        }
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        this.method_25420(ctx);

        int cx  = this.field_22789 / 2;
        int pw  = PANEL_W;
        int ph  = PANEL_H;
        int px  = cx - pw / 2;
        // The panel is centred vertically and then shifted up 10 pixels.
        int py  = (this.field_22790 - ph) / 2 - 10;
        int labelX = px + 12;

        // Paneel
        ctx.method_25294(px,          py,          px+pw,  py+ph,      BG);
        ctx.method_25294(px,          py,          px+pw,  py+1,       BORDER);
        ctx.method_25294(px,          py+ph-1,     px+pw,  py+ph,      BORDER);
        ctx.method_25294(px,          py,          px+1,   py+ph,      BORDER);
        ctx.method_25294(px+pw-1,     py,          px+pw,  py+ph,      BORDER);

        // Titel
        ctx.method_27534(this.field_22793,
                class_2561.method_43471("screen.stepcounter.settings.title"),
                cx, py + 8, C_TITLE);
        ctx.method_25294(px+2, py+19, px+pw-2, py+20, BORDER);

        // Sectie 1: HUD
        ctx.method_27534(this.field_22793,
                class_2561.method_43471("screen.stepcounter.settings.hud_section"),
                cx, py + 26, C_HEAD);
        // Labels are drawn in render rather than as widgets, so they track y0 from the most recent
        // setup.
        ctx.method_27535(this.field_22793,
                class_2561.method_43471("screen.stepcounter.settings.show_steps"), labelX, y0 + 5,  C_WHITE);
        ctx.method_27535(this.field_22793,
                class_2561.method_43471("screen.stepcounter.settings.show_biome"), labelX, y0 + 29, C_WHITE);

        // Separator 1→2
        int miscSepY = y0 + 50;
        ctx.method_25294(px+10, miscSepY, px+pw-10, miscSepY+1, 0xFF1A3A5C);

        // Sectie 2: Diversen
        ctx.method_27534(this.field_22793,
                class_2561.method_43471("screen.stepcounter.settings.misc_section"),
                cx, miscSepY + 4, C_HEAD);
        ctx.method_27535(this.field_22793,
                class_2561.method_43471("screen.stepcounter.settings.autosprint"), labelX, y0 + 75, C_WHITE);

        // Separator 2→3
        int backSepY = y0 + 116;
        ctx.method_25294(px+10, backSepY, px+pw-10, backSepY+1, 0xFF1A3A5C);

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Replaces the default close, so both the back button and any other close path switch to
        // the parent screen.
        this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() { return false; }

    /**
     * Prefixes each translated on or off label with its own marker string, so the two states are
     * styled differently.
     */
    private class_2561 toggleText(boolean aan) {
        return aan ? class_2561.method_43470("§a").method_10852(class_2561.method_43471("toggle.stepcounter.on"))
                   : class_2561.method_43470("§c").method_10852(class_2561.method_43471("toggle.stepcounter.off"));
    }
}
