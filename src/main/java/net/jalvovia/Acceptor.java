/*
 * A test on ClientPlugin instances that returns true to accept one.
 */
package net.jalvovia;

import app.network.client.ClientPlugin;

public interface Acceptor {

    public abstract boolean accept(final ClientPlugin plugin);
}
