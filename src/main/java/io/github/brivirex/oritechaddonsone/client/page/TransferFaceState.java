package io.github.brivirex.oritechaddonsone.client.page;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_2350;

/** The transfer face picked for each block on this client; it lasts until the client disconnects. */
public final class TransferFaceState {
    private static final Map<class_2338, class_2350> FACES = new HashMap<>();

    public static void clear() {
        FACES.clear();
    }
}
