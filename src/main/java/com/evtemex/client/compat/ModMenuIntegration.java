/*
 * Hooks the settings screen into Mod Menu: the factory builds an AuraHandScreen whose parent is
 * the screen Mod Menu supplies.
 */
package com.evtemex.client.compat;

import com.evtemex.client.gui.AuraHandScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new AuraHandScreen(parent);
    }
}
