/*
 * Shows a scrollable table of per-biome step counts from BiomeTracker, each with its share of
 * StepTracker's step count as a coloured bar and a percentage. rebuildCache, run from
 * method_25426, snapshots the biome map into cachedEntries sorted by steps and resets scrolling.
 * method_25394 recomputes maxRows from the current size and draws only the rows from scrollOffset
 * onward that fit, and method_25401 moves scrollOffset within the limit set by that last maxRows.
 * New biomes and a new total only appear after method_25426 runs again.
 */
package nl.draratia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class BiomeStatsScreen extends class_437 {

    private static final int BG_PANEL       = 0xEE080818;
    private static final int BG_TOTAAL      = 0xFF0C2545;
    private static final int BG_HEADER      = 0xFF0A1E38;
    private static final int BG_ROW_A       = 0xFF0D1B2E;
    private static final int BG_ROW_B       = 0xFF0A1525;
    private static final int BG_ROW_HI      = 0xFF0F2E18;
    private static final int C_BORDER       = 0xFF1A5276;
    private static final int C_TITLE        = 0xFF00D4FF;
    private static final int C_HEAD         = 0xFFFFAA00;
    private static final int C_WHITE        = 0xFFFFFFFF;
    private static final int C_YELLOW       = 0xFFFFFF55;
    private static final int C_GRAY         = 0xFF888888;
    private static final int C_DKGRAY       = 0xFF1B3654;
    private static final int C_BAR_BG       = 0xFF0A1828;

    /**
     * First index of cachedEntries that is drawn; method_25401 keeps it between 0 and max(0, size
     * - maxRows), and rebuildCache sets it back to 0.
     */
    private int scrollOffset = 0;
    private int maxRows = 0;

    // Gesorteerde biome-entries en totaal-stappen, opgebouwd bij het openen van het scherm
    private long cachedTotalSteps = 0;
    /**
     * The ArrayList copy holds references to the tracker's own BiomeStats objects, so a row's step
     * number can grow between draws while the sort order and cachedTotalSteps stay as they were at
     * the last rebuild.
     */
    private List<Map.Entry<String, BiomeTracker.BiomeStats>> cachedEntries = new ArrayList<>();

    public BiomeStatsScreen() {
        super(class_2561.method_43471("screen.stepcounter.stats.title"));
    }

    private void rebuildCache() {
        cachedEntries = new ArrayList<>(BiomeTracker.getBiomeData().entrySet());
        // Comparing b before a sorts by steps in descending order, and List.sort is stable, so
        // biomes with equal steps keep the map's iteration order. The total comes from
        // StepTracker, not from summing these rows, so the percentages need not add up to 100.
        cachedEntries.sort((a, b) -> Long.compare(b.getValue().steps, a.getValue().steps));
        cachedTotalSteps = StepTracker.getStepCount();
        scrollOffset = 0;
    }

    @Override
    protected void method_25426() {
        rebuildCache();
        // Both buttons sit 52 above field_22790. The close button spans centre-106 to centre-6 and
        // the settings button spans centre+6 to centre+106, which leaves a 12-pixel gap in the
        // middle.
        int btnY = this.field_22790 - 52;
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("screen.stepcounter.stats.close"),
            btn -> this.method_25419()
        ).method_46434(this.field_22789 / 2 - 106, btnY, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("screen.stepcounter.stats.settings"),
            btn -> this.field_22787.method_1507(new SettingsScreen(this))
        ).method_46434(this.field_22789 / 2 + 6, btnY, 100, 20).method_46431());
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);

        // pw is field_22789 less 40, capped at 460, and px centres it: 400 gives pw 360 and px 20,
        // while 1000 gives pw 460 and px 270. With py 18, ph ends the panel 62 above field_22790,
        // so it stops just above the buttons at 52.
        int pw = Math.min(this.field_22789 - 40, 460);
        int ph = this.field_22790 - 80;
        int px = (this.field_22789 - pw) / 2;
        int py = 18;

        // One fill draws the body, then four 1-pixel strips along the top, bottom, left and right
        // edges form the border.
        context.method_25294(px, py, px + pw, py + ph, BG_PANEL);
        context.method_25294(px, py, px + pw, py + 1, C_BORDER);
        context.method_25294(px, py + ph - 1, px + pw, py + ph, C_BORDER);
        context.method_25294(px, py, px + 1, py + ph, C_BORDER);
        context.method_25294(px + pw - 1, py, px + pw, py + ph, C_BORDER);

        context.method_27534(this.field_22793, class_2561.method_43471("screen.stepcounter.stats.title"), this.field_22789 / 2, py + 6, C_TITLE);
        context.method_25294(px + 2, py + 17, px + pw - 2, py + 18, C_BORDER);

        int ty = py + 20;
        context.method_25294(px + 2, ty, px + pw - 2, ty + 18, BG_TOTAAL);
        context.method_27535(this.field_22793, class_2561.method_43469("screen.stepcounter.stats.total",
            String.format("%,d", cachedTotalSteps)), px + 8, ty + 5, C_WHITE);

        int hy = ty + 21;
        context.method_25294(px + 2, hy, px + pw - 2, hy + 14, BG_HEADER);
        int cBiome = px + 8;
        // The columns after the name are placed from the panel's right edge, so they line up at
        // any pw. The steps column starts 210 in, the 118-wide bar runs from 158 to 40 in, and the
        // percentages end 8 in.
        int cSteps = px + pw - 210;
        int cBar   = px + pw - 158;
        int barW   = 118;
        int cPct   = px + pw - 8;

        context.method_27535(this.field_22793, class_2561.method_43471("screen.stepcounter.stats.col.biome"), cBiome, hy + 3, C_HEAD);
        context.method_27535(this.field_22793, class_2561.method_43471("screen.stepcounter.stats.col.steps"), cSteps, hy + 3, C_HEAD);
        String pctHdr = "%";
        // Subtracting method_1727 of the text from cPct right-aligns it the same way as each row's
        // percentage, so header and values share a right edge.
        context.method_27535(this.field_22793, class_2561.method_43470(pctHdr), cPct - this.field_22793.method_1727(pctHdr), hy + 3, C_HEAD);
        context.method_25294(px + 2, hy + 14, px + pw - 2, hy + 15, C_BORDER);

        String huidigeBiome = BiomeTracker.getCurrentBiome();

        int rowY = hy + 16;
        int rowH = 14;
        // Rows of 14 fill the space left below the header, after 32 pixels are kept for the scroll
        // hint. With rowY - py = 57, a field_22790 of 300 gives ph 220 and (220 - 57 - 32) / 14 =
        // 9 rows. If the height is too small, maxRows is zero or negative and the loop draws
        // nothing.
        maxRows = (ph - (rowY - py) - 32) / rowH;

        // Lege staat
        if (cachedEntries.isEmpty()) {
            context.method_27534(this.field_22793, class_2561.method_43471("screen.stepcounter.stats.empty"),
                this.field_22789 / 2, rowY + 16, C_GRAY);
        }

        for (int i = scrollOffset; i < Math.min(cachedEntries.size(), scrollOffset + maxRows); i++) {
            Map.Entry<String, BiomeTracker.BiomeStats> e = cachedEntries.get(i);
            boolean isHuidige = e.getKey().equals(huidigeBiome);
            // The row matching the current biome gets the highlight colour. Other rows alternate
            // by visible position, so the top visible row is BG_ROW_A whatever scrollOffset is.
            int rowBg = isHuidige ? BG_ROW_HI : ((i - scrollOffset) % 2 == 0 ? BG_ROW_A : BG_ROW_B);
            context.method_25294(px + 2, rowY, px + pw - 2, rowY + rowH - 1, rowBg);

            // The same colour is used for the name text and the bar fill.
            int biomeColor = getBiomeColor(e.getKey());
            String naam = truncate(BiomeTracker.formatBiome(e.getKey()), 24);
            context.method_27535(this.field_22793, class_2561.method_43470(naam), cBiome, rowY + 3, biomeColor);

            String steps = String.format("%,d", e.getValue().steps);
            context.method_27535(this.field_22793, class_2561.method_43470(steps), cSteps, rowY + 3, C_YELLOW);

            // Visuele balk: vulling = aandeel van dit biome in cachedTotalSteps
            float pct = cachedTotalSteps > 0 ? (float) e.getValue().steps / cachedTotalSteps : 0f;
            // For example, 250 of 1,000 steps gives 25%, and innerFill = round(116 * 0.25) = 29px.
            // The cachedTotalSteps guard avoids dividing by zero.
            int pctInt = Math.round(pct * 100f);
            int innerFill = Math.round((barW - 2) * pct);
            // The bar is a 118-wide frame with a background inset by 1 pixel, so the fill can use
            // at most the 116 inner pixels that innerFill is based on.
            context.method_25294(cBar, rowY + 2, cBar + barW, rowY + rowH - 2, C_DKGRAY);
            context.method_25294(cBar + 1, rowY + 3, cBar + barW - 1, rowY + rowH - 3, C_BAR_BG);
            // A share that rounds to 0 pixels, below about 0.43% (0.5 / 116), draws no fill.
            if (innerFill > 0) {
                context.method_25294(cBar + 1, rowY + 3, cBar + 1 + innerFill, rowY + rowH - 3, biomeColor);
            }
            // pctInt is rounded on its own, so a row with a small nonzero share can show "0%".
            String pctText = pctInt + "%";
            context.method_27535(this.field_22793, class_2561.method_43470(pctText), cPct - this.field_22793.method_1727(pctText), rowY + 3, C_WHITE);

            rowY += rowH;
        }

        // Scrollhint met zichtbaar bereik
        if (cachedEntries.size() > maxRows) {
            // The arguments are the 1-based first and last visible positions and the entry count.
            // For example, scrollOffset 3, maxRows 9 and 20 entries give 4, 12 and 20.
            context.method_27534(this.field_22793, class_2561.method_43469("screen.stepcounter.stats.scroll",
                scrollOffset + 1, Math.min(scrollOffset + maxRows, cachedEntries.size()), cachedEntries.size()),
                this.field_22789 / 2, py + ph - 20, C_GRAY);
        }

        // The super call comes after the panel is drawn, so whatever it draws lands on top of the
        // panel.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        // A negative vertical value moves one row further down the list and a positive one moves
        // one row back. With 20 entries and 9 rows, the limit allows offsets 0 to 11, and every
        // event returns true.
        if (vertical < 0 && scrollOffset < Math.max(0, cachedEntries.size() - maxRows)) scrollOffset++;
        if (vertical > 0 && scrollOffset > 0) scrollOffset--;
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The key matched by statsScreenKey closes the screen and is consumed; any other key goes
        // to the superclass.
        if (StepCounterClient.statsScreenKey.method_1417(keyCode, scanCode)) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * These are substring tests and the first hit returns, so order decides the colour.
     * "frozen_ocean" stops at the generic "frozen" test before reaching "ocean",
     * "deep_frozen_ocean" is caught one test earlier, and any key that matches nothing gets
     * 0xFFCCCCCC.
     */
    private int getBiomeColor(String key) {
        // Namespace weghalen, b.v. "minecraft:"
        String n = key.contains(":") ? key.substring(key.indexOf(':') + 1) : key;
        // Specifieke namen eerst, algemene daarna
        if (n.equals("end_barrens")) return 0xFF7B68EE;
        if (n.contains("end_highlands") || n.contains("end_midlands")) return 0xFFDDA0DD;
        if (n.contains("the_end") || n.contains("small_end")) return 0xFF9B59B6;
        if (n.contains("chorus")) return 0xFFBA55D3;
        if (n.contains("nether_wastes")) return 0xFFFF4500;
        if (n.contains("crimson")) return 0xFFDC143C;
        if (n.contains("warped")) return 0xFF00FA9A;
        if (n.contains("soul_sand")) return 0xFF4682B4;
        if (n.contains("basalt")) return 0xFF708090;
        if (n.contains("deep_dark")) return 0xFF00CED1;
        if (n.contains("lush_caves")) return 0xFF00FA6A;
        if (n.contains("dripstone")) return 0xFFC19A6B;
        if (n.contains("frozen_river")) return 0xFFB0D8E8;
        if (n.contains("frozen_peaks")) return 0xFFB0C8D8;
        if (n.contains("deep_frozen_ocean")) return 0xFF00008B;
        if (n.contains("frozen") || n.contains("ice_spikes")) return 0xFFADD8E6;
        if (n.contains("snowy_taiga")) return 0xFF7FBAAA;
        if (n.contains("snowy_beach")) return 0xFFD8EAF0;
        if (n.contains("snowy_slopes")) return 0xFFCDE8F0;
        if (n.contains("snowy_plains")) return 0xFFE0EEF5;
        if (n.equals("grove")) return 0xFF8FBC8F;
        if (n.contains("lukewarm_ocean")) return 0xFF1E90FF;
        // "lukewarm_ocean" also contains "warm_ocean", so it has to be tested first to get its own
        // colour.
        if (n.contains("warm_ocean")) return 0xFF00BFFF;
        if (n.contains("cold_ocean")) return 0xFF4169E1;
        if (n.contains("deep_ocean")) return 0xFF00008B;
        if (n.contains("ocean")) return 0xFF1565C0;
        if (n.contains("river")) return 0xFF4169E1;
        if (n.contains("stony_shore")) return 0xFF999999;
        if (n.contains("beach")) return 0xFFF5DEB3;
        if (n.contains("badlands") || n.contains("desert")) return 0xFFDAA520;
        if (n.contains("savanna")) return 0xFFD2B48C;
        if (n.contains("windswept_forest")) return 0xFF7AAF7A;
        if (n.contains("windswept")) return 0xFF808080;
        if (n.contains("jagged_peaks")) return 0xFF696969;
        if (n.contains("stony_peaks")) return 0xFFA9A9A9;
        if (n.contains("peak") || n.contains("mountain")) return 0xFF808080;
        if (n.contains("bamboo_jungle")) return 0xFF32CD32;
        if (n.contains("sparse_jungle")) return 0xFF228B22;
        if (n.contains("jungle")) return 0xFF006400;
        if (n.contains("old_growth_pine_taiga") || n.contains("old_growth_spruce_taiga")) return 0xFF2E7D32;
        if (n.contains("taiga") || n.contains("spruce")) return 0xFF2E8B57;
        if (n.contains("old_growth_birch_forest")) return 0xFF90EE90;
        if (n.contains("birch_forest") || n.contains("birch")) return 0xFFA8D8A8;
        if (n.contains("dark_forest")) return 0xFF228B22;
        if (n.contains("flower_forest")) return 0xFF7FBF3F;
        if (n.contains("forest")) return 0xFF3CB371;
        if (n.contains("mangrove_swamp")) return 0xFF5C8A1A;
        if (n.contains("swamp")) return 0xFF6B8E23;
        if (n.contains("mushroom")) return 0xFFFF69B4;
        if (n.contains("pale_garden")) return 0xFFE8E8D0;
        if (n.contains("cherry_grove")) return 0xFFFFB7C5;
        if (n.contains("meadow")) return 0xFFADFF6F;
        if (n.contains("sunflower_plains")) return 0xFFFFD700;
        if (n.contains("plains")) return 0xFF9ACD32;
        if (n.contains("the_void")) return 0xFF222222;
        return 0xFFCCCCCC;
    }

    /**
     * The result has at most max characters: a longer string keeps max - 1 characters plus the
     * ellipsis, so a 30-character name becomes 23 characters and "…". The method needs max to be
     * at least 1.
     */
    private String truncate(String s, int max) {
        return s.length() > max ? s.substring(0, max - 1) + "…" : s;
    }
}
