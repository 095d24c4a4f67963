/*
 * Checks how the main initializer loads config/evtemex.json into AuraHandConfig.instance, with
 * each test first deleting the file and resetting the instance. onInitialize must write defaults
 * when the file is absent, and must let the keys that are present override defaults one by one. It
 * must keep the defaults when the file is empty or malformed.
 */
package com.evtemex;

import static org.junit.jupiter.api.Assertions.*;

import com.evtemex.config.AuraHandConfig;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    static final Path FILE = Path.of("config/evtemex.json");

    @BeforeEach
    void reset() throws Exception {
        Files.deleteIfExists(FILE);
        AuraHandConfig.instance = new AuraHandConfig();
    }

    @Test
    void writesDefaultsWhenMissingAndReadsTheFileOverDefaults() throws Exception {
        new AuraHand().onInitialize();
        assertTrue(Files.readString(FILE).contains("\"scaleX\": 1.0"));

        Files.writeString(FILE, "{\"globalEnabled\": false, \"offHand\": {\"x\": 1.5}}");
        new AuraHand().onInitialize();
        assertFalse(AuraHandConfig.instance.globalEnabled);
        assertEquals(1.5f, AuraHandConfig.instance.offHand.x);
        assertEquals(1.0f, AuraHandConfig.instance.offHand.scaleY);
        assertTrue(AuraHandConfig.instance.mainHand.enabled);
    }

    @Test
    void emptyOrMalformedFileKeepsDefaults() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "");
        new AuraHand().onInitialize();
        assertTrue(AuraHandConfig.instance.globalEnabled);
        // An empty file is left as it is, not rewritten with defaults.
        assertEquals("", Files.readString(FILE));

        Files.writeString(FILE, "{\"globalEnabled\": false,");
        new AuraHand().onInitialize();
        // An unterminated object fails to parse, so the defaults from the previous load remain.
        assertTrue(AuraHandConfig.instance.globalEnabled);
    }
}
