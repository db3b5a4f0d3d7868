/*
 * Adds a listener to the given mod event bus that, for the block and item registries only, aliases
 * the old transfer_addon id to transfer_extension_addon, so an id saved under the old name
 * resolves to the current one. It must be registered before those RegisterEvents are posted.
 */
package io.github.brivirex.oritechaddonsone.neoforge;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * 旧存档中的 transfer_addon 方块与物品 id 映射到现在的 transfer_extension_addon。
 */
public final class TransferAddonMigration {
    private static final ResourceLocation LEGACY = ResourceLocation.fromNamespaceAndPath("oritechaddonsone", "transfer_addon");
    private static final ResourceLocation CURRENT = ResourceLocation.fromNamespaceAndPath("oritechaddonsone", "transfer_extension_addon");

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistryKey().equals(Registries.BLOCK) || event.getRegistryKey().equals(Registries.ITEM)) {
                event.getRegistry().addAlias(LEGACY, CURRENT);
            }
        });
    }
}
