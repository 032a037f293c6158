/*
 * Single static monitor shared by all code that synchronizes on SerializerLock.lock.
 */
package app.serialization.cache;

public final class SerializerLock {
    public static final Object lock = new Object();
}
