/*
 * Plays each job of the mod end to end. Every test feeds a script of host commands to play, then
 * checks one or more of these: the printed HUD texts, buttons, status lines or overlay messages,
 * the JSON files under config, or pixels of a saved frame. Check steps run between commands, so a
 * file can be inspected at an exact moment, such as just before and just after an auto-save.
 */
package nl.draratia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/** One test for each of the mod's jobs, played through the stand-in host. */
class JobsIT extends Game {

    /** Seven biomes, 100 steps; the statistics screen shows five rows at a time. */
    static final String SEVEN_BIOMES = "{\"totalSteps\": 100, \"biomes\": {"
            + "\"minecraft:swamp\": {\"steps\": 3}, \"minecraft:desert\": {\"steps\": 40},"
            + "\"minecraft:taiga\": {\"steps\": 5}, \"minecraft:plains\": {\"steps\": 25},"
            + "\"minecraft:jungle\": {\"steps\": 2}, \"minecraft:lukewarm_ocean\": {\"steps\": 10},"
            + "\"minecraft:forest\": {\"steps\": 15}}}";

    @Test
    void startLoadsTheModWithItsKeysMixinAndSettings() throws Exception {
        // Steps on, biome off and auto-sprint on, so the steps line sits alone at y 214 and
        // carries the [Auto-sprint] suffix from the start.
        write("biomewalker_settings.json", "{\"showStappen\": true, \"showBiome\": false, \"autoSprint\": true}");
        // O is queued together with a second H and switches auto-sprint off on the last tick.
        String out = play("join singleplayer Start", "tick 2", "status", "render",
                "key H", "tick", "status", "key H", "key O", "tick");
        // The launcher's first printed line names the entry points and the mixin configuration it
        // loaded.
        assertTrue(out.startsWith("loaded stepcounter: main [nl.draratia.StepCounterMod],"
                + " client [nl.draratia.StepCounterClient], mixins [stepcounter.mixins.json]"));
        // Auto-sprint on from the settings file, so the mixin holds forward with W released.
        assertPrinted(out, "input forward true back false movementForward 1.00, screen none",
                "text 5,214 \"Steps: 0 [Auto-sprint]\"", "screen BiomeStatsScreen", "[overlay] Auto-sprint: OFF");
        assertFalse(out.contains("Biome:"));
    }

    @Test
    void stepsAreCountedPerBlockPerBiomeWithFractionsCarriedOver() throws Exception {
        // After the first tick at 0, the moves to 0.6 and 1.2 make 1.2 blocks in plains. That is
        // one step with 0.2 left over. The jump to 3.2 then adds 2.0 blocks in desert, so 2.2
        // gives two desert steps and three steps in all.
        play("join singleplayer Walk", "tick", "tp 0 0.6", "tick", "tp 0 1.2", "tick",
                "biome minecraft:desert", "tp 0 3.2", "tick");
        JsonObject data = json("biomewalker_sp_walk.json");
        assertEquals(3, data.get("totalSteps").getAsLong());
        JsonObject biomes = data.getAsJsonObject("biomes");
        assertEquals(1, biomes.getAsJsonObject("minecraft:plains").get("steps").getAsLong());
        // Distance keeps the fraction that whole steps leave out.
        assertEquals(1.2, biomes.getAsJsonObject("minecraft:plains").get("distance").getAsDouble(), 1e-9);
        assertEquals(2, biomes.getAsJsonObject("minecraft:desert").get("steps").getAsLong());
    }

    @Test
    void hudShowsTheBiomeAndTheStepsWithTheAutoSprintSuffix() throws Exception {
        // The id minecraft:dark_forest is shown as Dark Forest, with the biome at y 214 and the
        // steps line above it at 204.
        String out = play("join singleplayer Hud", "biome minecraft:dark_forest", "tick", "render",
                "key O", "tick", "render");
        assertPrinted(out, "text 5,214 \"Biome: Dark Forest\"\ntext 5,204 \"Steps: 0\"\n",
                "text 5,204 \"Steps: 0 [Auto-sprint]\"");
    }

    @Test
    void autoSprintTogglesWithOAndWalksForward() throws Exception {
        // Each tick moves 0.2158 x 1.3 = 0.28054, so ten ticks give 2.8054, which is printed as
        // 2.81.
        String out = play("join singleplayer Sprint", "key O", "tick", "tick 10", "status", "key O", "tick");
        // The first tick toggles it; ten sprinting ticks forward at 0.2158 x 1.3 with W released.
        assertPrinted(out, "[overlay] Auto-sprint: ON", "position 0.00 2.81, on ground true, riding false,"
                + " sprinting true, food 20, input forward true back false movementForward 1.00",
                "[overlay] Auto-sprint: OFF");
    }

