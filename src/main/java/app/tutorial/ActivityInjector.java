/*
 * Injection entry point that TutorialInjectCallback casts the HiltActivity component to.
 */
package app.tutorial;

public interface ActivityInjector {
    void injectActivity();
}
