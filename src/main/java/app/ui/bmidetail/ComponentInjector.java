/*
 * Single no-argument injection hook called by BaseInjectedFragment on its component.
 */
package app.ui.bmidetail;

public interface ComponentInjector {
    void inject();
}
