/*
 * Single-method callback that BaseFragmentWithBinding invokes once for injection.
 */
package app.fragment.binding;

public interface FragmentInjector {
    void inject();
}
