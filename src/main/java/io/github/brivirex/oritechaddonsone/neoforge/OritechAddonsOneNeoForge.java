/*
 * Serves as the NeoForge common entry point, wiring the shared mod code to this loader. It injects
 * the mod bus into the platform, registers the common config and capability binding, and runs the
 * shared init. It then hooks setup logging and clearing server caches when the server stops.
 */
package io.github.brivirex.oritechaddonsone.neoforge;

import io.github.brivirex.oritechaddonsone.Config;
import io.github.brivirex.oritechaddonsone.OritechAddonsOne;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

@Mod("oritechaddonsone")
public final class OritechAddonsOneNeoForge {
    public OritechAddonsOneNeoForge(IEventBus modEventBus, ModContainer container) {
        // 把模组事件总线注入到平台侧（必须在 init() 之前）。
        AddonsPlatformNeoForge.setModEventBus(modEventBus);

        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // 暂存的面能力提供者在 RegisterCapabilitiesEvent 时统一注册。
        modEventBus.addListener(AddonsPlatformNeoForge::applyPendingCapabilities);

        // Any face providers that init() registers are queued and bound later by the listener
        // added above.
        OritechAddonsOne.init();

        // enqueueWork runs logSetup on the main thread rather than on the parallel setup worker.
        modEventBus.addListener(FMLCommonSetupEvent.class, event ->
                event.enqueueWork(OritechAddonsOne::logSetup));

        // Server stop is a game event, so this listener goes on NeoForge.EVENT_BUS, not the mod
        // bus.
        NeoForge.EVENT_BUS.addListener((ServerStoppedEvent event) -> OritechAddonsOne.clearServerCaches());
    }
}
