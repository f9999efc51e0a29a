/* Stand-in for Minecraft's Biome (intermediary class_1959), written for this project's stand-in host: type only. */
package net.minecraft;

public class class_1959 {
}
