// Stand-in for NeoForge's common setup event.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
    public void enqueueWork(Runnable work) {
        // The host posts setup on its main thread, so queued work runs at once.
        work.run();
    }
}
