// Stand-in for Minecraft's text renderer: the font that the stand-in draw context writes with.
package net.minecraft;

import java.awt.Font;

public class class_327 {
    public final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
}
