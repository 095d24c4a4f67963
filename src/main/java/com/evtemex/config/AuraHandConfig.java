package com.evtemex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Configuration manager for TweakHands
 * Handles loading and saving settings to JSON
 */
public class AuraHandConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("evtemex/config");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once at class load inside Fabric's config directory.
     */
    private static final File FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "evtemex.json");
    
    // Static singleton instance
    public static AuraHandConfig instance = new AuraHandConfig();
    
    // Global settings
    public boolean globalEnabled = true;
    
    // Per-hand settings
    public HandSettings mainHand = new HandSettings();
    /**
     * Gson runs these initializers first, so fields missing from the JSON keep these defaults.
     */
    public HandSettings offHand = new HandSettings();
    
    /**
     * Hand-specific settings for tweaking
     */
    public static class HandSettings {
        public boolean enabled = true;        // Whether tweaking is enabled for this hand
        public boolean hideHands = false;     // Whether to make hands invisible
        
        // Position adjustments (offset from default position)
        public float x = 0.0f;                // Horizontal shift (-2.0 to 2.0)
        public float y = 0.0f;                // Vertical shift (-2.0 to 2.0)
        public float z = 0.0f;                // Depth shift (-2.0 to 2.0)
        
        // Scale adjustments
        public float scaleX = 1.0f;           // Width scale (0.1 to 3.0)
        public float scaleY = 1.0f;           // Height scale (0.1 to 3.0)
        public float scaleZ = 1.0f;           // Depth scale (0.1 to 3.0)
        
        // Rotation adjustments
        public float rotationX = 0.0f;
        public float rotationY = 0.0f;
        public float rotationZ = 0.0f;
    }
    
    /**
     * Load configuration from file, or create default if not found
     */
    public static void load() {
        // An empty file makes Gson return null; defaults stay in memory and nothing is written.
        if (FILE.exists()) {
            try (FileReader reader = new FileReader(FILE)) {
                AuraHandConfig loaded = GSON.fromJson(reader, AuraHandConfig.class);
                if (loaded != null) {
                    instance = loaded;
                    LOGGER.info("Loaded TweakHands configuration from {}", FILE.getAbsolutePath());
                }
            } catch (IOException | JsonParseException e) {
                // On a read or parse failure the file is overwritten with the current defaults.
                LOGGER.error("Failed to load TweakHands config: {}", e.getMessage(), e);
                // Save default config
                save();
            }
        } else {
            LOGGER.info("No config file found, creating default configuration at {}", FILE.getAbsolutePath());
            // Create default config file
            save();
        }
    }
    
    /**
     * Save current configuration to file
     */
    public static void save() {
        try {
            // The mkdirs result is ignored; a failure surfaces as an IOException from the writer.
            FILE.getParentFile().mkdirs();
            // Truncates and rewrites the whole file each time.
            try (FileWriter writer = new FileWriter(FILE)) {
                GSON.toJson(instance, writer);
                LOGGER.debug("Saved TweakHands configuration");
            }
        } catch (IOException e) {
            // Errors are only logged, never thrown, so callers cannot tell whether the write
            // succeeded.
            LOGGER.error("Failed to save TweakHands config: {}", e.getMessage(), e);
        }
    }
}
