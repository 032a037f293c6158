/*
 * Opens the privacy page in a custom tab from the login activity whenever the view is clicked.
 */
package app.login

import android.view.View
import app.media.openCustomTab
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity

class PrivacyClickListener(
    private val activity: LoginRakutenActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.openCustomTab("https://privacy.vendor.example/")
    }
}
