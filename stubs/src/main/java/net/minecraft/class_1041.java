/* Stand-in for Minecraft's Window (intermediary class_1041), written for this project's stand-in host:
 * 854 x 480 at GUI scale 2. */
package net.minecraft;

public class class_1041 {
    /** Host: scaled size and GUI scale. */
    public final int width = 427, height = 240, scale = 2;

    /** getScaledHeight */
    public int method_4502() {
        return height;
    }
}
