/*
 * Wires the mod into the client: two keybinds, settings, the HUD, and connection and tick hooks.
 * Joining saves, switches the world id and loads; disconnecting saves and returns the id to
 * "default". Each end-of-tick with a player present handles the keys, forces sprinting when
 * auto-sprint is on, passes movement and biome to StepTracker and counts toward a periodic save.
 */
package nl.draratia;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class StepCounterClient implements ClientModInitializer {

    public static class_304 autoSprintKey;
    public static class_304 statsScreenKey;

    /**
     * Counts only ticks with a player present and is never reset on join or disconnect, so the
     * interval carries across worlds.
     */
    private int autoSaveTicks = 0;
    /**
     * At 20 ticks per second, 6000 ticks is 300 seconds.
     */
    private static final int AUTO_SAVE_INTERVAL = 6000; // elke 5 minuten

    @Override
    public void onInitializeClient() {
        // Register keybinds
        autoSprintKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.stepcounter.autosprint",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,
                "category.stepcounter"
        ));
        statsScreenKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.stepcounter.stats",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "category.stepcounter"
        ));

        // Laad instellingen
        DataManager.loadSettings();

        // HUD registreren
        StepCounterHud.register();

        // Wereld laden bij join
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Saving before setWorldId writes the data still in memory while the previous id is
            // set; load then reads the new world's data.
            DataManager.save();
            DataManager.setWorldId(getWorldId(client));
            DataManager.load();
        });

        // Opslaan bij leave
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            DataManager.save();
            DataManager.saveSettings();
            DataManager.setWorldId("default");
        });

        // Tick-event
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;

            // Auto-sprint toggle op 'O'
            while (autoSprintKey.method_1436()) {
                // The while loop drains every press queued since the last tick, so two presses
                // within one tick toggle twice and leave the state unchanged.
                AutoSprintManager.toggle();
                class_2561 status = AutoSprintManager.isEnabled()
                        ? class_2561.method_43470("§a").method_10852(class_2561.method_43471("toggle.stepcounter.on"))
                        : class_2561.method_43470("§c").method_10852(class_2561.method_43471("toggle.stepcounter.off"));
                client.field_1724.method_7353(
                        class_2561.method_43470("§6").method_10852(class_2561.method_43469("chat.stepcounter.autosprint", status)),
                        true);
            }

            // H → open biome stats scherm (alleen als geen ander scherm al open is)
            if (statsScreenKey.method_1436() && client.field_1755 == null) {
                // The key is checked first, so a press made while another screen is open is
                // consumed and never opens this screen later.
                client.method_1507(new BiomeStatsScreen());
            }

            // Auto-sprint activeren als ingeschakeld (nooit tijdens GUI/menu)
            if (AutoSprintManager.isEnabled()
                    && client.field_1755 == null
                    && client.field_1724.method_7344().method_7586() > 6) {
                // Sprinting is forced again on every qualifying tick; it is skipped while the
                // value read through method_7344 is 6 or less.
                client.field_1724.method_5728(true);
            }

            // Stap en biome registreren
            StepTracker.tick(client.field_1724, getBiomeName(client));

            // Auto-save elke 5 minuten
            autoSaveTicks++;
            if (autoSaveTicks >= AUTO_SAVE_INTERVAL) {
                autoSaveTicks = 0;
                DataManager.save();
            }
        });
    }

    /** Genereert een leesbare wereld-ID op basis van de huidige server/wereld. */
    private String getWorldId(class_310 client) {
        if (client.method_1496() && client.method_1576() != null) {
            // Single-player: gebruik de naam van de wereld
            String name = client.method_1576().method_27728().method_150();
            // A world named "My World!" becomes "sp_my_world_".
            return "sp_" + sanitize(name);
        } else if (client.method_1558() != null) {
            // Multiplayer: serveradres
            return "mp_" + sanitize(client.method_1558().field_3761);
        }
        return "default";
    }

    private String sanitize(String s) {
        // Characters outside letters, digits, dot, underscore and hyphen become underscores before
        // lowercasing, so "A B" and "a_b" share an id.
        return s.replaceAll("[^a-zA-Z0-9._-]", "_").toLowerCase();
    }

    /** Haalt de huidige biome-naam op via de blokpositie van de speler. */
    private String getBiomeName(class_310 client) {
        // A missing world or player, or any exception, gives "Unknown", while a biome without a
        // registry key gives "minecraft:unknown".
        if (client.field_1687 == null || client.field_1724 == null) return "Unknown";
        try {
            var biomeEntry = client.field_1687.method_23753(client.field_1724.method_24515());
            return biomeEntry.method_40230()
                    .map(key -> key.method_29177().toString())
                    .orElse("minecraft:unknown");
        } catch (Exception e) {
            return "Unknown";
        }
    }
}
