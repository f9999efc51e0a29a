/*
 * Keeps a static map from biome key to step count and distance, plus the current biome name.
 * addStep and addDistance create an entry the first time a key is used. setData swaps in a copy of
 * the given map, and reset empties the map and restores "Unknown".
 */
package nl.draratia;

import java.util.HashMap;
import java.util.Map;

public class BiomeTracker {

    private static Map<String, BiomeStats> biomeData = new HashMap<>();
    private static String currentBiome = "Unknown";

    public static void setCurrentBiome(String name) {
        currentBiome = name;
    }

    public static void addDistance(String biomeName, double dist) {
        biomeData.computeIfAbsent(biomeName, k -> new BiomeStats()).distance += dist;
    }

    public static void addStep(String biomeName) {
        biomeData.computeIfAbsent(biomeName, k -> new BiomeStats()).steps++;
    }

    public static Map<String, BiomeStats> getBiomeData() { return biomeData; }
    public static String getCurrentBiome() { return currentBiome; }

    public static void setData(Map<String, BiomeStats> data) {
        biomeData = new HashMap<>(data);
    }

    public static void reset() {
        biomeData.clear();
        currentBiome = "Unknown";
    }

    /**
     * For example, "minecraft:dark_forest" becomes "Dark Forest". A key that ends in a colon comes
     * back unchanged, and a double underscore keeps both spaces, so "a__b" gives "A  B".
     */
    public static String formatBiome(String key) {
        // sla namespace over, b.v. "minecraft:"
        String name = key.contains(":") ? key.substring(key.indexOf(':') + 1) : key;
        if (name.isEmpty()) return key;
        // snake_case naar titel case
        String[] words = name.split("_");
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            if (sb.length() > 0) sb.append(' ');
            if (!word.isEmpty()) {
                sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        return sb.toString();
    }

    public static class BiomeStats {
        public long steps = 0;
        public double distance = 0.0;
    }
}
