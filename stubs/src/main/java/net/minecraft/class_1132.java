/* Stand-in for Minecraft's IntegratedServer (intermediary class_1132), written for this project's stand-in host:
 * the singleplayer world, nothing is served. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    public class_1132(String levelName) {
        super(new class_5219(levelName));
    }
}
