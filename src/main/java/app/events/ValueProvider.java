/*
 * Anything that exposes a single string through getValue.
 */
package app.events;

public interface ValueProvider {
    public abstract String getValue();

}
