/*
 * HttpMessageBuilder that is also Frameable; it passes capacity unchanged to its parent.
 */
package net.jalvovia;

import platform.store.HttpMessageBuilder;

public final class ConnectionSettings extends HttpMessageBuilder implements Frameable {

    public ConnectionSettings(int capacity) {
        super(capacity);
    }
}
