/*
 * Opens the store address in a viewing app when clicked.
 */
package splash

import android.content.Intent
import android.net.Uri
import android.view.View
import app.media.showToast
import jp.co.valvilio.health.android.presentation.ui.splash.SplashActivity

internal class OpenStoreClickListener(
    private val activity: SplashActivity,
    private val storeUrl: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Parse or launch failures, such as no app able to handle the view intent, are shown as a
        // toast of the exception message.
        try {
            val uri = Uri.parse(storeUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        } catch (e: Exception) {
            activity.showToast(e.message)
        }
    }
}
