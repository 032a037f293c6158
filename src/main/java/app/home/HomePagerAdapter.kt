/*
 * Supplies the two home tab pages, the dashboard and the challenge page, to a ViewPager2. The
 * pages are managed by the host fragment's child fragment manager and lifecycle.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.challenge.ChallengeFragment
import app.dashboard.DashboardFragment

class HomePagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(
    fragment.childFragmentManager,
    fragment.lifecycle
) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                DashboardFragment()
            }
            1 -> {
                ChallengeFragment()
            }
            else -> {
                // ViewPager2 asks only for positions below getItemCount (2), so any other position
                // also falls back to the dashboard.
                DashboardFragment()
            }
        }
    }
}
