// Stand-in for Minecraft's held item renderer: places the first-person item, then queues it.
package net.minecraft;

public class class_759 {
    public void method_3228(class_742 player, float tickProgress, float pitch, class_1268 hand, float swingProgress,
                            class_1799 item, float equipProgress, class_4587 matrices, class_11659 renderQueue, int light) {
        float side = hand == class_1268.field_5808 ? 1 : -1;
        matrices.method_46416(side * 0.56f, -0.52f, -0.72f);
        matrices.method_22905(0.4f, 0.4f, 0.4f);
        matrices.method_46416(0, equipProgress * -0.6f, 0);
        renderQueue.submitItem(item, matrices);
    }
}
