/*
 * Settings screen with two tabs, one for AuraHandConfig.instance.mainHand and one for offHand,
 * laid out as a centered panel of toggles, range sliders, scale presets and a reset button.
 * Sliders and toggles only change memory; the file is written when a preset is applied, on reset,
 * and when the screen closes. method_25394 draws the backdrop, border and title before letting the
 * superclass draw the widgets on top.
 */
package com.evtemex.client.gui;

import com.evtemex.config.AuraHandConfig;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Edits write straight into AuraHandConfig.instance; widgets are rebuilt from scratch after any
 * toggle, tab switch, preset or reset.
 */
public class AuraHandScreen extends class_437 {
    private final class_437 parent;
    /**
     * Only the tab buttons set this, to 0 or 1; it also indexes the two-entry titles array in
     * method_25394, so it must stay in that range.
     */
    private int activeTab = 0; // 0=RightHand, 1=Left Hand

    /**
     * parent may be null when the screen is opened with no other screen showing.
     */
    public AuraHandScreen(class_437 parent) {
        super(class_2561.method_43470("HandTweak Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Must match the same computation in method_25394 so widgets sit inside the drawn panel: a
        // width of 1000 gives 250 and startX 375, while 600 gives 150, raised to 200, with startX
        // 200.
        int panelWidth = Math.max(this.field_22789 / 4, 200);
        int startX = (this.field_22789 - panelWidth) / 2;
        int startY = 15;

        // Tab buttons
        int tabCount = 2;
        // With a 200-wide panel each tab is 100 wide, drawn 99 wide to leave a 1-pixel gap between
        // them.
        int tabWidth = panelWidth / tabCount;
        String[] tabNames = {"Right Hand", "Left Hand"};
        for (int i = 0; i < tabCount; i++) {
            // Copied into a final local because the lambda must capture a fixed value, not the
            // changing loop counter.
            final int tabIndex = i;
            this.method_37063(class_4185.method_46430(class_2561.method_43470(tabNames[i]), button -> {
                switchTab(tabIndex);
            })
            .method_46434(startX + tabWidth * i, startY, tabWidth - 1, 22)
            .method_46431());
        }

        // The 22-high tab row starts at startY, so content begins 6 pixels below it.
        int contentY = startY + 28;
        int sliderWidth = panelWidth - 20;
        int sliderX = startX + 10;
        // Captured by every widget lambda below; after resetToDefaults swaps the instance, only a
        // fresh method_25426 picks up the new object.
        var settings = getTabSettings();

        // Enabled toggle
        String enableStatus = settings.enabled ? "\u2713 ON" : "\u2717 OFF";
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Enabled: " + enableStatus), button -> {
            // Not saved here; the change reaches the file on close, preset or reset.
            settings.enabled = !settings.enabled;
            // Widgets are cleared first so the rerun of method_25426 does not add a second copy of
            // every button.
            this.method_37067();
            this.method_25426();
        })
        .method_46434(sliderX, contentY, sliderWidth, 20)
        .method_46431());
        contentY += 25;

