/*
 * Two static display flags, both true by default, which DataManager writes to and reads from the
 * settings file.
 */
package nl.draratia;

public class ModSettings {
    public static boolean showStappen = true;
    public static boolean showBiome = true;
}
