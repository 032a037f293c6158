/*
 * Declares a single no-argument release() step that returns nothing.
 */
package renlarex;

public interface Releasable {
    void release();
}
