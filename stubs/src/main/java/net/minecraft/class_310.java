// Stand-in for Minecraft's client: its window size, current screen, ticks and key presses.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import org.lwjgl.glfw.GLFW;

public class class_310 {
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final int width, height;

    public class_310(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, width, height);
    }

    /** One client tick, which ends by firing END_CLIENT_TICK. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Escape closes the open screen; with none open, the press goes to the key bindings. */
    public void keyPress(int code) {
        if (field_1755 == null) class_304.onKeyPressed(code);
        else if (code == GLFW.GLFW_KEY_ESCAPE) field_1755.method_25419();
    }
}
