package com.evtemex;

import static org.junit.jupiter.api.Assertions.*;

import com.evtemex.client.AuraHandClient;
import com.evtemex.client.gui.AuraHandScreen;
import com.evtemex.config.AuraHandConfig;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.IntStream;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import stubs.Launcher;

class AuraHandScreenTest {
    /**
     * This is the relative path that ConfigTest also uses. Nothing here deletes it, so each file
     * check relies on the screen having saved before the read.
     */
    static final Path FILE = Path.of("config/evtemex.json");
    class_310 client;

    @BeforeAll
    static void initializeClient() {
        new AuraHandClient().onInitializeClient();
    }

    @BeforeEach
    void reset() {
        AuraHandConfig.instance = new AuraHandConfig();
        // The screen is laid out at this size when method_1507 opens it, and that size fixes the
        // widget and panel positions the tests click and read.
        client = new class_310(854, 480);
    }

    AuraHandScreen open() {
        // With no screen open, the press only queues on the binding; the screen appears when the
        // tick fires END_CLIENT_TICK.
        client.keyPress(GLFW.GLFW_KEY_H);
        client.tick();
        return (AuraHandScreen) client.field_1755;
    }

    /** Clicks the widget whose message starts with the label, at that fraction of its width. */
    void click(String label, double across) {
        class_339 widget = client.field_1755.method_25396().stream()
            .filter(w -> w.method_25369().getString().startsWith(label)).findFirst().orElseThrow();
        // y + 1 lands inside the widget's top row. Across 0 hits the left edge, which gives a
        // slider value of 0; across 1 would fall just outside, because the right edge is excluded.
        client.field_1755.method_25402(widget.x + across * widget.width, widget.y + 1);
    }

    boolean shows(String message) {
        return client.field_1755.method_25396().stream().anyMatch(w -> w.method_25369().getString().equals(message));
    }

    @Test
    void hOpensTheScreenOnceOverTheCurrentOneAndEscapeReturnsThere() {
        // Both presses queue on the binding because no screen is open yet. Escape then reaching
        // null shows that no second copy of the screen was stacked beneath the first.
        client.keyPress(GLFW.GLFW_KEY_H);
        client.keyPress(GLFW.GLFW_KEY_H);
        client.tick();
        assertInstanceOf(AuraHandScreen.class, client.field_1755);
        client.keyPress(GLFW.GLFW_KEY_ESCAPE);
        assertNull(client.field_1755);
    }

    @Test
    void leftHandTabEditsTheOffHand() {
        open();
        click("Left Hand", 0.5);
        click("Enabled", 0.5);
        click("Hand Visibility", 0.5);
        click("\u2194 Horizontal Shift", 0.75);
        AuraHandConfig.HandSettings offHand = AuraHandConfig.instance.offHand;
        assertFalse(offHand.enabled);
        assertTrue(offHand.hideHands);
        assertEquals(1.0f, offHand.x);
        assertTrue(shows("Enabled: \u2717 OFF") && shows("Hand Visibility: \u2713 HIDDEN"));
        assertTrue(shows("\u2194 Horizontal Shift: 1.00"));
        assertTrue(AuraHandConfig.instance.mainHand.enabled);
        assertEquals(0.0f, AuraHandConfig.instance.mainHand.x);
    }

    @Test
    void presetScalesBothHandsAndResetRestoresDefaults() throws Exception {
        open();
        // The preset must save at once, since the file is read while the screen is still open.
        click("Large", 0.5);
        for (AuraHandConfig.HandSettings hand : new AuraHandConfig.HandSettings[] {
                AuraHandConfig.instance.mainHand, AuraHandConfig.instance.offHand}) {
            assertArrayEquals(new float[] {1.5f, 1.5f, 1.5f}, new float[] {hand.scaleX, hand.scaleY, hand.scaleZ});
        }
        assertTrue(Files.readString(FILE).contains("\"scaleZ\": 1.5"));

        // Changed directly and not saved, so only Reset can turn it back on.
        AuraHandConfig.instance.globalEnabled = false;
        click("\ud83d\udd04 Reset", 0.5);
        assertTrue(AuraHandConfig.instance.globalEnabled);
        assertEquals(1.0f, AuraHandConfig.instance.offHand.scaleX);
        assertFalse(Files.readString(FILE).contains("1.5"));
        // The slider's left edge gives its lowest value, which is expected to be 0.1.
        click("\u27f7 Width Scale", 0);
        assertEquals(0.1f, AuraHandConfig.instance.mainHand.scaleX);
    }

    @Test
    void closeSavesTheEdits() throws Exception {
        open();
        click("\u27f3 Depth Scale", 0);
        click("Close (H)", 0.5);
        assertNull(client.field_1755);
        assertTrue(Files.readString(FILE).contains("\"scaleZ\": 0.1"));
    }

    @Test
    void modMenuOpensTheScreenOverItsOwnAndClosingReturnsThere() throws Exception {
        // An empty anonymous screen plays the part of Mod Menu's list, so the factory has a parent
        // to return to.
        class_437 modMenu = new class_437(class_2561.method_43470("Mods")) {};
        client.method_1507(modMenu);
        ModMenuApi api = (ModMenuApi) Launcher.entrypoints("modmenu").get(0);
        client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
        assertInstanceOf(AuraHandScreen.class, client.field_1755);
        client.keyPress(GLFW.GLFW_KEY_ESCAPE);
        assertSame(modMenu, client.field_1755);
    }

    @Test
    void renderDrawsTheTitleInItsColourOnThePanel() {
        BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_RGB);
        class_332 context = new class_332(image);
        open().method_25394(context, 0, 0, 1);
        // method_27534 only queues text, so without draw() the title never reaches the image.
        context.draw();
        // The panel spans x 320 to 533 from y 15; the title's row starts at y 18.
        assertTrue(IntStream.range(320, 533).anyMatch(x ->
            IntStream.range(18, 30).anyMatch(y -> image.getRGB(x, y) == 0xFF00FFFF)));
    }

    @Test
    void perHandChecksNeedTheHandAndGlobalSwitches() {
        AuraHandConfig config = AuraHandConfig.instance;
        config.offHand.hideHands = true;
        config.mainHand.enabled = false;
        assertTrue(AuraHandClient.shouldHideHand(class_1268.field_5810));
        // A null hand is expected to count as hidden here, as the off hand does.
        assertTrue(AuraHandClient.shouldHideHand(null));
        assertFalse(AuraHandClient.shouldHideHand(class_1268.field_5808));
        assertTrue(AuraHandClient.isTweakingEnabled(class_1268.field_5810));
        assertFalse(AuraHandClient.isTweakingEnabled(class_1268.field_5808));

        // The global switch overrides both per-hand answers. Below it, a disabled hand ignores its
        // own hideHands.
        config.globalEnabled = false;
        assertFalse(AuraHandClient.shouldHideHand(class_1268.field_5810));
        assertFalse(AuraHandClient.isTweakingEnabled(class_1268.field_5810));
        config.globalEnabled = true;
        config.offHand.enabled = false;
        assertFalse(AuraHandClient.shouldHideHand(class_1268.field_5810));
        assertFalse(AuraHandClient.isTweakingEnabled(class_1268.field_5810));
    }
}
