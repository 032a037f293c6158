/*
 * Screens the device for signs of root and, if none are found, starts the force-update check; a
 * rooted device instead gets a dialog that cannot be dismissed and only offers an exit button.
 * After that, the view model drives startup: a force-update result launches loadStartupConfig, and
 * an app-info result launches splashInitCoroutine. observeNavigation collects the view model's
 * uiState and turns each redirect into a store-update dialog or a move to another activity, and
 * each exception into a retry dialog. Every handled redirect or error is cleared with
 * handleEvent(null). navigate forwards the incoming INTENT_KEY extra and finishes the splash.
 */
package jp.co.valvilio.health.android.presentation.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.databinding.SplashBinding
import app.dialog.ButtonClickListener
import app.dialog.EventObserver
import app.error.ApiError
import app.media.isNotificationPermissionGranted
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.googlefit.ConnectGoogleFitActivity
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import jp.co.valvilio.health.android.presentation.ui.notification.NotificationExplanationActivity
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity
import jp.co.valvilio.health.android.presentation.ui.tutorial.TutorialActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import splash.BaseViewModelActivity
import splash.ExitClickListener
import splash.checkForceUpdate
import splash.RetryClickListener
import splash.loadStartupConfig
import splash.splashInitCoroutine
import splash.StoreUpdateDialogListener
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/**
 * Suppresses the lint check that flags an activity used as a custom splash screen.
 */
