/*
 * Mod Menu hook that opens AddonsConfigScreen, passing Mod Menu's current screen as the parent
 * that Done and Cancel return to.
 */
package io.github.brivirex.oritechaddonsone.fabric.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class OritechAddonsOneModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return AddonsConfigScreen::new;
    }
}
