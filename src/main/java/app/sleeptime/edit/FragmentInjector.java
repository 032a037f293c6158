/*
 * Injection entry point that HiltFragment casts its Hilt component to.
 */
package app.sleeptime.edit;

public interface FragmentInjector {
    void inject();
}
