/* Stand-in for Minecraft's ClickableWidget (intermediary class_339), written for this project's stand-in host. */
package net.minecraft;

public abstract class class_339 {

    public final int x, y, width, height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** setMessage */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** Host: whether (mouseX, mouseY) lies inside. */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** Host: a left click on it. */
    public abstract void onClick();

    /** Host: draws the box and the centred message, and keeps the bounds. */
    public void render(class_332 ctx, class_327 renderer) {
        String shown = class_327.strip(message.getString());
        ctx.drawn.add("button " + x + "," + y + " " + width + "x" + height + " \"" + shown + "\"");
        ctx.method_25294(x, y, x + width, y + height, 0xFF404040);
        ctx.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF6F6F6F);
        ctx.drawString(renderer, shown, x + (width - renderer.method_1727(shown)) / 2, y + (height - 8) / 2, 0xFFFFFF);
    }
}
