/* Stand-in for Minecraft's InputUtil (intermediary class_3675), written for this project's stand-in host. */
package net.minecraft;

public class class_3675 {
    /** Type */
    public enum class_307 {
        /** KEYSYM */
        field_1668
    }
}
