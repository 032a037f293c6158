/*
 * HiltBaseFragment casts its component to this to inject a HomeFragment.
 */
package app.home;

public interface Injector {
    public void inject(HomeFragment fragment);
}