@SuppressLint("CustomSplashScreen")
internal class SplashActivity :
    BaseViewModelActivity<SplashViewModel, SplashBinding>() {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * The viewModels() delegate creates the view model lazily and scopes it to this activity, so
     * it outlives configuration changes.
     */
    override val viewModel: SplashViewModel by viewModels()

    override fun getLayoutResId(): Int = R.layout.activity_splash

    /**
     * A device counts as rooted if the build tags contain test-keys, if any listed su path exists,
     * or if which su prints a line.
     */
    override fun checkDeviceSecurity() {
        // Build.TAGS can be null, and comparing the safe call with == true turns that null into
        // false.
        val tagCheck = Build.TAGS?.contains("test-keys") == true
        // Later checks only run when the earlier ones found nothing
        val isRootedDevice = tagCheck || listOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
        ).any { File(it).exists() } || checkSuCommand()
        if (isRootedDevice) {
            val dialogBuilder = MaterialAlertDialogBuilder(this, 0).apply {
                // A non-cancelable dialog ignores Back and outside taps, so the close button is
                // the only way out.
                setCancelable(false)
                setTitle(R.string.rooted_detection_title)
                setMessage(R.string.rooted_detection_message)
                setPositiveButton(R.string.rooted_detection_close_button, ExitClickListener(this@SplashActivity))
            }
            dialogBuilder.show()
        } else {
            // The check runs in the view model's scope, so it continues across activity recreation
            // and is cancelled when the view model is cleared.
            viewModel.viewModelScope.launch {
                checkForceUpdate(viewModel)
            }
        }
    }

    /**
     * Runs `which su` on the device.
     *
     * @return Boolean, true if the command prints a path to `su`, otherwise false
     */
    private fun checkSuCommand(): Boolean {
        // which is called by its full path; if that binary is absent, exec throws and the catch
        // below yields false.
        val cmd = arrayOf("/system/xbin/which", "su")
        var process: Process? = null
        var result: Boolean
        try {
            process = Runtime.getRuntime().exec(cmd)
            val stringBuilder = BufferedReader(InputStreamReader(process.getInputStream()))
            // Only the first line of standard output is read; readLine returns null when the
            // process ends without printing, which means su was not found.
            result = stringBuilder.readLine() != null
        } catch (t: Throwable) {
            result = false
        }
        // destroy runs on both paths; process is still null when exec itself threw.
        process?.destroy()
        return result
    }

    override fun usesDefaultWindow(): Boolean = false

    override fun bindViewModel() {
        // Hands the view model to the data-binding layout.
        binding.setSplashViewModel(viewModel)
    }

    /**
     * Collecting a StateFlow never completes, so this suspends for as long as the scope lives.
     * Each emitted state is checked first for a redirect and then for an exception.
     */
    override suspend fun observeNavigation(scope: CoroutineScope) =
            viewModel.uiState.collect { uiState ->
                uiState.redirect?.let {
                    when (it.redirect) {
                        SplashNavs.STORE_UPDATE -> {
                            // A redirectObject that is not a String becomes an empty message for
                            // the update listener.
                            val message = it.redirectObject as? String ?: ""
                            val dialogBuilder = MaterialAlertDialogBuilder(this, 0).apply {
                                setCancelable(false)
                                setTitle(R.string.force_update_title)
                                setMessage(R.string.force_update_message)
                                setPositiveButton(R.string.force_update, ButtonClickListener(0))
                            }

                            // The dialog is created rather than shown so the show listener can be
                            // attached first. The listener receives the dialog itself.
                            val dialog = dialogBuilder.create().apply {
                                setOnShowListener(StoreUpdateDialogListener(this, this@SplashActivity, message))
                            }

                            dialog.show()
                        }
                        SplashNavs.CHALLENGE_SCREEN -> {
                                navigate(MainActivity::class.java)
                        }
                        SplashNavs.LOGIN_SCREEN -> {
                            navigate(LoginRakutenActivity::class.java)
                        }
                        SplashNavs.EXPLORE_APP_SCREEN -> {
                            navigate(TutorialActivity::class.java)
                        }
                        SplashNavs.MAIN_SCREEN -> {
                            // A null or non-Boolean redirectObject counts as false, which means
                            // the app is not currently asking for permission.
                            val requestingForPermission = it.redirectObject as? Boolean ?: false
                            val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(this)
                            // On API 33 and up, notification permission is checked at runtime. For
                            // example, with the permission missing, an account signed in and no
                            // request pending, the user goes to NotificationExplanationActivity.
                            // With no account, the user goes to ConnectGoogleFitActivity whatever
                            // the permission state.
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                                if (!isNotificationPermissionGranted()
                                    && lastSignedInAccount != null
                                    && !requestingForPermission) {
                                    navigate(NotificationExplanationActivity::class.java)

                                }else if(lastSignedInAccount == null){
                                  navigate(ConnectGoogleFitActivity::class.java)
                                } else{
                                    navigate(MainActivity::class.java)
                                }
                            }else{
                                if (lastSignedInAccount != null) {
                                    navigate(MainActivity::class.java)
                                }else{
                                    navigate(ConnectGoogleFitActivity::class.java)
                                }
                            }
                        }  SplashNavs.CREATE_USER_SCREEN -> {
                            navigate(ProfileRegistrationActivity::class.java)
                        }
                        else -> {
                            // No navigation
                        }
                    }
                    //handling redirect key to ensure it is only consumed once
                    viewModel.handleEvent(null)
                }

                uiState.exception?.let {
                    // The user always sees the same generic message with code -1, whatever the
                    // exception was.
                    val errorResult = ApiError.ErrorResult(getString(R.string.an_error_has_occurred), -1)
                    try {
                        // Showing a dialog on a finishing or destroyed activity fails, so the
                        // dialog is skipped in that case.
                        if (!isFinishing && !isDestroyed) {
                            val dialog = MaterialAlertDialogBuilder(this, 0).apply {
                                setCancelable(false)
                                setMessage(errorResult.message)
                                setPositiveButton(R.string.retry, RetryClickListener(this@SplashActivity))
                            }
                            dialog.show()
                        }
                    } catch (e: Exception) {
                        // The dialog could not be shown; nothing else to do
                    }
                    // Marking the error as handled
                    viewModel.handleEvent(null)
                }
            }

    private fun navigate(destinationActivity: Class<*>){
        val intent = Intent(this, destinationActivity)
        // The extra is copied as-is; if the splash intent lacks it, null is put.
        intent.putExtra("INTENT_KEY", getIntent()?.getStringExtra("INTENT_KEY"))
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        // Finishing removes the splash from the back stack, so Back from the destination does not
        // return here.
        finish()
    }

    override fun observeViewModel() {
        // The observer is tied to this activity's lifecycle, so events arrive only while the
        // activity is at least started.
        viewModel.appInfoResult.observe(this, EventObserver {
            viewModel.viewModelScope.launch {
                viewModel.splashInitCoroutine(it)
            }
        })
        // A force-update result starts loadStartupConfig, and an app-info result starts
        // splashInitCoroutine; each runs in the view model's scope.
        viewModel.forceUpdateResult.observe(this, EventObserver{
            viewModel.viewModelScope.launch {
                loadStartupConfig(viewModel)
            }
        }
        )
    }
}
