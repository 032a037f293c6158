/*
 * Injection hook that HiltBaseFragment calls once, on first attach.
 */
package addheight;

public interface FragmentInjector {
    void inject();
}
