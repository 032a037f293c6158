/*
 * Contract the sheet fragment's Hilt component must implement so that attaching can inject it.
 */
package app.meal.add;

public interface SheetInjectable {
    void inject();
}
