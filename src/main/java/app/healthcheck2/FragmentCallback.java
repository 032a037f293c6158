/*
 * The hook that the fragment's generated component implements; BaseFragment calls onAttached on
 * the first attach only.
 */
package app.healthcheck2;

public interface FragmentCallback {
    void onAttached();
}
