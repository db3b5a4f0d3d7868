/*
 * Supplies the NeoForge side of the platform service, which AutoService registers as an
 * AddonsPlatform implementation. Item and fluid face providers are not bound when they are
 * registered. They are queued in static lists and bound as block capabilities only when the
 * capability registration event reaches applyPendingCapabilities, which wraps each non-null
 * storage in an adapter and then empties both queues. The mod event bus must be injected through
 * setModEventBus first, or registerLegacyAliases throws. Force-load checks read the level's saved
 * forced-chunk data and search both the block and entity ticket trackers.
 */
package io.github.brivirex.oritechaddonsone.neoforge;

import com.google.auto.service.AutoService;

import io.github.brivirex.oritechaddonsone.platform.AddonsPlatform;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ForcedChunksSavedData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.world.chunk.ForcedChunkManager;

import rearth.oritech.api.fluid.FluidApi;
import rearth.oritech.api.item.ItemApi;

/**
 * NeoForge 侧平台实现：把注册的面提供者挂接为 {@link Capabilities.ItemHandler#BLOCK} 与
 * {@link Capabilities.FluidHandler#BLOCK} 能力。provider 先暂存到 {@link #PENDING_ITEM} /
 * {@link #PENDING_FLUID}，在模组事件总线的 {@code RegisterCapabilitiesEvent} 统一应用。
 */
@AutoService(AddonsPlatform.class)
public class AddonsPlatformNeoForge implements AddonsPlatform {

    /**
     * Shared static slot that the mod constructor fills; registerLegacyAliases reads it and fails
     * fast while it is still null.
     */
    private static IEventBus modEventBus;

    /**
     * 注入模组事件总线，须在 {@code OritechAddonsOne.init()} 之前调用。
     */
    static void setModEventBus(IEventBus bus) {
        modEventBus = bus;
    }

    @Override
    public void registerLegacyAliases() {
        if (modEventBus == null) {
            throw new IllegalStateException("mod event bus not set before OritechAddonsOne.init()");
        }
        TransferAddonMigration.register(modEventBus);
    }

    private record PendingFaceItemProvider(Supplier<BlockEntityType<?>> type, FaceItemSource source) {
    }

    /**
     * Entries hold a Supplier rather than a type, so the block entity type is only looked up by
     * get() inside applyPendingCapabilities.
     */
    private static final List<PendingFaceItemProvider> PENDING_ITEM = new ArrayList<>();

    private record PendingFaceFluidProvider(Supplier<BlockEntityType<?>> type, FaceFluidSource source) {
    }

    private static final List<PendingFaceFluidProvider> PENDING_FLUID = new ArrayList<>();

    /**
     * 暂存 provider，待 {@code RegisterCapabilitiesEvent} 触发时统一注册。
     */
    @Override
    public void registerFaceItemProvider(Supplier<BlockEntityType<?>> type, FaceItemSource source) {
        // Only applyPendingCapabilities drains this list, so a provider added after it has run
        // waits until the next time it runs.
        PENDING_ITEM.add(new PendingFaceItemProvider(type, source));
    }

    @Override
    public void registerFaceFluidProvider(Supplier<BlockEntityType<?>> type, FaceFluidSource source) {
        PENDING_FLUID.add(new PendingFaceFluidProvider(type, source));
    }

    /**
     * 由 {@code RegisterCapabilitiesEvent} 监听器调用，把暂存的 provider 绑定到方块实体类型，随后清空暂存清单。
     */
    static void applyPendingCapabilities(RegisterCapabilitiesEvent event) {
        for (PendingFaceItemProvider pending : PENDING_ITEM) {
            @SuppressWarnings("unchecked")
            BlockEntityType<BlockEntity> type = (BlockEntityType<BlockEntity>) pending.type().get();
            // This lambda runs on each capability query and builds a fresh adapter each time. A
            // null storage for a side returns null, meaning that face exposes no item handler.
            event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, type, (blockEntity, side) -> {
                ItemApi.InventoryStorage storage = pending.source().storageFor(blockEntity, side);
                return storage == null ? null : new NeoForgeInventoryStorageHandler(storage);
            });
        }
        // Clearing means a repeated event does not register the same providers a second time.
        PENDING_ITEM.clear();

        for (PendingFaceFluidProvider pending : PENDING_FLUID) {
            @SuppressWarnings("unchecked")
            BlockEntityType<BlockEntity> type = (BlockEntityType<BlockEntity>) pending.type().get();
            event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, type, (blockEntity, side) -> {
                FluidApi.FluidStorage storage = pending.source().storageFor(blockEntity, side);
                return storage == null ? null : new NeoForgeFluidStorageHandler(storage);
            });
        }
        PENDING_FLUID.clear();
    }

    @Override
    public boolean isForceLoadedByMods(ServerLevel level, long chunkPos) {
        // get returns null instead of creating the data when nothing is stored under "chunks",
        // which the next check treats as no forced chunks.
        ForcedChunksSavedData forced = level.getDataStorage()
                .get(ForcedChunksSavedData.factory(), "chunks");
        if (forced == null) {
            return false;
        }
        // A chunk counts as mod-forced if either a block-owned or an entity-owned ticket holds it.
        return holds(forced.getBlockForcedChunks(), chunkPos) || holds(forced.getEntityForcedChunks(), chunkPos);
    }

    /**
     * 检查票据追踪器的普通票据与 ticking 票据中是否包含该区块。
     */
    private static <T extends Comparable<? super T>> boolean holds(ForcedChunkManager.TicketTracker<T> tracker, long chunk) {
        // The owner key type differs between the block and entity trackers, hence the generic.
        // Both plain and ticking tickets are checked.
        return holds(tracker.getChunks().values(), chunk) || holds(tracker.getTickingChunks().values(), chunk);
    }

    /**
     * Each LongSet holds packed chunk positions for one owner. The scan stops at the first match
     * and returns false for an empty collection.
     */
    private static boolean holds(Collection<LongSet> tracked, long chunk) {
        for (LongSet chunks : tracked) {
            if (chunks.contains(chunk)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateCapabilities(Level level, BlockPos pos) {
        // Makes later queries at pos run the provider lambdas again, so a changed storage or face
        // configuration takes effect.
        level.invalidateCapabilities(pos);
    }

    @Override
    public boolean isClient() {
        // Uses the physical distribution, so a client that also hosts an integrated server still
        // returns true.
        return FMLEnvironment.dist.isClient();
    }
}
