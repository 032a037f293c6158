/*
 * Supplies three onboarding pages to a ViewPager2. Each page is a new HealthCheckPageFragment
 * whose argument is DEFAULT_SECTION_NUMBER plus its position, so positions 0, 1 and 2 become
 * section numbers 0, 1 and 2.
 */
package app.healthcheck.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        val fragment = HealthCheckPageFragment()
        fragment.arguments = Bundle().apply {
            // Our object is just an integer :-P
            putInt(HealthCheckPageFragment.ARG_SECTION_NUMBER, HealthCheckPageFragment.DEFAULT_SECTION_NUMBER + position)
        }
        return fragment
    }
}
