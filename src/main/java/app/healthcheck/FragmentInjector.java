/*
 * HiltBaseFragmentA casts its generated component to this and calls inject once.
 */
package app.healthcheck;

public interface FragmentInjector {

    void inject();
}
