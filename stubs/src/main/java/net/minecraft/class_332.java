/* Stand-in for Minecraft's DrawContext (intermediary class_332), written for this project's stand-in host:
 * draws one frame into an image at the window's GUI scale and keeps the texts and buttons drawn, for printing. */
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_332 {

    /** Host: the frame. */
    public final BufferedImage image;
    /** Host: one line for each text drawn (with its position) and each button drawn (with its bounds). */
    public final List<String> drawn = new ArrayList<>();
    private final Graphics2D g;

    public class_332(class_1041 window) {
        image = new BufferedImage(window.width * window.scale, window.height * window.scale, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.scale(window.scale, window.scale);
        g.setFont(class_327.FONT);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        method_25294(0, 0, window.width, window.height, 0xFF4A6B3A); // the world behind, plain
    }

    /** Fill a rectangle with an ARGB colour. */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Draw text at (x, y); returns the x where it ends. */
    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int rgb) {
        return keepAndDraw(renderer, class_327.strip(text.getString()), x, y, rgb);
    }

    /** Draw text centred on centerX. */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int rgb) {
        String shown = class_327.strip(text.getString());
        keepAndDraw(renderer, shown, centerX - renderer.method_1727(shown) / 2, y, rgb);
    }

    private int keepAndDraw(class_327 renderer, String shown, int x, int y, int rgb) {
        drawn.add("text " + x + "," + y + " \"" + shown + "\"");
        return drawString(renderer, shown, x, y, rgb);
    }

    /** Host: draw a string without keeping it; a colour without alpha is opaque. */
    public int drawString(class_327 renderer, String text, int x, int y, int rgb) {
        g.setColor(new Color((rgb & 0xFC000000) == 0 ? rgb | 0xFF000000 : rgb, true));
        g.drawString(text, x, y + 7);
        return x + renderer.method_1727(text);
    }
}
