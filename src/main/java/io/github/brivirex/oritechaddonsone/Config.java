/*
 * Defines each common config key with its default and allowed range on one shared builder, then
 * builds SPEC from it. Static fields initialize in textual order, so every value is defined before
 * build runs. The Fabric test expects the file's keys in this same order.
 */
package io.github.brivirex.oritechaddonsone;

import net.neoforged.neoforge.common.ModConfigSpec;

/** The add-on's common config; the keys are also the suffixes of its translation keys. */
public final class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue TYPE_1_SLOTS = BUILDER.defineInRange("type1Slots", 9, 1, 72);
    public static final ModConfigSpec.IntValue TYPE_2_SLOTS = BUILDER.defineInRange("type2Slots", 18, 1, 72);
    public static final ModConfigSpec.IntValue TYPE_3_SLOT_CAPACITY = BUILDER.defineInRange("type3SlotCapacity", 128, 1, Integer.MAX_VALUE);
    public static final ModConfigSpec.IntValue WAREHOUSE_ADDON_SLOTS = BUILDER.defineInRange("warehouseAddonSlots", 27, 1, 64);
    /**
     * Bounds 1000 to 32000, so the config screen refuses a value such as 999.
     */
    public static final ModConfigSpec.IntValue TANK_ADDON_CAPACITY = BUILDER.defineInRange("tankAddonCapacity", 16000, 1000, 32000);
    public static final ModConfigSpec.IntValue TRANSFER_ITEMS_PER_TICK = BUILDER.defineInRange("transferItemsPerTick", 64, 1, 6400);
    public static final ModConfigSpec.IntValue TRANSFER_FLUID_PER_TICK = BUILDER.defineInRange("transferFluidPerTick", 1000, 1, 1_000_000);
    public static final ModConfigSpec.BooleanValue SHOW_WIRELESS_DOCKS_IN_ADDON_PAGE = BUILDER.define("showWirelessDocksInAddonPage", true);

    public static final ModConfigSpec SPEC = BUILDER.build();
}
