/*
 * Something with a text label that can be started and stopped.
 */
package app.net;

public interface Labeled {

    public abstract String getLabel();

    public abstract void start();

    public abstract void stop();
}
