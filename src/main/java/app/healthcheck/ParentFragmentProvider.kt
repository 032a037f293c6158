/*
 * Returns the sub-fragment's parent fragment; requireParentFragment throws IllegalStateException
 * when there is no parent.
 */
package app.healthcheck

import androidx.fragment.app.Fragment

class ParentFragmentProvider(private val fragment: HealthCheckEditDataSubFragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment.requireParentFragment()
    }
}
