package net.jalvovia;

import platform.store.Headers;

/**
 * Adds no members of its own to Headers; it only exposes a companion.
 */
public interface Tagged extends Headers {

    Tagged.Companion COMPANION = Tagged.Companion.INSTANCE;

    /**
     * Stateless holder with one shared instance, also reachable through COMPANION.
     */
    final class Companion {

        public static final Tagged.Companion INSTANCE = new Tagged.Companion();
    }
}
