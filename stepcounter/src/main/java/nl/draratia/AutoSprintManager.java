package nl.draratia;

public class AutoSprintManager {

    /**
     * Starts off. Only toggle() and enable() change it, and saveSettings writes it out.
     */
    private static boolean enabled = false;

    /** Schakelt auto-sprint aan of uit. */
    public static void toggle() { enabled = !enabled; }

    /** Zet auto-sprint aan (wordt aangeroepen bij het laden vanuit de settings). */
    public static void enable() { enabled = true; }

    public static boolean isEnabled() { return enabled; }
}