        // Hide hands toggle
        String hideStatus = settings.hideHands ? "\u2713 HIDDEN" : "\u2717 VISIBLE";
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Hand Visibility: " + hideStatus), button -> {
            settings.hideHands = !settings.hideHands;
            this.method_37067();
            this.method_25426();
        })
        .method_46434(sliderX, contentY, sliderWidth, 20)
        .method_46431());
        contentY += 25;

        // Position sliders
        addSlider(sliderX, contentY, sliderWidth, "\u2194 Horizontal Shift", -2f, 2f,
        () -> settings.x, (v) -> settings.x = v);
        // Position sliders cover -2 to 2, scale sliders 0.1 to 3; each row takes 22 pixels.
        contentY += 22;

        addSlider(sliderX, contentY, sliderWidth, "\u2195 Vertical Shift", -2f, 2f,
        () -> settings.y, (v) -> settings.y = v);
        contentY += 22;

        addSlider(sliderX, contentY, sliderWidth, "\u2299 Depth (Forward/Back)", -2f, 2f,
        () -> settings.z, (v) -> settings.z = v);
        contentY += 22;

        // Scale sliders
        addSlider(sliderX, contentY, sliderWidth, "\u27f7 Width Scale", 0.1f, 3f,
        () -> settings.scaleX, (v) -> settings.scaleX = v);
        contentY += 22;

        addSlider(sliderX, contentY, sliderWidth, "\u27f5\u27f6 Height Scale", 0.1f, 3f,
        () -> settings.scaleY, (v) -> settings.scaleY = v);
        contentY += 22;

        addSlider(sliderX, contentY, sliderWidth, "\u27f3 Depth Scale", 0.1f, 3f,
        () -> settings.scaleZ, (v) -> settings.scaleZ = v);
        contentY += 22;

        // Preset buttons with spacing
        contentY += 15;
        // Presets set all three scales on both hands, whatever tab is active, leave positions
        // untouched and save at once.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Small (0.5x)"), button -> {
            applyPreset(0.5f);
        })
        .method_46434(sliderX, contentY, sliderWidth / 2 - 5, 20)
        .method_46431());

        // Half-width pairs: with sliderWidth 180 each button is 85 wide, at sliderX and sliderX +
        // 95, leaving a 10-pixel gap.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Normal (1.0x)"), button -> {
            applyPreset(1.0f);
        })
        .method_46434(sliderX + sliderWidth / 2 + 5, contentY, sliderWidth / 2 - 5, 20)
        .method_46431());
        contentY += 25;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Large (1.5x)"), button -> {
            applyPreset(1.5f);
        })
        .method_46434(sliderX, contentY, sliderWidth / 2 - 5, 20)
        .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Giant (2.0x)"), button -> {
            applyPreset(2.0f);
        })
        .method_46434(sliderX + sliderWidth / 2 + 5, contentY, sliderWidth / 2 - 5, 20)
        .method_46431());
        contentY += 25;

        // Reset button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("\ud83d\udd04 Reset"), button -> {
            // Resets both hands and globalEnabled, not just the visible tab.
            resetToDefaults();
        })
        .method_46434(sliderX, contentY, sliderWidth, 20)
        .method_46431());

        // Close button at bottom
        int closeY = this.field_22790 - 30;
        // Placed from the screen height, 30 pixels above the bottom, independent of contentY.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close (H)"), button -> {
            method_25419();
        })
        .method_46434(startX, closeY, panelWidth, 25)
        .method_46431());
    }

    /**
     * Any value other than 1 falls back to mainHand.
     */
    private AuraHandConfig.HandSettings getTabSettings() {
        return switch(activeTab) {
            case 0 -> AuraHandConfig.instance.mainHand;
            case 1 -> AuraHandConfig.instance.offHand;
            default -> AuraHandConfig.instance.mainHand;
        };
    }

    private void applyPreset(float scale) {
        AuraHandConfig.instance.mainHand.scaleX = scale;
        AuraHandConfig.instance.mainHand.scaleY = scale;
        AuraHandConfig.instance.mainHand.scaleZ = scale;
        AuraHandConfig.instance.offHand.scaleX = scale;
        AuraHandConfig.instance.offHand.scaleY = scale;
        AuraHandConfig.instance.offHand.scaleZ = scale;
        // Saved before rebuilding so the file already holds the new scales.
        AuraHandConfig.save();
        this.method_37067();
        this.method_25426();
    }

    private void resetToDefaults() {
        // Other code reads AuraHandConfig.instance on each use and so sees the new object; widgets
        // still holding the old HandSettings are discarded by the rebuild below.
        AuraHandConfig.instance = new AuraHandConfig();
        AuraHandConfig.save();
        this.method_37067();
        this.method_25426();
    }

    private void switchTab(int tab) {
        this.activeTab = tab;
        this.method_37067();
        this.method_25426();
    }

    /**
     * getter is called once for the starting value; the slider never re-reads it, so outside
     * changes show only after a rebuild.
     */
    private void addSlider(int x, int y, int width, String name, float min, float max,
                          Supplier<Float> getter, Consumer<Float> setter) {
        this.method_37063(new CustomSlider(x, y, width, 20, class_2561.method_43470(name),
            getter.get(), min, max, setter));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Same colour at both ends gives a flat translucent black backdrop over the whole screen.
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0x80000000, 0x80000000);

        // Centered panel: a quarter of the screen width, at least 200 wide
        int panelWidth = Math.max(this.field_22789 / 4, 200);
        // The panel ends at height - 45, so the close button at height - 30 sits below it.
        int panelHeight = this.field_22790 - 60;
        int startX = (this.field_22789 - panelWidth) / 2;
        int startY = 15;

        // Panel background
        context.method_25296(startX, startY, startX + panelWidth, startY + panelHeight, 0xFF1a1a2e, 0xFF16213e);

        // Accent lines
        context.method_25294(startX - 2, startY - 2, startX + panelWidth + 2, startY - 1, 0xFF00ffff);
        // Each border strip is 1 pixel thick, with a 1-pixel gap from the panel edge.
        context.method_25294(startX - 2, startY + panelHeight + 1, startX + panelWidth + 2, startY + panelHeight + 2, 0xFF00ffff);
        context.method_25294(startX - 2, startY - 1, startX - 1, startY + panelHeight + 1, 0xFF00ffff);
        context.method_25294(startX + panelWidth + 1, startY - 1, startX + panelWidth + 2, startY + panelHeight + 1, 0xFF00ffff);

        // Title with side accents
        String[] titles = {"Right Hand", "Left Hand"};
        context.method_27534(this.field_22793,
            class_2561.method_43470("\u2726 " + titles[activeTab] + " \u2726"),
            startX + panelWidth / 2,
            startY + 3,
            0xFF00FFFF);

        // Called last so buttons and sliders draw over the panel background.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Saving on every close keeps slider and toggle edits, which are not saved when made.
        AuraHandConfig.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
    
    // Custom slider with proper labeling
    private static class CustomSlider extends class_357 {
        private final float min;
        private final float max;
        private final String prefix;
        private final Consumer<Float> setter;
        
        public CustomSlider(int x, int y, int width, int height, class_2561 text, float value,
                          float min, float max, Consumer<Float> setter) {
            // The superclass gets a 0..1 fraction: 0.5 in -2..2 gives (0.5 + 2) / 4 = 0.625, and
            // scale 1 in 0.1..3 gives 0.9 / 2.9, about 0.31.
            super(x, y, width, height, text, (value - min) / (max - min));
            this.min = min;
            this.max = max;
            this.setter = setter;
            // The bare label is kept so each relabel builds from it instead of appending to an
            // earlier value.
            this.prefix = text.getString();
            // Called here so the label shows the starting value before any drag.
            method_25346();
        }
        
        @Override
        protected void method_25346() {
            // Inverse of the constructor mapping: 0.625 in -2..2 gives -2 + 0.625 * 4 = 0.5, shown
            // as "0.50".
            float val = min + (float)this.field_22753 * (max - min);
            this.method_25355(class_2561.method_43470(String.format("%s: %.2f", prefix, val)));
        }
        
        @Override
        protected void method_25344() {
            float val = min + (float)this.field_22753 * (max - min);
            // Writes straight into the HandSettings field captured by the setter lambda.
            setter.accept(val);
        }
    }
}
