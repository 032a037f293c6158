/*
 * Zero-argument function that always returns the fragment it was built with.
 */
package app.healthcheck

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) :
    () -> Fragment {
    override fun invoke(): Fragment =
        fragment
}
