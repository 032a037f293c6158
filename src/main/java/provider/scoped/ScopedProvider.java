/*
 * A Provider that caches the result. The first get calls the wrapped provider under this object's
 * lock, stores the result and drops the delegate. Later calls return the cached value without
 * locking. of returns an existing ScopedProvider unchanged instead of wrapping it again.
 */
package provider.scoped;

import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T> {
    /**
     * A private sentinel that marks "not yet computed", so a null result from the delegate is
     * cached like any other value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> delegate;

    public ScopedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P p) {
        if (p instanceof ScopedProvider) {
            return p;
        }
        return new ScopedProvider<>(p);
    }

    @Override
    public final T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        // Double-checked: the volatile read avoids the lock once a value is stored, and the
        // re-read inside the lock stops a second delegate call.
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.delegate.get();
                    Object current = this.instance;
                    // The lock is reentrant, so a delegate that calls back into this provider may
                    // already have stored a value. The same object is accepted, but a different
                    // one throws.
                    if (current != uninitialized && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // After caching, the delegate is never called again, so the reference is
                    // released.
                    this.delegate = null;
                }
            }
        }
        return (T) result;
    }
}