    @Test
    void statisticsScreenSortsScrollsClosesAndOpensTheSettings() throws Exception {
        // The world named Stats loads this file, so the screen gets seven rows sorted by steps:
        // Desert 40, Plains 25, Forest 15, then 10, 5, 3 and 2.
        write("biomewalker_sp_stats.json", SEVEN_BIOMES);
        String out = play("join singleplayer Stats", "biome minecraft:forest", "key H", "tick",
                "render frame.png", "scroll -1", "render", "click 260 195", "status", "click 200 180", "render",
                "key H", "status", "key H", "tick", "click 150 195", "status");
        // Only the output before the frame was written is searched, so these rows come from the
        // first, unscrolled render.
        String first = out.substring(0, out.indexOf("wrote frame.png"));
        // Rows start at y 78 and are 14 GUI pixels apart; Desert's 40 steps of 100 give 40%.
        assertPrinted(first, "text 28,78 \"Desert\"\ntext 197,78 \"40\"\ntext 384,78 \"40%\"",
                "text 28,92 \"Plains\"", "text 28,106 \"Forest\"", "\"1-5 of 7 (scroll)\"");
        // The current biome's row (the third) is highlighted.
        BufferedImage frame = ImageIO.read(dir.resolve("frame.png").toFile());
        // The frame is drawn at GUI scale 2, so pixel row 208 is GUI y 104, beside Forest's text
        // at 106, and row 152 is GUI y 76, in Desert's row.
        assertEquals(0xFF0F2E18, frame.getRGB(48, 208));
        assertEquals(0xFF0D1B2E, frame.getRGB(48, 152));
        // The fourth row's bar has the lukewarm ocean colour, not the warm ocean one.
        assertEquals(0xFF1E90FF, frame.getRGB(510, 248));
        // One row down, then Settings and Back give a rebuilt screen at the top again.
        assertPrinted(out, "text 28,78 \"Plains\"", "\"2-6 of 7 (scroll)\"", "screen SettingsScreen");
        // This takes the output from the point the settings screen first appears, so the list seen
        // here comes from returning to the statistics screen.
        String back = out.substring(out.indexOf("screen SettingsScreen"));
        // The list had been scrolled to 2-6 before Settings, yet it shows rows 1-5 again.
        assertPrinted(back, "\"1-5 of 7 (scroll)\"");
        // H closes it, and so does Close.
        assertEquals(2, back.split("screen none", -1).length - 1);
    }

    @Test
    void settingsTogglesSaveAtOnceAndResetNeedsASecondClick() throws Exception {
        // Eleven ticks with W held give two steps. The first click at 200,155 only arms the reset:
        // the file is still absent and the button reads Click again to reset. The second click
        // writes totalSteps 0.
        String out = play("join singleplayer Reset", "hold W", "tick 11", "release W", "key H", "tick",
                "click 260 195", "click 200 155",
                check(() -> assertFalse(exists("biomewalker_sp_reset.json"))),
                "render", "click 200 155",
                check(() -> assertEquals(0, json("biomewalker_sp_reset.json").get("totalSteps").getAsLong())),
                "render", "click 300 60", settings(false, true, false), "click 300 84", settings(false, false, false),
                "click 300 130", settings(false, false, true), "render");
        // The point 200,155 falls inside the reset button at 83,148 of 260x18. The points 300,60,
        // 300,84 and 300,130 fall inside the three toggles at y 52, 76 and 122, each 18 high.
        assertPrinted(out, "text 5,204 \"Steps: 2\"\n",
                "button 83,148 260x18 \"Click again to reset\"",
                "text 5,204 \"Steps: 0\"\n",
                "button 285,52 58x18 \"OFF\"\nbutton 285,76 58x18 \"OFF\"\nbutton 285,122 58x18 \"ON\"");
    }

    Check settings(boolean showStappen, boolean showBiome, boolean autoSprint) {
        // Compares the file's compact Gson text, so the key order showStappen, showBiome,
        // autoSprint matters as well as the values.
        return () -> assertEquals("{\"showStappen\":" + showStappen + ",\"showBiome\":" + showBiome
                + ",\"autoSprint\":" + autoSprint + "}", json("biomewalker_settings.json").toString());
    }

    @Test
    void eachWorldKeepsItsOwnData() throws Exception {
        // Joining the server writes the singleplayer world's file first. The file names are
        // lowercased, with the space, the ! and the : turned into _, while the dots stay.
        String out = play("join singleplayer My World!", "hold W", "tick 11", "release W",
                "join server Play.Example.com:25565",
                check(() -> assertEquals(2, json("biomewalker_sp_my_world_.json").get("totalSteps").getAsLong())),
                "render", "hold W", "tick 6", "release W", "leave",
                check(() -> {
                    // Six ticks with W held gave one step here, and leaving wrote it together with
                    // the settings file.
                    assertEquals(1, json("biomewalker_mp_play.example.com_25565.json").get("totalSteps").getAsLong());
                    assertTrue(exists("biomewalker_settings.json"));
                }),
                "join singleplayer My World!", "tick", "render");
        // Steps: 0 comes from the render on the new server, and Steps: 2 from the render after
        // rejoining the saved world.
        assertPrinted(out, "\"Steps: 0\"", "\"Steps: 2\"");
    }

    @Test
    void autoSaveWritesTheWorldAfter6000Ticks() throws Exception {
        // After joining, 11 + 5988 = 5999 ticks leave no file yet; the 6000th tick writes it.
        play("join singleplayer Auto", "hold W", "tick 11", "release W", "tick 5988",
                check(() -> assertFalse(exists("biomewalker_sp_auto.json"))),
                "tick",
                check(() -> assertEquals(2, json("biomewalker_sp_auto.json").get("totalSteps").getAsLong())));
    }
}
