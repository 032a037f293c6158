package net.jalvovia;

/**
 * Gives access to a ResponseSink through getResponse.
 */
public interface ResponseHolder {

    public abstract ResponseSink getResponse();
}
