/*
 * Client entry point that registers a key binding (GLFW H by default) and, at the end of every
 * client tick, opens the settings screen for pending presses unless that screen is already
 * showing. It also registers a HUD callback with an empty body. The two static helpers read
 * AuraHandConfig.instance on each call, so they see edits and resets made in the screen at once;
 * both require the global flag and that hand's enabled flag.
 */
package com.evtemex.client;

import com.evtemex.client.gui.AuraHandScreen;
import com.evtemex.config.AuraHandConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1268;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class AuraHandClient implements ClientModInitializer {
    
    /**
     * Static so the tick handler and other code can reach it; it stays null until
     * onInitializeClient runs.
     */
    public static class_304 openConfigKey;
    
    @Override
    public void onInitializeClient() {
        // Register keybind for opening config screen (H key)
        openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.tweakhands.open_config",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_H,
            class_304.class_11900.field_62556
        ));
        
        // Register tick event to check keybind
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping drains every press queued since the last tick, and the instanceof check
            // keeps repeated presses from stacking a second settings screen on top of the first.
            while (openConfigKey.method_1436()) {
                if (client.field_1755 == null || !(client.field_1755 instanceof AuraHandScreen)) {
                    // The current screen, possibly null, becomes the parent that method_25419
                    // later returns to.
                    client.method_1507(new AuraHandScreen(client.field_1755));
                }
            }
        });
        
        // Register HUD render callback (currently draws nothing)
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
        });
    }
    
    /**
     * Check if a specific hand should be made invisible
     */
    public static boolean shouldHideHand(class_1268 hand) {
        // Only field_5808 selects mainHand; every other value, null included, selects offHand.
        AuraHandConfig.HandSettings settings = (hand == class_1268.field_5808) 
            ? AuraHandConfig.instance.mainHand 
            : AuraHandConfig.instance.offHand;
        
        // All three flags must be true: with hideHands true but globalEnabled false this returns
        // false.
        return settings.hideHands && settings.enabled && AuraHandConfig.instance.globalEnabled;
    }
    
    /**
     * Check if tweaking is enabled for a specific hand
     */
    public static boolean isTweakingEnabled(class_1268 hand) {
        AuraHandConfig.HandSettings settings = (hand == class_1268.field_5808) 
            ? AuraHandConfig.instance.mainHand 
            : AuraHandConfig.instance.offHand;
        
        // Unlike shouldHideHand this ignores hideHands, so a hand can be tweaked while still
        // visible.
        return settings.enabled && AuraHandConfig.instance.globalEnabled;
    }
}
