/*
 * Supplies six fragment pages to a ViewPager2 and creates each page by its position.
 */
package app.main.state

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.HomeFragment
import app.meal.MealFragment
import app.ui.base.BaseFragment
import healthcheck.HealthCheckDataTopFragment
import medicine.ui.MedicineFragment
import app.record.RecordFragment

class MainPagerAdapter(activity: FragmentActivity) :
   FragmentStateAdapter(activity) {
   /**
    * This count must match the positions handled in createFragment, which are 0 through 5.
    */
   override fun getItemCount(): Int {
      return 6
   }

   override fun createFragment(position: Int): Fragment {
      // Position 0, and any value outside 1–5, falls back to HomeFragment. Branch order is
      // irrelevant because each branch matches one value.
      return when (position) {
         2 -> MealFragment()
         3 -> HealthCheckDataTopFragment()
         5 -> BaseFragment()
         4 -> MedicineFragment()
         1 -> RecordFragment()
         else -> HomeFragment()
      }
   }
}
