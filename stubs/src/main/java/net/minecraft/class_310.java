/* Stand-in for Minecraft's MinecraftClient (intermediary class_310), written for this project's stand-in host. */
package net.minecraft;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    /** player */
    public class_746 field_1724;
    /** world */
    public class_638 field_1687;
    /** options */
    public final class_315 field_1690 = new class_315();
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** currentScreen */
    public class_437 field_1755;

    private final class_1041 window = new class_1041();
    /** Host: the key bindings registered through KeyBindingHelper. */
    public final List<class_304> keyBindings = new ArrayList<>();
    /** Host: where messages to the player are printed. */
    public PrintStream out = System.out;
    /** Host: the singleplayer world's server, or the server entry joined; null when not in a world. */
    public class_1132 server;
    public class_642 serverEntry;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** setScreen: a screen is initialised again every time it is set. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, window.width, window.height);
    }

    /** isIntegratedServerRunning */
    public boolean method_1496() {
        return server != null;
    }

    /** getServer */
    public class_1132 method_1576() {
        return server;
    }

    /** getCurrentServerEntry */
    public class_642 method_1558() {
        return serverEntry;
    }
}
