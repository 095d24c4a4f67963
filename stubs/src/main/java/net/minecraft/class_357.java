// Stand-in for Minecraft's slider: a click sets its value from where it hit, in 0..1.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    protected void onClick(double mouseX) {
        field_22753 = Math.min(Math.max((mouseX - x) / width, 0), 1);
        method_25344();
        method_25346();
    }
}
