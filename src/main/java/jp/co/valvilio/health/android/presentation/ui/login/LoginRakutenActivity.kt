/*
 * Runs the login screen. It shows linked terms text, starts the browser login, takes the returned
 * session from a new intent and routes the user onward once the view model reports a redirect.
 * setupViews and onNewIntent both feed intents through handleIntent, which stores the email extra
 * in viewModel.email. Later screens receive that email under "INTENT_KEY". onSafeClick launches
 * LoginCoroutine only when a browser can open the login page. onNewIntent saves the returned
 * PendingSession and launches LoginExchangeCoroutine. observeLoginState then reacts to
 * viewModel.uiState2 with tracking, navigation or an error dialog. The busy flag is reset in
 * onResume and read in onStop.
 */
package jp.co.valvilio.health.android.presentation.ui.login

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth4.InvalidRequestException
import app.auth4.PendingSession
import app.click.SafeClickListener
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valvilio.tech.mobile.analytics.Event
import app.dialog.EventObserver
import app.databinding.DialogButtonsBinding
import app.error.ApiError
import iam.IamHelper
import installation.id.FirebaseInstallationsHelper
import javax.inject.Inject
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.googlefit.ConnectGoogleFitActivity
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity
import jp.co.valvilio.health.android.presentation.ui.tutorial.TutorialActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.LogHub
import app.login.ActionClickListener
import app.login.LinkOrActionClickListener
import login.LoginBaseActivity
import app.login.LoginCoroutine
import app.login.LoginExchangeCoroutine
import app.login.LoginTokenFetch
import app.dialog.ButtonClickListener
import app.login.PrivacyClickListener
import app.media.linkifyText
import app.session.AuthHelper
import app.events.IdentifyEvent
import app.events.EventTracker2
import app.viewdata.AppEventHandler

class LoginRakutenActivity : LoginBaseActivity<LoginRakutenViewModel, DialogButtonsBinding>() {

    override val viewModel: LoginRakutenViewModel by viewModels()
    override val layoutId: Int = R.layout.activity_login_rakuten

    @Inject
    lateinit var configHelper: FirebaseInstallationsHelper

    @Inject
    lateinit var iamHelper: IamHelper

    @Inject
    lateinit var authHelper: AuthHelper

    /**
     * Wires the close and login buttons and turns three phrases of the message text into links. It
     * ends with handleIntent, so a force-logout flag or email in the launching intent is applied
     * on first creation, not only on later intents.
     */
    override fun setupViews() {
        this.setClickListeners(binding.negativeButton, binding.positiveButton)
        binding.messageText.linkifyText(
            Pair(
                getString(R.string.login_rakuten_terms_service),
                ActionClickListener(0, this)
            ),
            Pair(
                getString(R.string.login_rakuten_privacy_policy),
                PrivacyClickListener(this)
            ),
            Pair(
                getString(R.string.login_rakuten_special_provisions),
                LinkOrActionClickListener(0, this)
            )
        )

        // track login karte event
        EventTracker2.trackViewEvent("Login", getString(R.string.login_karte), null)
        handleIntent(intent)
    }

    override fun cleanupBinding() {
        val currentBinding = binding
        // initializes the lazily created view model before binding
        viewModel
        // Applies any pending data-binding updates right away instead of waiting for the next
        // frame.
        currentBinding.executePendingBindings()
    }

    /**
     * Wraps the auth helper's exchange result with getOrNull, so any failure returns null. The log
     * line is written only when a token actually arrives.
     */
    suspend fun exchangeToken(): String? {
        return authHelper.exchangeToken("healthcare", emptySet()).getOrNull().also {
            it?.let {
                LogHub.instance.info("IDSDK ExchangeToken received")
            }
        }
    }

    override suspend fun observeLoginState(scope: CoroutineScope) {
        // Every emission updates the loading indicator. One emission can carry both a redirect and
        // an exception, and then both branches run in turn.
        viewModel.uiState2.collect { uiState ->
            showLoading(uiState.isLoading)
            uiState.redirect?.let { data ->
                AnalyticsTracker.logEvent("login")
                // identify the logged-in user for tracking
                uiState.userInfo?.id?.let { identifier ->
                    if (identifier.isNotBlank()) {
                        // Users with a missing or blank id are not identified, but the login
                        // success events below are still sent.
                        EventTracker2.dispatch(IdentifyEvent(identifier), null, null)
                    }
                }
                // track login ok step
                AnalyticsTracker.logEvent("login_ok")
                Adjust.trackEvent(AdjustEvent(getString(R.string.adjust_login_ok)))

                Event("rat.click", hashMapOf("target" to "login_ok")).track()

                // Resets the IAM helper held by the view model, which is separate from the
                // injected iamHelper field of this activity.
                viewModel.iamHelper.reset()

                // go to the destination of the redirect
                when (data.redirect) {
                    // Redirect 6 opens profile registration with the user info, when present, and
                    // the email. Redirect 5 opens the Google Fit connection with only the email.
                    // Any other value leaves the user on this screen.
                    6 -> {
                        val intent = Intent(this, ProfileRegistrationActivity::class.java)
                        uiState.userInfo?.let {
                            intent.putExtra("KEY_USER_INFO", it)
                        }
                        intent.putExtra("INTENT_KEY", viewModel.email)
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        // Finishing removes the login screen from the back stack, so Back does not
                        // return to it.
                        finish()
                    }
                    5 -> {
                        val intent = Intent(this, ConnectGoogleFitActivity::class.java)
                        intent.putExtra("INTENT_KEY", viewModel.email)
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        finish()
                    }
                    else -> {
                        // Do nothing
                    }
                }
                // Runs after every redirect, including codes that match no branch.
                viewModel.handleEvent(null)
            }
            uiState.exception?.let {
                showErrorDialog(getString(R.string.a_communication_error_has_occurred))
                viewModel.handleEvent(null)
            }
        }
    }

