package io.github.brivirex.oritechaddonsone.client;

/** Client start-up shared by both loaders. */
public final class OritechAddonsOneClient {
    public static void init() {
        // The addon page is not part of this version, so the client has nothing to set up.
    }
}
