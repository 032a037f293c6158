/*
 * Shows a non-cancelable challenge dialog whose image is chosen from an event name argument, and
 * reports the popup's status through the view model with any error dropped. When a remote flag is
 * on, it builds one AdView for a configured spot, passes it a cookie value, and puts it in the
 * frame only once loading succeeds. Error states from the view model close the dialog.
 */
package challengedialog

import app.dialog.BaseFragment
import android.view.View
import android.webkit.CookieManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.click.SafeClickListener
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.extension.setRp
import com.valvilio.android.ads.runa.extension.setRz
import app.cookies.CookieLoader
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FrameButtonBinding
import javax.inject.Inject
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.home.challenge.challengedialog.ChallengeDialogViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.remoteconfig.SpotConsentProvider

@AndroidEntryPoint
class ChallengeDialogFragment :
    BaseFragment<ChallengeDialogViewModel, FrameButtonBinding>() {

    override val layoutId: Int
        get() = R.layout.dialog_fragment_challenge

    @Inject
    lateinit var firebaseRemoteConfigHelper: SpotConsentProvider

    /**
     * Stays null when the flag is off or no activity is attached, so a later setupViews call can
     * still create the ad.
     */
    var adView: AdView? = null

    @Inject
    lateinit var cookieStorage: CookieLoader

    override fun setupViews() {
        // Sends the button's taps to onSafeClick.
        this.setClickListeners(binding.button)
        // With cancel off, only the OK button or an error state closes the dialog.
        dialog?.setCancelable(false)
        viewModel.apply {
            // A missing argument gives null, which is passed on as is.
            val popupId = arguments?.getString(KEY_POPUP_ID)
            // The empty catch drops any failure, and the empty collect only runs the flow.
            viewModelScope.launch {
                updateHomePopupStatusUseCase(popupId)
                    .catch { }
                    .collect { }
            }
        }
        // For example, "7DC_D3" picks the day 3 image and "7DC_Comp" the day 7 image; any other or
        // missing name passes 0. The callback enables the button, so it stays as the layout sets
        // it until the callback runs.
        adapters.BindingAdapters.loadGif(
            binding.icon,
            when (arguments?.getString(KEY_EVENT_NAME)) {
                "7DC_D1" -> R.drawable.img_challenge_dialog_day_1
                "7DC_D2" -> R.drawable.img_challenge_dialog_day_2
                "7DC_D3" -> R.drawable.img_challenge_dialog_day_3
                "7DC_D4" -> R.drawable.img_challenge_dialog_day_4
                "7DC_D5" -> R.drawable.img_challenge_dialog_day_5
                "7DC_D6" -> R.drawable.img_challenge_dialog_day_6
                "7DC_Comp" -> R.drawable.img_challenge_dialog_day_7
                else -> 0
            },
            1
        ) {
            binding.button.isEnabled = true
        }
        // When the flag is off, no ad is built and the frame is left unchanged.
        if (firebaseRemoteConfigHelper.isEnabled(ENABLE_ANDROID_RUNA_CHALLENGE_KEY)) {
            val spotId =
                firebaseRemoteConfigHelper.getName(ANDROID_RUNA_CHALLENGE_AD_SPOT_ID_KEY)
            // The null check keeps one ad per fragment instance across repeated setupViews calls.
            if (adView == null) {
                activity?.let { activity ->
                    AdView(activity).apply {
                        setAdSpotId(spotId)
                        setAdViewSize(AdSize.ASPECT_FIT)
                        setAdStateListener(object : AdStateListener() {
                            // The frame is shown and given the ad only here, so a failed load
                            // leaves it as it was.
                            override fun onLoadSuccess(view: View) {
                                super.onLoadSuccess(view)
                                binding.frame.run {
                                    visibility = View.VISIBLE
                                    addView(adView)
                                }
                            }
                        })

                        // Fall back to fetching the cookie when none is stored or it could not be applied.
                        CookieManager.getInstance().getCookie("vendor.example")?.let { setRz(it) } ?: run {
                            CookieLoader.fetchCookie { setRp(it.toString()) }
                        }

                        show()
                        // Storing the instance makes the null check above skip creating a second
                        // ad.
                        adView = this
                    }
                }
            }
        }
    }

    override fun setupExtras() {
        binding.run {
            // Touch the lazy view model so it is created before cleanup.
            this@ChallengeDialogFragment.viewModel
            executePendingBindings()
        }
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            // Only emitted states that carry an exception lead to dismissal; all others are
            // ignored.
            viewModel.dialogState.collect {
                it.exception?.let {
                    viewModel.handleEvent(null)
                    dismiss()
                }
            }
        }
    }

    /**
     * Created lazily and scoped to this fragment.
     */
    override val viewModel: ChallengeDialogViewModel by viewModels()

    /**
     * Clicks on any view other than button_ok are ignored.
     */
    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_ok -> {
                dismiss()
            }
        }
    }
    companion object {
        /**
         * Callers must put the popup id and event name under these exact keys.
         */
        private const val KEY_POPUP_ID = "KEY_POPUP_ID"
        private const val KEY_EVENT_NAME = "KEY_EVENT_NAME"
        /**
         * Remote config keys that hold the ad flag and the spot id.
         */
        private const val ENABLE_ANDROID_RUNA_CHALLENGE_KEY = "android_runa_challenge_enable"
        private const val ANDROID_RUNA_CHALLENGE_AD_SPOT_ID_KEY = "android_runa_challenge_adSpotId"
    }
}
