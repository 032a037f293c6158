package app.healthcheck.typedetail

import android.view.View
import app.dialog.BaseFragment2
import app.dish.search.SearchDishFragment

/**
 * type 0 requires fragment to be a HealthCheckTypeDetailFragment, and any other value requires a
 * SearchDishFragment. A mismatch throws ClassCastException.
 */
class BackPressClickListener(
    val fragment: BaseFragment2<*, *>, val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 goes back from the type detail screen, anything else from the dish search screen
        when (type) {
            0 -> {
                val detailFragment = fragment as HealthCheckTypeDetailFragment
                detailFragment.activity?.onBackPressed()
            }
            else -> {
                val searchFragment = fragment as SearchDishFragment
                searchFragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
