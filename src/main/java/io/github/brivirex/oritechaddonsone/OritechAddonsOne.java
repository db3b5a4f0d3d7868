/*
 * Holds the shared logger and the start-up steps both loaders call. init registers the legacy
 * block and item aliases through the platform, logSetup writes every config value in one info
 * line, and clearServerCaches does nothing.
 */
package io.github.brivirex.oritechaddonsone;

import io.github.brivirex.oritechaddonsone.platform.AddonsPlatform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Start-up shared by both loaders. */
public final class OritechAddonsOne {
    public static final Logger LOGGER = LoggerFactory.getLogger("oritechaddonsone");

    public static void init() {
        // On NeoForge the platform needs its mod event bus set first; without it this throws
        // IllegalStateException.
        AddonsPlatform.INSTANCE.registerLegacyAliases();
    }

    public static void logSetup() {
        LOGGER.info("Oritech Addons One set up on the {} side: type1Slots={}, type2Slots={}, type3SlotCapacity={}, "
                        + "warehouseAddonSlots={}, tankAddonCapacity={}, transferItemsPerTick={}, transferFluidPerTick={}, "
                        + "showWirelessDocksInAddonPage={}",
                AddonsPlatform.INSTANCE.isClient() ? "client" : "server",
                Config.TYPE_1_SLOTS.get(), Config.TYPE_2_SLOTS.get(), Config.TYPE_3_SLOT_CAPACITY.get(),
                Config.WAREHOUSE_ADDON_SLOTS.get(), Config.TANK_ADDON_CAPACITY.get(), Config.TRANSFER_ITEMS_PER_TICK.get(),
                Config.TRANSFER_FLUID_PER_TICK.get(), Config.SHOW_WIRELESS_DOCKS_IN_ADDON_PAGE.get());
    }

    public static void clearServerCaches() {
        // This version keeps no per-server cache, so a stopped server leaves nothing to clear.
    }
}