    override fun observeEvents() {
        viewModel.loginEvents.observe(
            this,
            EventObserver {
                lifecycleScope.launch(
                    block = LoginTokenFetch(this)
                )
            }
        )
        viewModel.logoutEvents.observe(
            this,
            EventObserver {
                viewModel.logout()
            }
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
        // Reads any error carried by the intent through AppEventHandler's getError extension. When
        // an error is present, the pending session is never read.
        val error = intent?.let { with(AppEventHandler) { it.getError() } }
        if (error != null) {
            when (error) {
                is InvalidRequestException -> {
                    // An invalid request logs a fixed text. Other errors log their message or,
                    // when it is null, the unknown-error text.
                    LogHub.instance.info("Request session -> Failure: Error " + getString(R.string.to_authenticate))
                }
                else -> {
                    LogHub.instance.info("Request session -> Failure: Error " + (error.message ?: getString(R.string.error_unknown)))
                }
            }
            viewModel.clearError()
        } else {
            lifecycleScope.launch {
                // When there are no extras or no "r10.pendingSession" parcelable, the chain falls
                // through to clearError.
                intent?.extras?.getParcelable<PendingSession?>("r10.pendingSession")
                    ?.let { session ->
                        authHelper.saveSession(session).let {
                            // A failed save clears the error state and shows the failure dialog
                            // only when the result holds an exception.
                            if (it.isFailure) {
                                // Handle login failures
                                viewModel.clearError()
                                it.exceptionOrNull()?.let {
                                    showErrorDialog(getString(R.string.login_failed))
                                }
                            } else {
                                it.getOrNull()?.let {
                                    // A successful save with a non-null credential starts the
                                    // token exchange in its own coroutine. A null credential only
                                    // clears the error state.
                                    lifecycleScope.launch(block = LoginExchangeCoroutine(activity = this@LoginRakutenActivity, authCredential = it))
                                } ?: viewModel.clearError()
                            }
                        }
                    }
                    ?: viewModel.clearError()
            }
        }
    }

    /**
     * A force-logout request clears IAM data first and then logs out through the view model. An
     * email extra, when present, replaces the stored email and clears any error.
     */
    fun handleIntent(intent: Intent?) {
        // Log out when a forced logout is requested
        if (intent?.getBooleanExtra("IS_FORCE_LOGOUT_NEEDED", false) == true) {
            iamHelper.clear(null)
            viewModel.logout()
        }

        intent?.getStringExtra("INTENT_KEY")?.let {
            viewModel.email = it
            viewModel.clearError()
        }
    }

    fun showErrorDialog(message: String) {
        // The message is wrapped with code -1, and only the message is used below.
        val errorResult = ApiError.ErrorResult(message, -1)
        // track login fail
        try {
            // All three failure events are sent before the dialog, even when the activity is
            // finishing.
            AnalyticsTracker.logEvent("login_fail")
            Adjust.trackEvent(AdjustEvent(getString(R.string.adjust_login_failed)))

            Event("rat.click", hashMapOf("target" to "login_failed")).track()

            // Building a dialog on a finishing or destroyed activity is skipped. The catch below
            // swallows any exception, so a failing tracker call also skips the dialog.
            if (!this.isFinishing && !this.isDestroyed) {
                val alertBuilder = MaterialAlertDialogBuilder(this)
                alertBuilder.setCancelable(false)
                    .setMessage(errorResult.message)
                // The dialog cannot be cancelled, so the OK button is the only way to dismiss it.
                alertBuilder.setPositiveButton(R.string.ok, ButtonClickListener(0)).show()
            }
        } catch (ex: Exception) {
            // do nothing
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            // Closing goes to the tutorial with a fade and carries the email forward.
            R.id.button_close_activity -> {
                val intent = Intent(this, TutorialActivity::class.java)
                intent.putExtra("INTENT_KEY", viewModel.email)
                startActivity(intent)
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                finish()
            }
            R.id.button_login_rakuten -> {
                // check whether a browser application is available to open
                val uri = Uri.parse("https://login.example")
                // resolveActivity returns null when no installed app handles a VIEW intent for
                // this URI. In that case the login flow is not started and an error dialog appears
                // instead.
                if (Intent(Intent.ACTION_VIEW, uri).resolveActivity(packageManager) != null) {
                    lifecycleScope.launch(
                        block = LoginCoroutine(this@LoginRakutenActivity)
                    )
                } else {
                    showErrorDialog(getString(R.string.login_rakuten_no_browser))
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onResume() {
        super.onResume()
        // Clearing busy on every resume means onStop clears the error state unless busy is set to
        // true after this point.
        viewModel.busy = false
    }

    override fun onStop() {
        super.onStop()
        if (!viewModel.busy) {
            viewModel.clearError()
        }
    }
}
