// Stand-in for NeoForge's forced chunk tickets, by owner.
package net.neoforged.neoforge.common.world.chunk;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.Map;

public class ForcedChunkManager {
    public static class TicketTracker<T extends Comparable<? super T>> {
        /**
         * Nothing here adds tickets, so both maps stay empty.
         */
        private final Map<T, LongSet> chunks = new HashMap<>();
        private final Map<T, LongSet> tickingChunks = new HashMap<>();

        public Map<T, LongSet> getChunks() {
            return chunks;
        }

        public Map<T, LongSet> getTickingChunks() {
            return tickingChunks;
        }
    }
}
