package net.jalvovia;

import platform.store.ResponseHeaders;

/**
 * Adds no members of its own to ResponseHeaders; it only exposes a companion.
 */
public interface Tagged extends ResponseHeaders {

    Tagged.Companion COMPANION = Tagged.Companion.INSTANCE;

    /**
     * Stateless holder with one shared instance, also reachable through COMPANION.
     */
    final class Companion {

        public static final Tagged.Companion INSTANCE = new Tagged.Companion();
    }
}
