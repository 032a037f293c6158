/*
 * Callback the meal detail fragment calls once on its component at first attach.
 */
package app.meal.ui;

public interface Loadable {
    void load();
}
