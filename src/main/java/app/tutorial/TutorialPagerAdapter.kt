/*
 * Supplies a ViewPager2 with three tutorial pages, creating a new TutorialPageFragment for each
 * position.
 */
package app.tutorial

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TutorialPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return TutorialPageFragment().apply {
            arguments = Bundle().apply {
                // This key must match ARG_SECTION_NUMBER in TutorialPageFragment, and positions 0
                // to 2 select the three contents in TutorialTextObserver.
                putInt("section_number", position)
            }
        }
    }
}
