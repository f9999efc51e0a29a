package nl.draratia;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Opties-scherm met toggle-knoppen.
 *
 * cancelReset() wordt bij elke toggle-knop aangeroepen, zodat een openstaande
 * reset-bevestiging gewist wordt zodra de speler een andere instelling wijzigt.
 */
public class SettingsScreen extends class_437 {

    private static final int BG      = 0xEE080818;  // bijna zwart, licht doorzichtig
    private static final int C_TITLE = 0xFF00D4FF;  // lichtblauw
    private static final int C_HEAD  = 0xFFFFAA00;  // oranje sectiekopje
    private static final int C_WHITE = 0xFFFFFFFF;  // wit
    private static final int BORDER  = 0xFF1A5276;  // donkerblauwe rand

    private static final int PANEL_W = 280;
    private static final int PANEL_H = 222;

    private final class_437 parent;
    private boolean confirmingReset = false;
    private class_4185 resetBtn;

    // Y-positie van de eerste knop — opgeslagen zodat render() de knoprijen kent
    private int y0;

    public SettingsScreen(class_437 parent) {
        super(class_2561.method_43471("screen.stepcounter.settings.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int cx      = this.field_22789 / 2;
        int toggleW = 58;
        // The panel is 280 wide, so its right edge is cx + 140, and toggles end 10px inside it. At
        // width 854: cx 427, toggleX 499, toggle right edge 557, panel edge 567.
        int toggleX = cx + 140 - 10 - toggleW;
        int fullW   = 260;
        // 260 wide and centred, so full-width buttons keep 10px from each panel side.
        int fullX   = cx - fullW / 2;

        // y0: startpositie van de eerste knop, 68px boven het schermmidden
        y0 = this.field_22790 / 2 - 68;

        // Each toggle flips its setting, relabels itself, saves, then drops any pending reset
        // confirmation.
        this.method_37063(class_4185.method_46430(
                toggleText(ModSettings.showStappen),
                btn -> { ModSettings.showStappen = !ModSettings.showStappen;
                         btn.method_25355(toggleText(ModSettings.showStappen));
                         DataManager.saveSettings(); cancelReset(); })
                .method_46434(toggleX, y0,      toggleW, 18).method_46431());

        this.method_37063(class_4185.method_46430(
                toggleText(ModSettings.showBiome),
                btn -> { ModSettings.showBiome = !ModSettings.showBiome;
                         btn.method_25355(toggleText(ModSettings.showBiome));
                         DataManager.saveSettings(); cancelReset(); })
                .method_46434(toggleX, y0 + 24, toggleW, 18).method_46431());

        // Diverse sectie: extra ruimte voor scheidingslijn en sectiekopje
        this.method_37063(class_4185.method_46430(
                toggleText(AutoSprintManager.isEnabled()),
                btn -> { AutoSprintManager.toggle();
                         btn.method_25355(toggleText(AutoSprintManager.isEnabled()));
                         DataManager.saveSettings(); cancelReset(); })
                .method_46434(toggleX, y0 + 70, toggleW, 18).method_46431());

        // Eerste klik vraagt om bevestiging, tweede klik voert de reset uit. The rebuilt button
        // shows the plain label, so a rebuild (e.g. a resize) also drops a pending confirmation.
        confirmingReset = false;
        resetBtn = class_4185.method_46430(
                class_2561.method_43471("screen.stepcounter.settings.reset"),
                btn -> {
                    // The first click only arms the flag and relabels. Nothing is cleared until a
                    // second click while armed.
                    if (confirmingReset) {
                        // Save runs after both resets so it sees the cleared counters.
                        StepTracker.reset(); BiomeTracker.reset(); DataManager.save();
                        confirmingReset = false;
                        btn.method_25355(class_2561.method_43471("screen.stepcounter.settings.reset"));
                    } else {
                        confirmingReset = true;
                        btn.method_25355(class_2561.method_43470("§c").method_10852(
                                class_2561.method_43471("screen.stepcounter.settings.reset_confirm")));
                    }
                })
                .method_46434(fullX, y0 + 96, fullW, 18).method_46431();
        // Kept in a field so cancelReset can restore its label when another button is used.
        this.method_37063(resetBtn);

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("screen.stepcounter.settings.back"),
                btn -> this.method_25419())
                .method_46434(fullX, y0 + 122, fullW, 18).method_46431());
    }

    // ── Reset-bevestiging opruimen ────────────────────────────────

