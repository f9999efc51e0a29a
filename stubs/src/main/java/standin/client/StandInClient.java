/* The stand-in host's client: calls the mod's entrypoints, then plays the game from typed commands, one a line
 * (see the README). It is loaded through the mod's class loader, so it works on the same stand-in classes as the
 * mod. */
package standin.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_746;

/**
 * Plays the game from typed commands. run sets the game folder, language and output, then calls
 * each main entrypoint and after them each client entrypoint. loop then reads one command a line
 * until quit or the end of input, and leaves any world still joined. The player, world, screen and
 * key bindings live on the shared class_310 instance, which command, tick, key and render read and
 * change. The Fabric events carry join, leave, each tick and each HUD frame to the mod. A
 * malformed command prints "wrong command" and the loop goes on.
 */
public final class StandInClient {

    private static final double WALK_PER_TICK = 0.2158;
    private static final double SPRINT_FACTOR = 1.3;
    private static final float SNEAK_FACTOR = 0.3f;

    private final class_310 client = class_310.method_1551();
    private final class_634 handler = new class_634();
    private final PacketSender sender = new PacketSender() { };
    private final Path gameDir;
    private final PrintStream out;
    private boolean forward, back, sneak;

    private StandInClient(Path gameDir, PrintStream out) {
        this.gameDir = gameDir;
        this.out = out;
    }

    public static void run(String id, List<String> main, List<String> clientEntrypoints, List<String> mixins,
                           Map<String, String> language, Path gameDir, Reader in, PrintStream out) throws Exception {
        FabricLoader.gameDir = gameDir;
        class_5250.LANGUAGE.putAll(language);
        class_310.method_1551().out = out;
        ClassLoader loader = StandInClient.class.getClassLoader();
        for (String name : main) {
            ((ModInitializer) loader.loadClass(name).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (String name : clientEntrypoints) {
            ((ClientModInitializer) loader.loadClass(name).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        out.println("loaded " + id + ": main " + main + ", client " + clientEntrypoints + ", mixins " + mixins);
        new StandInClient(gameDir, out).loop(new BufferedReader(in));
    }

    private void loop(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty()) continue;
            if (words[0].equals("quit")) break;
            try {
                command(words);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                out.println("wrong command: " + line.trim());
            }
        }
        if (client.field_1687 != null) leave();
    }

    private void command(String[] w) throws IOException {
        class_746 player = client.field_1724;
        class_437 screen = client.field_1755;
        boolean needsWorld = List.of("leave", "biome", "tp", "ground", "ride", "food").contains(w[0]);
        if (needsWorld && player == null) {
            out.println("not in a world");
            return;
        }
        if ((w[0].equals("scroll") || w[0].equals("click")) && screen == null) {
            out.println("no screen open");
            return;
        }
        switch (w[0]) {
            case "join" -> join(w[1], w[2]);
            case "leave" -> leave();
            case "biome" -> client.field_1687.biome = new class_2960(w[1]);
            case "hold", "release" -> hold(w[1], w[0].equals("hold"));
            case "key" -> key(w[1]);
            case "tick" -> {
                int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                for (int i = 0; i < n; i++) tick();
            }
            case "tp" -> {
                player.x = Double.parseDouble(w[1]);
                player.z = Double.parseDouble(w[2]);
            }
            case "ground" -> player.onGround = onOff(w[1]);
            case "ride" -> player.riding = onOff(w[1]);
            case "food" -> player.hungerManager.foodLevel = Integer.parseInt(w[1]);
            case "scroll" -> screen.method_25401(213, 120, 0, Double.parseDouble(w[1]));
            case "click" -> {
                if (!screen.click(Double.parseDouble(w[1]), Double.parseDouble(w[2]))) out.println("nothing there");
            }
            case "render" -> render(w.length > 1 ? w[1] : null);
            case "status" -> status();
            default -> throw new IllegalArgumentException(w[0]);
        }
    }

    private void join(String kind, String name) {
        switch (kind) {
            case "singleplayer" -> {
                client.server = new class_1132(name);
                client.serverEntry = null;
            }
            case "server" -> {
                client.server = null;
                client.serverEntry = new class_642(name);
            }
            default -> throw new IllegalArgumentException(kind);
        }
        client.field_1687 = new class_638();
        client.field_1724 = new class_746();
        out.println("joined " + kind + " " + name);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, sender, client);
    }

    private void leave() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, client);
        client.field_1724 = null;
        client.field_1687 = null;
        client.server = null;
        client.serverEntry = null;
        out.println("left the world");
    }

    private void hold(String key, boolean held) {
        switch (key) {
            case "W" -> forward = held;
            case "S" -> back = held;
            case "SHIFT" -> sneak = held;
            default -> throw new IllegalArgumentException(key);
        }
    }

    private void key(String name) {
        int code = switch (name) {
            case "ESC" -> 256;
            case "F1" -> 290;
            default -> {
                if (!name.matches("[A-Za-z]")) throw new IllegalArgumentException(name);
                yield Character.toUpperCase(name.charAt(0));
            }
        };
        if (client.field_1755 != null) {
            client.field_1755.method_25404(code, 0, 0);
            return;
        }
        if (code == 290) client.field_1690.field_1842 = !client.field_1690.field_1842;
        for (class_304 binding : client.keyBindings) {
            if (binding.method_1417(code, 0)) binding.press();
        }
    }

    /** One client tick: input and movement unless a pausing screen is open in singleplayer, then END_CLIENT_TICK. */
    private void tick() {
        class_746 player = client.field_1724;
        class_437 screen = client.field_1755;
        boolean paused = screen != null && screen.method_25421() && client.method_1496();
        if (player != null && !paused) {
            player.input.forwardKey = forward;
            player.input.backKey = back;
            player.input.tick(sneak, SNEAK_FACTOR);
            // Unlike Minecraft, which moves the player along its facing with collision and
            // friction, this host adds the input's forward value times a fixed step to z alone,
            // and ground and riding change nothing. For example, with W held, sneaking and
            // sprinting, the step is 1 × 0.3 × 0.2158 × 1.3 ≈ 0.084 per tick.
            player.z += player.input.field_3905 * WALK_PER_TICK * (player.sprinting ? SPRINT_FACTOR : 1);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private void render(String file) throws IOException {
        class_332 ctx = new class_332(client.method_22683());
        HudRenderCallback.EVENT.invoker().onHudRender(ctx, 0f);
        if (client.field_1755 != null) client.field_1755.method_25394(ctx, 0, 0, 0f);
        ctx.drawn.forEach(out::println);
        if (file != null) {
            ImageIO.write(ctx.image, "png", gameDir.resolve(file).toFile());
            out.println("wrote " + file);
        }
    }

    private void status() {
        class_746 p = client.field_1724;
        String screen = client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName();
        if (p == null) {
            out.println("status: not in a world, screen " + screen);
            return;
        }
        out.println(String.format(Locale.ROOT, "status: position %.2f %.2f, on ground %s, riding %s, sprinting %s,"
                        + " food %d, input forward %s back %s movementForward %.2f, screen %s",
                p.x, p.z, p.onGround, p.riding, p.sprinting, p.hungerManager.foodLevel,
                p.input.field_3910, p.input.field_3909, p.input.field_3905, screen));
    }

    private static boolean onOff(String word) {
        return switch (word) {
            case "on" -> true;
            case "off" -> false;
            default -> throw new IllegalArgumentException(word);
        };
    }
}
