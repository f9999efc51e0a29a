/* Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634), written for this project's stand-in
 * host: type only, nothing is connected. */
package net.minecraft;

public class class_634 {
}
