/*
 * A final KarteConfig subclass whose constructor passes null to its superclass.
 */
package app.base;

public final class DefaultBase extends KarteConfig {
    protected DefaultBase() {
        super(null);
    }
}
