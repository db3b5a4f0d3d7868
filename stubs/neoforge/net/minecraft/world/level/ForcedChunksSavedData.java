// Stand-in for Minecraft's ForcedChunksSavedData, with NeoForge's tickets.
package net.minecraft.world.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.neoforge.common.world.chunk.ForcedChunkManager;

public class ForcedChunksSavedData extends SavedData {
    private final ForcedChunkManager.TicketTracker<BlockPos> blockForcedChunks = new ForcedChunkManager.TicketTracker<>();
    private final ForcedChunkManager.TicketTracker<UUID> entityForcedChunks = new ForcedChunkManager.TicketTracker<>();

    public static SavedData.Factory<ForcedChunksSavedData> factory() {
        // Only creates fresh data; Minecraft's factory also reads saved tickets back from disk.
        return new SavedData.Factory<>(ForcedChunksSavedData::new);
    }

    public ForcedChunkManager.TicketTracker<BlockPos> getBlockForcedChunks() {
        return blockForcedChunks;
    }

    public ForcedChunkManager.TicketTracker<UUID> getEntityForcedChunks() {
        return entityForcedChunks;
    }
}
