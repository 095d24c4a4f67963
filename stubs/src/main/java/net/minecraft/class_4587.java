// Stand-in for Minecraft's matrix stack: one position matrix.
package net.minecraft;

import org.joml.Matrix4f;

public class class_4587 {
    public final Matrix4f position = new Matrix4f();

    public void method_22905(float x, float y, float z) {
        position.scale(x, y, z);
    }

    public void method_46416(float x, float y, float z) {
        position.translate(x, y, z);
    }
}
