/*
 * Entry point for field injection; HiltBaseFragment casts its generated component to this type and
 * calls inject on first attach.
 */
package app.fragments;

public interface FragmentInjector {

    void inject();
}
