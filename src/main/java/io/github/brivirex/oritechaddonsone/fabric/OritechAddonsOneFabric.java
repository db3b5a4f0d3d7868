/*
 * Fabric entry point: it registers the common config spec under the mod id through the Forge
 * Config API Port, runs the shared init and setup logging, and clears the shared server caches
 * each time a server stops.
 */
package io.github.brivirex.oritechaddonsone.fabric;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import io.github.brivirex.oritechaddonsone.Config;
import io.github.brivirex.oritechaddonsone.OritechAddonsOne;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.neoforged.fml.config.ModConfig;

public class OritechAddonsOneFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        NeoForgeConfigRegistry.INSTANCE.register("oritechaddonsone", ModConfig.Type.COMMON, Config.SPEC);

        OritechAddonsOne.init();
        OritechAddonsOne.logSetup();

        ServerLifecycleEvents.SERVER_STOPPED.register(server -> OritechAddonsOne.clearServerCaches());
    }
}
