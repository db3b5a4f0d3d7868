// Stand-in for Minecraft's ForcedChunksSavedData.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

public class class_1932 extends class_18 {
    private final LongSet chunks = new LongOpenHashSet();

    public static class_18.class_8645<class_1932> method_52570() {
        return new class_18.class_8645<>(class_1932::new);
    }

    public LongSet method_8375() {
        return chunks;
    }
}
