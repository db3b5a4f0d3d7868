// Stand-in for Minecraft's registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Registries {
    /**
     * Typed Registry<?>, unlike Minecraft's Registry<Block>.
     */
    public static final ResourceKey<Registry<?>> BLOCK = new ResourceKey<>(ResourceLocation.withDefaultNamespace("block"));
    public static final ResourceKey<Registry<?>> ITEM = new ResourceKey<>(ResourceLocation.withDefaultNamespace("item"));
}
