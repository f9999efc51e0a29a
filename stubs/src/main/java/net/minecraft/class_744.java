/* Stand-in for Minecraft's Input (intermediary class_744), written for this project's stand-in host. */
package net.minecraft;

public class class_744 {
    /** pressingForward, pressingBack */
    public boolean field_3910, field_3909;
    /** movementForward */
    public float field_3905;
}
