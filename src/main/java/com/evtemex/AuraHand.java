/*
 * Mod entry point run on both sides: it logs a startup banner with the name and version constants,
 * then loads the JSON settings into AuraHandConfig.instance before anything else reads them.
 */
package com.evtemex;

import com.evtemex.config.AuraHandConfig;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuraHand implements ModInitializer {
    public static final String MOD_ID = "evtemex";
    public static final String MOD_NAME = "TweakHands";
    public static final String MOD_VERSION = "1.0.0";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("========================================");
        LOGGER.info("Initializing {} v{}", MOD_NAME, MOD_VERSION);
        LOGGER.info("Using Fabric API for direct rendering");
        LOGGER.info("========================================");
        
        // Load configuration
        AuraHandConfig.load();
        LOGGER.info("Configuration loaded successfully");
        // Read after load(), so this shows the value from the file, or the default true when the
        // file was missing or unreadable.
        LOGGER.info("Global enabled: {}", AuraHandConfig.instance.globalEnabled);
    }
}
