/*
 * Declares a platform service that shared code uses to register per-type item and fluid storage
 * providers, ask whether mods force-load a chunk, and check for the client side.
 */
package io.github.brivirex.oritechaddonsone.platform;

import java.util.ServiceLoader;
import java.util.function.Supplier;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

import rearth.oritech.api.fluid.FluidApi;
import rearth.oritech.api.item.ItemApi;

public interface AddonsPlatform {
    /**
     * Resolved once on first use of the interface; the first implementation ServiceLoader finds
     * wins, and with none present initialization fails with IllegalStateException.
     */
    AddonsPlatform INSTANCE = ServiceLoader.load(AddonsPlatform.class)
            .findFirst()
            .orElseThrow(() -> new IllegalStateException("Failed to load addons platform service."));

    /**
     * Does nothing unless an implementation overrides it.
     */
    default void registerLegacyAliases() {
    }

    void registerFaceItemProvider(Supplier<class_2591<?>> type, FaceItemSource source);

    void registerFaceFluidProvider(Supplier<class_2591<?>> type, FaceFluidSource source);

    boolean isForceLoadedByMods(class_3218 level, long chunkPos);

    /**
     * Does nothing by default.
     */
    default void invalidateCapabilities(class_1937 level, class_2338 pos) {
    }

    boolean isClient();

    @FunctionalInterface
    interface FaceItemSource {
        /**
         * May return null when no item storage exists for that face; the direction itself may be
         * null.
         */
        @Nullable
        ItemApi.InventoryStorage storageFor(class_2586 blockEntity, @Nullable class_2350 direction);
    }

    @FunctionalInterface
    interface FaceFluidSource {
        /**
         * Same contract as the item source, for fluid storage.
         */
        @Nullable
        FluidApi.FluidStorage storageFor(class_2586 blockEntity, @Nullable class_2350 direction);
    }
}
