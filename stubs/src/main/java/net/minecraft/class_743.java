/* Stand-in for Minecraft's KeyboardInput (intermediary class_743), written for this project's stand-in host. */
package net.minecraft;

public class class_743 extends class_744 {
    /** Host: whether W and S are held. */
    public boolean forwardKey, backKey;

    /** Named tick, as the mod's mixin names it. */
    public void tick(boolean slowDown, float slowDownFactor) {
        field_3910 = forwardKey;
        field_3909 = backKey;
        field_3905 = (forwardKey ? 1 : 0) - (backKey ? 1 : 0);
        if (slowDown) field_3905 *= slowDownFactor;
    }
}
