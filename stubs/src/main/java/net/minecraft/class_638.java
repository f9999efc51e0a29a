/* Stand-in for Minecraft's ClientWorld (intermediary class_638), written for this project's stand-in host:
 * one biome everywhere. */
package net.minecraft;

public class class_638 {
    /** Host: the biome everywhere in the world. */
    public class_2960 biome = new class_2960("minecraft:plains");

    /** getBiome */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return new class_6880<>(new class_5321<>(biome));
    }
}
