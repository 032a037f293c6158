/*
 * Handles clicks differently by tag. Tag 0 opens the privacy policy in a custom tab from the login
 * activity. Any other tag finishes the weight-editing fragment with a null result. The target must
 * have the type the tag expects, or the cast throws.
 */
package app.login

import android.view.View
import app.media.openCustomTab
import app.weight.edit.EditWeightFragment
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity

class LinkOrActionClickListener(
    private val tag: Int,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (tag) {
            0 -> {
                val activity = target as LoginRakutenActivity
                activity.openCustomTab("https://healthcare.vendor.example/privacy-policy.html")
            }

            else -> {
                val frag = target as EditWeightFragment
                frag.finishWithResult(null)
            }
        }
    }
}
