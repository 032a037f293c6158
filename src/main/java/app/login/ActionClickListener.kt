/*
 * Handles clicks differently by tag. Tag 0 opens the terms page in a custom tab from the login
 * activity. Any other tag triggers back navigation on the fragment's host activity. The target
 * must have the type the tag expects, or the cast throws.
 */
package app.login

import android.view.View
import app.media.openCustomTab
import distance.ui.DistanceDetailFragment
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity

class ActionClickListener(
    private val tag: Int,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (tag) {
            0 -> {
                val activity = target as LoginRakutenActivity
                activity.openCustomTab("https://healthcare.vendor.example/terms-and-conditions.html")
            }

            else -> {
                val daf = target as DistanceDetailFragment
                daf.activity?.onBackPressed()
            }
        }
    }
}
