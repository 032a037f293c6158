/*
 * No-argument injection hook that HiltSecondaryFragment calls on its generated component.
 */
package app.fragments2;

public interface ViewInjector {

    void inject();
}
