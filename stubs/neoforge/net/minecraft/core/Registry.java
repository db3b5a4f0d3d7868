// Stand-in for Minecraft's Registry with NeoForge's aliases.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Keeps aliases only; real Registry is an interface.
 */
public class Registry<T> {
    private final Map<ResourceLocation, ResourceLocation> aliases = new HashMap<>();

    public void addAlias(ResourceLocation from, ResourceLocation to) {
        aliases.put(from, to);
    }

    public ResourceLocation resolve(ResourceLocation id) {
        return aliases.getOrDefault(id, id);
    }
}
