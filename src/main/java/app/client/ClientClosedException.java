/*
 * Signals use of a client that is already closed; getCause returns the final cause field, which is
 * always null.
 */
package app.client;

public final class ClientClosedException extends IllegalStateException {
    public final Throwable cause = null;

    public ClientClosedException() {
        super("Client already closed");
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
