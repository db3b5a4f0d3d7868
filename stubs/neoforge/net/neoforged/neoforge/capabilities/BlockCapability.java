// Stand-in for NeoForge's BlockCapability: the providers registered for it, by block entity type.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.jetbrains.annotations.Nullable;

public final class BlockCapability<T, C> {
    private final Map<BlockEntityType<?>, List<ICapabilityProvider<BlockEntity, C, T>>> providers = new HashMap<>();

    void register(BlockEntityType<?> type, ICapabilityProvider<BlockEntity, C, T> provider) {
        providers.computeIfAbsent(type, key -> new ArrayList<>()).add(provider);
    }

    /** Asks the providers of the block entity's type in turn; the first answer that is not null wins. */
    @Nullable
    public T getCapability(BlockEntity blockEntity, C context) {
        for (ICapabilityProvider<BlockEntity, C, T> provider : providers.getOrDefault(blockEntity.getType(), List.of())) {
            T found = provider.getCapability(blockEntity, context);
            if (found != null) return found;
        }
        return null;
    }
}
