/*
 * Casts its input to Integer and returns it; other types throw ClassCastException.
 */
package app.tutorial;

public final class IntegerMapper implements androidx.arch.core.util.Function<Object, Object> {
    @Override
    public final Object apply(Object obj) {
        return (Integer) obj;
    }
}
