/*
 * Implements the platform hooks for Fabric. Item and fluid face sources are registered with the
 * Fabric Transfer API's sided block lookups, and each Oritech storage they return is wrapped in an
 * adapter. Forced chunks are read from the level's persistent state, and client detection goes
 * through the Fabric loader. The AutoService annotation lists this class as a ServiceLoader
 * provider of AddonsPlatform, which is how shared code can find it.
 */
package io.github.brivirex.oritechaddonsone.fabric;

import com.google.auto.service.AutoService;

import io.github.brivirex.oritechaddonsone.platform.AddonsPlatform;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1932;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_3218;

import rearth.oritech.api.fluid.FluidApi;
import rearth.oritech.api.item.ItemApi;

/** Fabric平台向 Transfer API 暴露 Oritech 前面存储的实现。 */
@AutoService(AddonsPlatform.class)
public class AddonsPlatformFabric implements AddonsPlatform {
    @Override
    public void registerLegacyAliases() {}

    @Override
    public void registerFaceItemProvider(Supplier<class_2591<?>> type, AddonsPlatform.FaceItemSource source) {
        // The supplier is resolved at registration time, not per lookup, so the block entity type
        // must already be registered when this method is called.
        class_2591<?> resolvedType = type.get();
        ItemStorage.SIDED.registerForBlockEntity((blockEntity, side) -> {
            ItemApi.InventoryStorage storage = source.storageFor(blockEntity, side);
            // A null storage from the source becomes a null lookup result, so Fabric reports no
            // storage on that side instead of an empty wrapper.
            return storage == null ? null : new FabricInventoryStorage(storage);
        }, resolvedType);
    }

    @Override
    public void registerFaceFluidProvider(Supplier<class_2591<?>> type, AddonsPlatform.FaceFluidSource source) {
        class_2591<?> resolvedType = type.get();
        FluidStorage.SIDED.registerForBlockEntity((blockEntity, side) -> {
            FluidApi.FluidStorage storage = source.storageFor(blockEntity, side);
            // Same pattern as the item provider: the type is resolved once, and a null source
            // storage yields no fluid storage for that side.
            return storage == null ? null : new FabricFluidStorage(storage);
        }, resolvedType);
    }

    @Override
    public boolean isForceLoadedByMods(class_3218 level, long chunkPos) {
        // Reads the persistent state saved under the name "chunks"; chunkPos is the packed long
        // form of a chunk position and is checked against the stored set.
        class_1932 forced = level.method_17983()
                .method_20786(class_1932.method_52570(), "chunks");
        // Missing state counts as not force loaded, so a level with no saved entry returns false
        // rather than throwing.
        return forced != null && forced.method_8375().contains(chunkPos);
    }

    @Override
    public void invalidateCapabilities(class_1937 level, class_2338 pos) {
        // Fabric的存储视图不缓存在方块实体中。
    }

    @Override
    public boolean isClient() {
        // This is the physical environment, so code running on the integrated server inside a
        // client also sees true.
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
    }
}
