package app.tutorial;

public final class IntegerMapper implements p.a_2 {
    @Override
    public final Object apply(Object obj) {
        // A non-Integer input throws ClassCastException; null passes through unchanged.
        return (Integer) obj;
    }
}
