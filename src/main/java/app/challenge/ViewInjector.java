/*
 * Injection hook that HiltViewFragment calls once, on first attach.
 */
package app.challenge;

public interface ViewInjector {
    void injectView();
}
