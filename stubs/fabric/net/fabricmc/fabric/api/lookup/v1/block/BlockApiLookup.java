// Stand-in for Fabric's BlockApiLookup: asks the provider of the block entity at a position.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

import org.jetbrains.annotations.Nullable;

public final class BlockApiLookup<A, C> {
    private final Map<class_2591<?>, BiFunction<class_2586, C, A>> providers = new HashMap<>();

    public void registerForBlockEntity(BiFunction<class_2586, C, A> provider, class_2591<?> type) {
        providers.put(type, provider);
    }

    @Nullable
    public A find(class_1937 level, class_2338 pos, C context) {
        // Asks only the block entity's provider; Fabric's lookup also asks block and fallback
        // providers.
        class_2586 blockEntity = level.method_8321(pos);
        BiFunction<class_2586, C, A> provider = blockEntity == null ? null : providers.get(blockEntity.method_11017());
        return provider == null ? null : provider.apply(blockEntity, context);
    }
}
