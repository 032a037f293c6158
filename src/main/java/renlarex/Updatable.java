/*
 * Declares a single no-argument update() step that returns nothing.
 */
package renlarex;

public interface Updatable {
    void update();
}
