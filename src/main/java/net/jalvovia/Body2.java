package net.jalvovia;

import platform.store.Headers;

/**
 * Adds no members of its own to Headers; it only exposes a companion.
 */
public interface Body2 extends Headers {

    Body2.Companion COMPANION = Body2.Companion.INSTANCE;

    /**
     * Stateless holder with one shared instance, also reachable through COMPANION.
     */
    final class Companion {

        public static final Body2.Companion INSTANCE = new Body2.Companion();
    }
}
