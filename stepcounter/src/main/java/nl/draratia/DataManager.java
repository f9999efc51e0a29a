/*
 * Saves and loads settings and per-world statistics as pretty-printed JSON in the Fabric config
 * directory. Settings (the ModSettings flags and the auto-sprint state) share one file for all
 * worlds. Step totals and the biome map go to a file named after currentWorldId, so setWorldId
 * must run before load or save to reach the intended world's file. Every exception is logged with
 * its message and swallowed; when statistics can't be read, or no file exists, both trackers are
 * reset instead.
 */
package nl.draratia;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("BiomeWalker");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Stays "default" until setWorldId is called, and the id goes into the file name unchanged, so
     * "abc" gives biomewalker_abc.json.
     */
    private static String currentWorldId = "default";

    public static void setWorldId(String id) {
        currentWorldId = id;
    }

    private static Path getDataFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("biomewalker_" + currentWorldId + ".json");
    }

    private static Path getSettingsFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("biomewalker_settings.json");
    }

    public static void saveSettings() {
        try {
            JsonObject root = new JsonObject();
            root.addProperty("showStappen", ModSettings.showStappen);
            root.addProperty("showBiome", ModSettings.showBiome);
            root.addProperty("autoSprint", AutoSprintManager.isEnabled());
            // Files.newBufferedWriter with no options creates the file or truncates an existing
            // one, so each save replaces the whole file.
            try (BufferedWriter writer = Files.newBufferedWriter(getSettingsFile(), StandardCharsets.UTF_8)) {
                GSON.toJson(root, writer);
            }
        } catch (Exception e) {
            LOGGER.error("[BiomeWalker] Failed to save settings: {}", e.getMessage());
        }
    }

    public static void loadSettings() {
        Path file = getSettingsFile();
        // With no settings file, the current values stay as they are.
        if (!Files.exists(file)) return;
        try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            // Keys are applied one by one, so a missing key keeps its current value. An error on a
            // later key reaches the catch after the earlier keys were already applied.
            if (root.has("showStappen")) ModSettings.showStappen = root.get("showStappen").getAsBoolean();
            if (root.has("showBiome")) ModSettings.showBiome = root.get("showBiome").getAsBoolean();
            // Auto-sprint is only ever switched on here: a false or absent value leaves the
            // current state unchanged.
            if (root.has("autoSprint") && root.get("autoSprint").getAsBoolean()) AutoSprintManager.enable();
        } catch (Exception e) {
            LOGGER.error("[BiomeWalker] Failed to load settings: {}", e.getMessage());
        }
    }

    public static void save() {
        try {
            JsonObject root = new JsonObject();
            // The total is stored separately from the biome entries, not derived from them.
            root.addProperty("totalSteps", StepTracker.getStepCount());
            root.addProperty("totalDistance", StepTracker.getTotalDistance());

            JsonObject biomes = new JsonObject();
            for (Map.Entry<String, BiomeTracker.BiomeStats> entry : BiomeTracker.getBiomeData().entrySet()) {
                JsonObject stats = new JsonObject();
                stats.addProperty("steps", entry.getValue().steps);
                stats.addProperty("distance", entry.getValue().distance);
                biomes.add(entry.getKey(), stats);
            }
            root.add("biomes", biomes);

            try (BufferedWriter writer = Files.newBufferedWriter(getDataFile(), StandardCharsets.UTF_8)) { GSON.toJson(root, writer); }
        } catch (Exception e) {
            LOGGER.error("[BiomeWalker] Failed to save data: {}", e.getMessage());
        }
    }

    public static void load() {
        Path file = getDataFile();
        if (!Files.exists(file)) {
            // Een nieuwe wereld start met schone tellers; anders blijven de waarden
            // uit de vorige wereld staan.
            StepTracker.reset();
            BiomeTracker.reset();
            return;
        }
        try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            // Everything is parsed into locals first, so the trackers are only set from a file that
            // parsed in full.
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

            // Missing totals default to 0, and missing per-biome fields keep the 0 defaults of
            // BiomeStats.
            long totalSteps = root.has("totalSteps") ? root.get("totalSteps").getAsLong() : 0;
            double totalDistance = root.has("totalDistance") ? root.get("totalDistance").getAsDouble() : 0.0;

            Map<String, BiomeTracker.BiomeStats> biomeData = new HashMap<>();
            if (root.has("biomes")) {
                // If "biomes" or one of its entries isn't an object, getAsJsonObject throws and
                // the load ends in the catch below.
                for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("biomes").entrySet()) {
                    BiomeTracker.BiomeStats stats = new BiomeTracker.BiomeStats();
                    JsonObject obj = entry.getValue().getAsJsonObject();
                    if (obj.has("steps")) stats.steps = obj.get("steps").getAsLong();
                    if (obj.has("distance")) stats.distance = obj.get("distance").getAsDouble();
                    biomeData.put(entry.getKey(), stats);
                }
            }

            // Resetting first also sets the current biome back to "Unknown" before setData
            // replaces the map with a copy of biomeData.
            StepTracker.reset();
            StepTracker.setStepCount(totalSteps);
            StepTracker.setTotalDistance(totalDistance);
            BiomeTracker.reset();
            BiomeTracker.setData(biomeData);
        } catch (Exception e) {
            LOGGER.error("[BiomeWalker] Failed to load data: {}", e.getMessage());
            // Clean counters, as for a new world, so the previous world's values don't stay.
            StepTracker.reset();
            BiomeTracker.reset();
        }
    }
}
