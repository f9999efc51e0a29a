/* Stand-in for Minecraft's TextRenderer (intermediary class_327), written for this project's stand-in host:
 * measures text in GUI pixels with the font that class_332 draws it with. */
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class class_327 {

    /** Host: the font, 8 GUI pixels high. */
    public static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 8);
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, false, false);

    /** Width in GUI pixels; § formatting codes are not counted. */
    public int method_1727(String text) {
        return (int) Math.ceil(FONT.getStringBounds(strip(text), CONTEXT).getWidth());
    }

    /** Host: the text without its § formatting codes. */
    public static String strip(String text) {
        return text.replaceAll("§.", "");
    }
}
