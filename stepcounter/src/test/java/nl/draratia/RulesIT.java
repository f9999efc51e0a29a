/*
 * Checks the counting rules, the HUD settings, the limits of auto-sprint, the edge cases of the
 * screens and the error handling, using the same scripted play as the job tests. Some tests write
 * files under config first. Logged errors appear in the returned output because play routes
 * System.err into it.
 */
package nl.draratia;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** The rules and error paths that the jobs rest on. */
class RulesIT extends Game {

    @Test
    void ridingBeingInTheAirAndJumpsOverEightBlocksCountNothing() throws Exception {
        // Only the last move counts: 5 blocks while riding, 5 blocks in the air and a 9-block jump
        // add nothing, then 1 block on foot gives one step.
        String out = play("join singleplayer Rules", "tick",
                "ride on", "tp 0 5", "tick", "ride off",
                "ground off", "tp 0 10", "tick", "ground on",
                "tp 0 19", "tick", "tp 0 20", "tick", "render");
        assertPrinted(out, "\"Steps: 1\"");
    }

    @Test
    void hudPartsFollowTheirSettingsAndF1HidesAll() throws Exception {
        // A settings file missing a key keeps that setting's default.
        write("biomewalker_settings.json", "{\"showBiome\": false}");
        String out = play("join singleplayer Hud", "render", "key F1", "status", "render");
        assertPrinted(out, "text 5,214 \"Steps: 0\"");
        assertFalse(out.contains("Biome:"));
        // After F1 the render draws no text at all.
        assertFalse(out.substring(out.indexOf("status:")).contains("text "));

        // In the same world with steps hidden, the biome takes the bottom line.
        write("biomewalker_settings.json", "{\"showStappen\": false}");
        out = play("join singleplayer Hud", "tick", "render");
        assertPrinted(out, "text 5,214 \"Biome: Plains\"");
        assertFalse(out.contains("Steps:"));
    }

    @Test
    void autoSprintLeavesBackAndSneakAloneAndNeedsFood() throws Exception {
        write("biomewalker_settings.json", "{\"autoSprint\": true}");
        // Food 6 keeps sprinting off and food 7 allows it. Holding S or sneaking keeps the forward
        // push off, and W while sneaking moves at 0.30.
        String out = play("join singleplayer Food", "food 6",
                "hold S", "tick", "status", "release S",
                "hold SHIFT", "tick", "status", "hold W", "tick", "status",
                "food 7", "tick", "status");
        assertPrinted(out, "sprinting false, food 6, input forward false back true movementForward -1.00",
                "sprinting false, food 6, input forward false back false movementForward 0.00",
                "sprinting false, food 6, input forward true back false movementForward 0.30",
                "sprinting true, food 7");
    }

    @Test
    void statisticsScreenShowsItsEmptyMessageAndScrollStopsAtBothEnds() throws Exception {
        write("biomewalker_sp_seven.json", JobsIT.SEVEN_BIOMES);
        // Empty has no data file, so its screen shows the empty message. In Seven, scrolling up at
        // the top stays at 1-5, and four scrolls down stop at 3-7, the last five of seven rows.
        String out = play("join singleplayer Empty", "key H", "tick", "render", "key H",
                "join singleplayer Seven", "key H", "tick", "scroll 1", "render",
                "scroll -1", "scroll -1", "scroll -1", "scroll -1", "render");
        assertPrinted(out, "\"No steps counted yet\"",
                "\"1-5 of 7 (scroll)\"",
                "\"3-7 of 7 (scroll)\"");
    }

    @Test
    void hIsIgnoredUnderAnotherScreenAndAToggleCancelsAnArmedReset() throws Exception {
        String out = play("join singleplayer Screens", "hold W", "tick 11", "release W",
                "key H", "key H", "tick", "click 260 195", "tick", "status",
                "click 200 155", "click 300 84", "click 200 155", "render");
        assertPrinted(out, "screen SettingsScreen",
                "text 5,214 \"Steps: 2\"",
                "button 83,148 260x18 \"Click again to reset\"");
    }

    @Test
    void malformedFilesAreLoggedAndTheWorldStartsClean() throws Exception {
        write("biomewalker_settings.json", "{\"showBiome\": fals");
        write("biomewalker_sp_broken.json", "{\"totalSteps\": [1");
        // Walk's two steps are not carried into Broken, and before any tick the biome reads
        // Unknown.
        String out = play("join singleplayer Walk", "hold W", "tick 11", "release W",
                "join singleplayer Broken", "render");
        assertPrinted(out, "Failed to load settings",
                "Failed to load data",
                "text 5,214 \"Biome: Unknown\"\ntext 5,204 \"Steps: 0\"");
    }
}
