/*
 * Single-method callback BaseFragmentWithVm calls once, on first attach, for injection.
 */
package app.fragment.vm;

public interface ViewInjector {
    void inject();
}
