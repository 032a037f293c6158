/*
 * Type the generated component is cast to so inject can run on attach.
 */
package app.healthcheck.disclaimer;

public interface FragmentInjector {
    void inject();
}
