// Stand-in for Minecraft's draw context: draws ARGB colours with their alpha into an image, and
// text over the shapes, as the game does since 1.21.6.
package net.minecraft;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final Graphics2D graphics;
    private final List<Runnable> texts = new ArrayList<>();

    public class_332(BufferedImage image) {
        this.graphics = image.createGraphics();
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Minecraft's fill swaps reversed corners first. Here, x2 < x1 or y2 < y1 gives a negative
        // size and nothing is drawn.
        method_25296(x1, y1, x2, y2, color, color);
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        graphics.setPaint(new GradientPaint(x1, y1, new Color(colorTop, true), x1, y2, new Color(colorBottom, true)));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        if (color >>> 24 == 0) return;
        texts.add(() -> {
            String string = text.getString();
            graphics.setFont(renderer.font);
            int x = centerX - graphics.getFontMetrics().stringWidth(string) / 2;
            int baseline = y + graphics.getFontMetrics().getAscent();
            graphics.setColor(new Color(color & 0xFF000000 | (color & 0xFCFCFC) >> 2, true));
            graphics.drawString(string, x + 1, baseline + 1);
            graphics.setColor(new Color(color, true));
            graphics.drawString(string, x, baseline);
        });
    }

    /** Draws the queued text over what is drawn. */
    public void draw() {
        texts.forEach(Runnable::run);
        texts.clear();
    }
}
