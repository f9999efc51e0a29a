/* Stand-in for Minecraft's GameOptions (intermediary class_315), written for this project's stand-in host. */
package net.minecraft;

public class class_315 {
    /** hudHidden, toggled by F1 */
    public boolean field_1842;
}
