/*
 * Callback taking no arguments and returning nothing.
 */
package app.events;

public interface Callback2 {
    void run();
}
