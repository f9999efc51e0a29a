/* Stand-in for Minecraft's KeyBinding (intermediary class_304), written for this project's stand-in host. */
package net.minecraft;

public class class_304 {
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** wasPressed: true once for every press queued. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** matchesKey */
    public boolean method_1417(int keyCode, int scanCode) {
        return keyCode == code;
    }

    /** Host: queue one press. */
    public void press() {
        timesPressed++;
    }
}