    private void cancelReset() {
        // Relabels only when a confirmation was pending. resetBtn is assigned in method_25426
        // before any button can fire.
        if (confirmingReset) {
            confirmingReset = false;
            resetBtn.method_25355(class_2561.method_43471("screen.stepcounter.settings.reset"));
        }
    }

    // ── Rendering ─────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Achtergrond-methode is hieronder leeg overschreven
        this.method_25420(ctx, mouseX, mouseY, delta);

        int cx  = this.field_22789  / 2;
        int pw  = PANEL_W, ph = PANEL_H;
        // Panel top is h/2 - 121 and y0 is h/2 - 68, so the first button row sits 53px below the
        // panel top. At height 480: py 119, y0 172.
        int px  = cx - pw / 2;

        // Panel 10px hoger dan gecentreerd
        int py  = (this.field_22790 - ph) / 2 - 10;
        int labelX = px + 12;    // linker padding voor labels


        // Achtergrond panel
        ctx.method_25294(px, py, px + pw, py + ph, BG);
        // Rand
        ctx.method_25294(px,          py,          px + pw, py + 1,  BORDER); // boven
        ctx.method_25294(px,          py + ph - 1, px + pw, py + ph, BORDER); // onder
        ctx.method_25294(px,          py,          px + 1,  py + ph, BORDER); // links
        ctx.method_25294(px + pw - 1, py,          px + pw, py + ph, BORDER); // rechts

        // Titel
        ctx.method_27534(this.field_22793,
                class_2561.method_43471("screen.stepcounter.settings.title"),
                cx, py + 8, C_TITLE);

        // Scheidingslijn HUD-sectie
        ctx.method_25294(px + 2, py + 19, px + pw - 2, py + 20, BORDER);

        // Sectiekopje "HUD"
        ctx.method_27534(this.field_22793,
                class_2561.method_43471("screen.stepcounter.settings.hud_section"),
                cx, py + 26, C_HEAD);

        // Labels verticaal uitgelijnd met de knoppen (h=18)
        ctx.method_27535(this.field_22793,
                class_2561.method_43471("screen.stepcounter.settings.show_steps"),
                labelX, y0 + 5, C_WHITE);
        // Label offsets +5, +29 and +75 are the button offsets 0, 24 and 70 plus 5, centring text
        // in the 18px rows. Change them together with method_25426.
        ctx.method_27535(this.field_22793,
                class_2561.method_43471("screen.stepcounter.settings.show_biome"),
                labelX, y0 + 29, C_WHITE);

        // Scheidingslijn HUD/Misc
        int miscSepY = y0 + 50;
        // Lies between the second toggle (ends y0+42) and the autosprint row (y0+70), leaving room
        // for the heading at y0+54.
        ctx.method_25294(px + 10, miscSepY, px + pw - 10, miscSepY + 1, 0xFF1A3A5C);

        // Sectiekopje "Overig"
        ctx.method_27534(this.field_22793,
                class_2561.method_43471("screen.stepcounter.settings.misc_section"),
                cx, miscSepY + 4, C_HEAD);

        // Autosprint label
        ctx.method_27535(this.field_22793,
                class_2561.method_43471("screen.stepcounter.settings.autosprint"),
                labelX, y0 + 75, C_WHITE);

        // Scheidingslijn Misc/knoppen
        int backSepY = y0 + 116;
        // y0+116 is in the gap between the reset row (ends y0+114) and the back row (starts
        // y0+122).
        ctx.method_25294(px + 10, backSepY, px + pw - 10, backSepY + 1, 0xFF1A3A5C);

        // Drawn last so the buttons appear on top of the panel fill.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Returns to the screen that opened this one.
        this.field_22787.method_1507(parent);
    }

    // ── Achtergrond ───────────────────────────────────────────────

    /** Overschrijft Minecraft's achtergrond. */
    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Bewust leeg — zichtbare wereld zichtbaar achter het paneel
    }

    /**
     * Bepaalt of het spel pauzeert zolang dit scherm open is — false = spel loopt door.
     */
    @Override
    public boolean method_25421() {
        return false;
    }

    // ── Hulpfunctie ───────────────────────────────────────────────

    private class_2561 toggleText(boolean on) {
        return on
                ? class_2561.method_43470("§a").method_10852(class_2561.method_43471("toggle.stepcounter.on"))
                : class_2561.method_43470("§c").method_10852(class_2561.method_43471("toggle.stepcounter.off"));
    }
}
