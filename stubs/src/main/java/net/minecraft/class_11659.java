// Stand-in for Minecraft's render command queue: it keeps the matrix that each item was handed on with.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

public class class_11659 {
    public final List<Matrix4f> items = new ArrayList<>();

    public void submitItem(class_1799 item, class_4587 matrices) {
        items.add(new Matrix4f(matrices.position));
    }
}
