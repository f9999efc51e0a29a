/*
 * Shows a scrollable table of steps per biome, with a share bar for each row, and adds buttons to
 * close or to open SettingsScreen. Setup takes a snapshot of the biome map, sorted by steps, and
 * of the total step count. Rendering reads only those snapshots and the current biome, so counts
 * stay fixed while the screen is open. Each frame sizes the panel from the window, works out how
 * many rows fit into maxRows, and draws the slice that starts at scrollOffset. The scroll handler
 * moves scrollOffset using the maxRows from the last frame, and the stats key closes the screen
 * again.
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

    // ── Kleuren ───────────────────────────────────────────────────────────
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

    // ── State ─────────────────────────────────────────────────────────────
    private int scrollOffset = 0;
    /**
     * Row capacity computed during render and read by the scroll handler. Until the first frame it
     * is 0.
     */
    private int maxRows = 0;
    private long cachedTotalSteps = 0;
    /**
     * Sorted snapshot that render and scroll work from, so the tracker's live map is never
     * iterated while drawing.
     */
    private List<Map.Entry<String, BiomeTracker.BiomeStats>> cachedEntries = new ArrayList<>();

    public BiomeStatsScreen() {
        super(class_2561.method_43471("screen.stepcounter.stats.title"));
    }

    // ── Cache opbouwen ─────────────────────────────────────────────────────
    private void rebuildCache() {
        // Copies the entries into a fresh list, so sorting reorders only this list and not the
        // tracker's map.
        cachedEntries = new ArrayList<>(BiomeTracker.getBiomeData().entrySet());
        // Sorts descending by steps, with b compared before a. List.sort is stable, so ties keep
        // the map's iteration order.
        cachedEntries.sort((a, b) -> Long.compare(b.getValue().steps, a.getValue().steps));
        // The percentage column divides by this total, not by the sum of the rows, so the shares
        // need not add up to 100.
        cachedTotalSteps = StepTracker.getStepCount();
        // A rebuilt list can be shorter than before, so the old offset could point past the end.
        scrollOffset     = 0;
    }

    // ── Init ──────────────────────────────────────────────────────────────
    @Override
    protected void method_25426() {
        // The cache is refreshed here, so reopening the screen shows the current counts.
        rebuildCache();

        // The panel ends at height - 62 (18 + height - 80), so the buttons sit 10 pixels below it.
        // With a height of 300, the panel ends at 238 and the buttons start at 248.
        int btnY = this.field_22790 - 52;
        // The two 100-pixel buttons sit side by side with a 12-pixel gap centred on the middle:
        // one spans centre - 106 to centre - 6, the other centre + 6 to centre + 106.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("screen.stepcounter.stats.close"),
                btn -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 106, btnY, 100, 20)
                .method_46431());

        // Passes this screen as the parent, so SettingsScreen's close override navigates back
        // here.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("screen.stepcounter.stats.settings"),
                btn -> this.field_22787.method_1507(new SettingsScreen(this)))
                .method_46434(this.field_22789 / 2 + 6, btnY, 100, 20)
                .method_46431());
    }

    // ── Render ────────────────────────────────────────────────────────────
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The background is drawn first and the super call comes last, so the widgets are drawn on
        // top of the panel.
        this.method_25420(ctx);

        // Paneel
        int pw = Math.min(this.field_22789 - 40, 460);
        // The height leaves 18 pixels above and 62 below, which is room for the buttons.
        int ph = this.field_22790 - 80;
        int px = (this.field_22789 - pw) / 2;
        int py = 18;

        // A full fill followed by four 1-pixel strips along the top, bottom, left and right edges
        // forms the border.
        ctx.method_25294(px,           py,           px+pw,   py+ph,        BG_PANEL);
        ctx.method_25294(px,           py,           px+pw,   py+1,         C_BORDER);
        ctx.method_25294(px,           py+ph-1,      px+pw,   py+ph,        C_BORDER);
        ctx.method_25294(px,           py,           px+1,    py+ph,        C_BORDER);
        ctx.method_25294(px+pw-1,      py,           px+pw,   py+ph,        C_BORDER);

        // Titel
        ctx.method_27534(field_22793, class_2561.method_43471("screen.stepcounter.stats.title"), this.field_22789 / 2, py + 6, C_TITLE);
        ctx.method_25294(px+2, py+17, px+pw-2, py+18, C_BORDER);

        // Totaalbalk
        int ty = py + 20;
        ctx.method_25294(px+2, ty, px+pw-2, ty+18, BG_TOTAAL);
        ctx.method_27535(field_22793,
                class_2561.method_43469("screen.stepcounter.stats.total", String.format("%,d", cachedTotalSteps)),
                px + 8, ty + 5, C_WHITE);

        // Kolomkoppen
        int hy = ty + 21;
        ctx.method_25294(px+2, hy, px+pw-2, hy+14, BG_HEADER);
        int cBiome = px+8;
        // Columns are measured from the right edge. Steps start 210 pixels in, the bar spans
        // pw-158 to pw-40, and the percentage text is right-aligned to pw-8. This leaves the biome
        // name the widest column.
        int cSteps = px+pw-210;
        int cBar   = px+pw-158;
        int barW   = 118;
        int cPct   = px+pw-8;
        ctx.method_27535(field_22793, class_2561.method_43471("screen.stepcounter.stats.col.biome"), cBiome, hy+3, C_HEAD);
        ctx.method_27535(field_22793, class_2561.method_43471("screen.stepcounter.stats.col.steps"), cSteps, hy+3, C_HEAD);
        String pctHdr = "%";
        // The text's measured width is subtracted so that the text ends exactly at cPct. The row
        // percentages use the same alignment.
        ctx.method_27535(field_22793, class_2561.method_43470(pctHdr),   cPct - field_22793.method_1727(pctHdr), hy+3, C_HEAD);
        ctx.method_25294(px+2, hy+14, px+pw-2, hy+15, C_BORDER);

        // Rijen
        String huidigeBiome = BiomeTracker.getCurrentBiome();
        int rowY   = hy + 16;
        int rowH   = 14;
        // The 32 pixels subtracted keep the bottom of the panel free for the scroll indicator at
        // py+ph-20. With a height of 300: ph=220, rowY-py=57, and (220-57-32)/14 = 9 rows.
        maxRows    = (ph - (rowY - py) - 32) / rowH;

        // If the list is empty, the loop below runs zero times, so this message is the only row
        // content.
        if (cachedEntries.isEmpty()) {
            ctx.method_27534(field_22793,
                    class_2561.method_43471("screen.stepcounter.stats.empty"),
                    this.field_22789 / 2, rowY + 16, C_GRAY);
        }

        // Draws at most maxRows entries from scrollOffset, stopping early at the end of the list.
        for (int i = scrollOffset; i < Math.min(cachedEntries.size(), scrollOffset + maxRows); i++) {
            var e          = cachedEntries.get(i);
            // Compares the raw stored key with the current biome string, with no formatting
            // applied to either.
            boolean isHuidige = e.getKey().equals(huidigeBiome);

            // The current biome's highlight overrides the stripes. Stripes alternate by visible
            // position, so the top visible row always gets BG_ROW_A whatever the scroll offset.
            int rowBg = isHuidige ? BG_ROW_HI : ((i - scrollOffset) % 2 == 0 ? BG_ROW_A : BG_ROW_B);
            ctx.method_25294(px+2, rowY, px+pw-2, rowY+rowH-1, rowBg);

            int biomeColor = getBiomeColor(e.getKey());

            // The formatted name is limited to 24 characters so it stays clear of the steps
            // column.
            String naam = truncate(BiomeTracker.formatBiome(e.getKey()), 24);
            ctx.method_27535(field_22793, class_2561.method_43470(naam), cBiome, rowY+3, biomeColor);

            String steps = String.format("%,d", e.getValue().steps);
            ctx.method_27535(field_22793, class_2561.method_43470(steps), cSteps, rowY+3, C_YELLOW);

            // Voortgangsbalk
            float pct    = cachedTotalSteps > 0 ? (float) e.getValue().steps / cachedTotalSteps : 0f;
            int pctInt   = Math.round(pct * 100f);
            int innerFill = Math.round((barW - 2) * pct);
            // The outer rectangle is the bar's frame. The inner one is inset by 1 pixel and
            // becomes the empty track, and the fill is drawn over it.
            ctx.method_25294(cBar,       rowY+2,   cBar+barW,   rowY+rowH-2, C_DKGRAY);
            ctx.method_25294(cBar+1,     rowY+3,   cBar+barW-1, rowY+rowH-3, C_BAR_BG);
            // Skips the fill when the width rounds to 0, so tiny shares show an empty bar.
            if (innerFill > 0) ctx.method_25294(cBar+1, rowY+3, cBar+1+innerFill, rowY+rowH-3, biomeColor);

            String pctText = pctInt + "%";
            ctx.method_27535(field_22793, class_2561.method_43470(pctText), cPct - field_22793.method_1727(pctText), rowY+3, C_WHITE);

            rowY += rowH;
        }

        // Scroll indicator
        if (cachedEntries.size() > maxRows) {
            ctx.method_27534(field_22793,
                    class_2561.method_43469("screen.stepcounter.stats.scroll", scrollOffset+1, Math.min(scrollOffset+maxRows, cachedEntries.size()), cachedEntries.size()),
                    this.field_22789 / 2, py + ph - 20, C_GRAY);
        }

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    // ── Scroll ────────────────────────────────────────────────────────────
    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Negative amounts scroll down and positive amounts scroll up, one row per event.
        // Math.max(0, ...) keeps the limit at 0 when everything fits, and 20 entries with 9 rows
        // allow offsets up to 11. Returning true reports the event as handled even when the offset
        // did not move.
        if (amount < 0 && scrollOffset < Math.max(0, cachedEntries.size() - maxRows)) scrollOffset++;
        if (amount > 0 && scrollOffset > 0) scrollOffset--;
        return true;
    }

    // ── Toetsenbord ───────────────────────────────────────────────────────
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The same key that is matched against statsScreenKey closes the screen and consumes the
        // key. Other keys fall through to the default handling.
        if (StepCounterClient.statsScreenKey.method_1417(keyCode, scanCode)) { this.method_25419(); return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() { return false; }

    /**
     * Strips everything up to the first colon, then checks names in order. Because most checks use
     * contains, more specific names must come first. For example, lukewarm_ocean is tested before
     * warm_ocean, which it also contains, and frozen_river comes before both frozen and river. A
     * name such as deep_frozen_ocean stops at the frozen check. Anything unmatched gets light
     * gray.
     */
    private int getBiomeColor(String key) {
        String n = key.contains(":") ? key.substring(key.indexOf(':') + 1) : key;
        if (n.equals("end_barrens"))                                                                   return 0xFF7B68EE; // medium slate blue
        if (n.contains("end_highlands") || n.contains("end_midlands"))                               return 0xFFDDA0DD; // plum
        if (n.contains("the_end") || n.contains("small_end"))                                        return 0xFF9B59B6; // purple
        if (n.contains("chorus"))                                                                     return 0xFFBA55D3; // orchid
        if (n.contains("nether_wastes"))                                                              return 0xFFFF4500; // fiery orange-red
        if (n.contains("crimson"))                                                                    return 0xFFDC143C; // vivid red
        if (n.contains("warped"))                                                                     return 0xFF00FA9A; // teal-green
        if (n.contains("soul_sand"))                                                                  return 0xFF4682B4; // steel blue
        if (n.contains("basalt"))                                                                     return 0xFF708090; // slate gray
        if (n.contains("deep_dark"))                                                                  return 0xFF00CED1; // turquoise
        if (n.contains("lush_caves"))                                                                 return 0xFF00FA6A; // bright green
        if (n.contains("dripstone"))                                                                  return 0xFFC19A6B; // tan brown
        if (n.contains("frozen_river"))                                                               return 0xFFB0D8E8; // icy blue
        if (n.contains("frozen_peaks"))                                                               return 0xFFB0C8D8; // pale blue-white
        if (n.contains("frozen") || n.contains("ice_spikes"))                                        return 0xFFADD8E6; // icy blue
        if (n.contains("snowy_taiga"))                                                                return 0xFF7FBAAA; // snow-touched green
        if (n.contains("snowy_beach"))                                                                return 0xFFD8EAF0; // pale blue-white
        if (n.contains("snowy_slopes"))                                                               return 0xFFCDE8F0; // very pale blue
        if (n.contains("snowy_plains"))                                                               return 0xFFE0EEF5; // near white blue
        if (n.equals("grove"))                                                                        return 0xFF8FBC8F; // sea green
        if (n.contains("lukewarm_ocean"))                                                             return 0xFF1E90FF; // medium blue
        if (n.contains("warm_ocean"))                                                                 return 0xFF00BFFF; // bright blue
        if (n.contains("cold_ocean"))                                                                 return 0xFF4169E1; // royal blue
        if (n.contains("deep_ocean"))                                                                 return 0xFF00008B; // very dark
        if (n.contains("ocean"))                                                                      return 0xFF1565C0; // dark blue
        if (n.contains("river"))                                                                      return 0xFF4169E1; // royal blue
        if (n.contains("stony_shore"))                                                                return 0xFF999999; // gray
        if (n.contains("beach"))                                                                      return 0xFFF5DEB3; // sandy
        if (n.contains("badlands") || n.contains("desert"))                                          return 0xFFDAA520; // goldenrod
        if (n.contains("savanna"))                                                                    return 0xFFD2B48C; // tan
        if (n.contains("windswept_forest"))                                                           return 0xFF7AAF7A; // soft green
        if (n.contains("windswept"))                                                                  return 0xFF808080; // gray
        if (n.contains("jagged_peaks"))                                                               return 0xFF696969; // gray
        if (n.contains("stony_peaks"))                                                                return 0xFFA9A9A9; // light gray
        if (n.contains("peak") || n.contains("mountain"))                                            return 0xFF808080; // gray
        if (n.contains("bamboo_jungle"))                                                              return 0xFF32CD32; // bright green
        if (n.contains("sparse_jungle"))                                                              return 0xFF228B22; // medium green
        if (n.contains("jungle"))                                                                     return 0xFF006400; // dark green
        if (n.contains("old_growth_pine_taiga") || n.contains("old_growth_spruce_taiga"))           return 0xFF2E7D32; // deep green
        if (n.contains("taiga") || n.contains("spruce"))                                             return 0xFF2E8B57; // sea green
        if (n.contains("old_growth_birch_forest"))                                                    return 0xFF90EE90; // light green
        if (n.contains("birch_forest") || n.contains("birch"))                                       return 0xFFA8D8A8; // sage green
        if (n.contains("dark_forest"))                                                                return 0xFF228B22; // medium green
        if (n.contains("flower_forest"))                                                              return 0xFF7FBF3F; // bright green
        if (n.contains("forest"))                                                                     return 0xFF3CB371; // teal-green
        if (n.contains("mangrove_swamp"))                                                             return 0xFF5C8A1A; // olive green
        if (n.contains("swamp"))                                                                      return 0xFF6B8E23; // olive drab
        if (n.contains("mushroom"))                                                                   return 0xFFFF69B4; // hot pink
        if (n.contains("cherry_grove"))                                                               return 0xFFFFB7C5; // pink
        if (n.contains("meadow"))                                                                     return 0xFFADFF2F; // yellow-green
        if (n.contains("sunflower_plains"))                                                           return 0xFFFFD700; // gold-yellow
        if (n.contains("plains"))                                                                     return 0xFF9ACD32; // yellow-green
        if (n.contains("the_void"))                                                                   return 0xFF222222; // very dark gray
        return 0xFFCCCCCC;
    }

    /**
     * Keeps max - 1 characters and adds one ellipsis character, so the result is exactly max
     * characters. With max 24, a 30-character name becomes 23 characters plus the ellipsis.
     * Strings of length max or less are returned unchanged.
     */
    private String truncate(String s, int max) {
        return s.length() > max ? s.substring(0, max - 1) + "…" : s;
    }
}
