/*
 * Screen that either offers a Google Fit connect button or, when opened from My Page, shows the
 * Google Fit settings fragment in its place. A click on the button starts a silent Google sign-in
 * whose completion goes to GoogleFitSignInListener. The permission result comes back to
 * onActivityResult under request code 1. On success the activity goes straight to the main screen,
 * or, on Android 13+ without notification permission, asks the view model for a redirect.
 * collectData reads that redirect from the state flow, acts on it and then clears it through
 * handleEvent. The incoming intent key is passed on to whichever screen opens next.
 */
package jp.co.valvilio.health.android.presentation.ui.googlefit

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import app.callbacks.ConnectFitCallback
import app.click.SafeClickListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityConnectGoogleFitBinding
import app.media.isNotificationPermissionGranted
import app.media.replaceFragment
import app.dialog.BaseActivity
import fitness.googlefit.GoogleFitSignInListener
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import jp.co.valvilio.health.android.presentation.ui.notification.NotificationExplanationActivity
import kotlinx.coroutines.CoroutineScope
import app.logging.LogHub
import app.googlefit.GoogleFitSettingFragment

@AndroidEntryPoint
class ConnectGoogleFitActivity : BaseActivity<ConnectGoogleFitViewModel, ActivityConnectGoogleFitBinding>() {
    companion object {
        private const val DEFAULT_CODE = 0
    }

    /**
     * Read from the launching intent in setupWindow. It picks the layout branch and drives
     * confirmExit, and stays false when the extra is absent.
     */
    private var navigateFromMyPage: Boolean = false
    /**
     * Set only on the connect-button branch, so reading it after opening from My Page throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Intent>
    override val layoutId: Int
        get() = R.layout.activity_connect_google_fit

    override fun setupWindow() {
        navigateFromMyPage = intent.getBooleanExtra("KEY_NAVIGATE_FROM_MY_PAGE", false)
        if (navigateFromMyPage) {
            binding.buttonConnectGoogleFit.visibility = View.GONE
            // The settings fragment takes over the container, and no sign-in launcher is
            // registered on this branch.
            supportFragmentManager.replaceFragment(
                containerId = R.id.container_google_fit,
                fragment = GoogleFitSettingFragment(),
                tag = "GoogleFitSettingFragment"
            )
        } else {
            binding.buttonConnectGoogleFit.visibility = View.VISIBLE
            this.setClickListeners(binding.buttonConnectGoogleFit)
            // Results of intents launched through this launcher go to ConnectFitCallback, not to
            // onActivityResult.
            permissionLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ConnectFitCallback(this))
        }
        WindowCompat.setDecorFitsSystemWindows(window, true)
        // The extra is optional; without it intentKey keeps its current value.
        intent?.getStringExtra("INTENT_KEY")?.let {
            viewModel.intentKey = it
        }
    }

    /**
     * Back asks to quit the app only when not opened from My Page.
     */
    override val confirmExit: Boolean
        get() = !navigateFromMyPage

    override fun setupViews() {
        val dataBinding = binding
        // Touches the lazily created view model before the bindings run
        viewModel
        dataBinding.executePendingBindings()
    }

    override suspend fun collectData(scope: CoroutineScope) {
        viewModel.state.collect {
            // redirect is null in the initial and cleared states, so only a state set by
            // getVersionAndRedirect leads to navigation.
            it.redirect?.run {
                when (redirect) {
                    // Main screen
                    4 -> {
                        navigateToMain()
                    }

                    // Notification permission explanation screen
                    8 -> {
                        val intent = Intent(this@ConnectGoogleFitActivity, NotificationExplanationActivity::class.java)
                        intent.putExtra("INTENT_KEY", viewModel.intentKey)
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        finish()
                    }
                }
                // Clears the redirect after acting on it so that a re-collection does not navigate
                // again; codes other than 4 and 8 are cleared with no action.
                viewModel.handleEvent(null)
            }
        }
    }

    override val viewModel: ConnectGoogleFitViewModel by viewModels()

    /**
     * Finishing here removes this screen from the back stack, so Back from the main screen does
     * not return to it.
     */
    fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("INTENT_KEY", viewModel.intentKey)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        finish()
    }

    /**
     * Only request code 1 with RESULT_OK is acted on; other codes with OK are ignored, and every
     * non-OK result is only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Google Fit permission request
                1 -> {
                    // Example: on API 33 without notification permission, the view model chooses
                    // between main (4) and the explanation screen (8). On API 32, or when
                    // permission is already granted, the activity goes straight to main.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !isNotificationPermissionGranted()) {
                        viewModel.getVersionAndRedirect(this)
                    } else {
                        navigateToMain()
                    }
                }
            }
        } else {
            LogHub.instance.debug("Can not grant google fit permission")
        }
    }

    /**
     * When a new intent reaches this activity, its key replaces the stored one, so the next screen
     * receives the latest key.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.getStringExtra("INTENT_KEY")?.let {
            viewModel.intentKey = it
        }
    }
    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_connect_google_fit -> {
                // A silent sign-in reuses an existing account without showing any UI, and the
                // listener gets the success or failure.
                val signInOptions =
                    GoogleSignInOptions.DEFAULT_SIGN_IN
                GoogleSignIn.getClient(
                    this,
                    signInOptions
                )
                    .silentSignIn()
                    .addOnCompleteListener(GoogleFitSignInListener(this))
            }
        }
    }
}
