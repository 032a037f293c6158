/*
 * Injection entry point that InjectedFragment casts its Hilt component to.
 */
package app.meal;

public interface ViewInjector {
    void injectView();
}
