/*
 * ValueProvider that returns, unchanged, whatever string it was built with.
 */
package app.events;

public final class NamedValue implements ValueProvider {
    public final String value;

    @Override
    public final String getValue() {
        return this.value;
    }

    public NamedValue(String value) {
        this.value = value;
    }
}
