/* Stand-in for Minecraft's HungerManager (intermediary class_1702), written for this project's stand-in host. */
package net.minecraft;

public class class_1702 {
    /** Host: the food level, 20 when new. */
    public int foodLevel = 20;

    public int method_7586() {
        return foodLevel;
    }
}
