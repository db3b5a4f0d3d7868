/*
 * Fabric client entry point: runs the shared client setup, then clears TransferFaceState on every
 * server disconnect so that state does not carry over to the next connection.
 */
package io.github.brivirex.oritechaddonsone.fabric.client;

import io.github.brivirex.oritechaddonsone.client.OritechAddonsOneClient;
import io.github.brivirex.oritechaddonsone.client.page.TransferFaceState;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class OritechAddonsOneFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        OritechAddonsOneClient.init();
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> TransferFaceState.clear());
    }
}
