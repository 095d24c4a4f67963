package com.evtemex;

import static org.junit.jupiter.api.Assertions.*;

import com.evtemex.config.AuraHandConfig;
import java.util.List;
import net.minecraft.*;
import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the stand-in renderer as woven by the Mixin agent that Surefire starts. */
class HeldItemRendererMixinTest {
    static final Matrix4f PLAIN = new Matrix4f().translate(0.56f, -0.52f, -0.72f).scale(0.4f);
    AuraHandConfig.HandSettings mainHand;

    @BeforeEach
    void reset() {
        AuraHandConfig.instance = new AuraHandConfig();
        mainHand = AuraHandConfig.instance.mainHand;
        mainHand.x = 1;
        mainHand.y = 0.5f;
        mainHand.z = -1;
        mainHand.scaleX = 2;
        mainHand.scaleY = 3;
        mainHand.scaleZ = 4;
    }

    static List<Matrix4f> draw(class_1268 hand) {
        class_11659 queue = new class_11659();
        new class_759().method_3228(new class_742(), 1, 0, hand, 0, new class_1799(), 0, new class_4587(), queue, 0);
        return queue.items;
    }

    static void assertDrawnWith(Matrix4f expected, class_1268 hand) {
        List<Matrix4f> drawn = draw(hand);
        assertTrue(expected.equals(drawn.get(0), 1e-6f), () -> "drawn with " + drawn);
    }

    @Test
    void eachHandGetsItsOwnOffsetAndScaleOnce() {
        // The tweak comes after the renderer's scale of 0.4, so an offset of 1 here moves the item
        // 0.4 in the final matrix.
        assertDrawnWith(new Matrix4f(PLAIN).translate(1, 0.5f, -1).scale(2, 3, 4), class_1268.field_5808);
        AuraHandConfig.instance.offHand.y = 2;
        // Only the off hand's y is changed and its scale stays 1, so this also shows the main-hand
        // settings do not reach it; the side factor flips x to -0.56.
        assertDrawnWith(new Matrix4f().translate(-0.56f, -0.52f, -0.72f).scale(0.4f).translate(0, 2, 0),
            class_1268.field_5810);
    }

    @Test
    void globalOrHandSwitchOffLeavesTheRendererAlone() {
        AuraHandConfig.instance.globalEnabled = false;
        assertDrawnWith(PLAIN, class_1268.field_5808);
        AuraHandConfig.instance.globalEnabled = true;
        mainHand.enabled = false;
        assertDrawnWith(PLAIN, class_1268.field_5808);
    }

    @Test
    void hiddenHandIsNotDrawnWhileItsTweaksAreOn() {
        AuraHandConfig.instance.offHand.hideHands = true;
        assertTrue(draw(class_1268.field_5810).isEmpty());
        assertEquals(1, draw(class_1268.field_5808).size());
        AuraHandConfig.instance.offHand.enabled = false;
        assertEquals(1, draw(class_1268.field_5810).size());
    }
}
