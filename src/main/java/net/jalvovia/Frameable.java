/*
 * Subtype of Headers that declares no members of its own.
 */
package net.jalvovia;

import platform.store.Headers;

public interface Frameable extends Headers {
}
