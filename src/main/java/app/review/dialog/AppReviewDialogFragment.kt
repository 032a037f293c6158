/*
 * Shows an app-review dialog and handles clicks to close it, open a feedback page in a custom tab,
 * or notify the host through ReviewListener. During view setup it makes the dialog non-cancelable
 * and stamps a review record with the current UTC epoch second. It saves that record through the
 * view model's use case and writes loading and error state back into the view model's state. The
 * view model is then bound to the layout as its data-binding variable.
 */
package app.review.dialog

import android.view.View
import app.dialog.BaseFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.click.SafeClickListener
import app.error.toApiError
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ThreeButtonBinding
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.home.appreview.AppReviewViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.media.openCustomTab
import app.viewdata.AppReviewInfo
import java.time.LocalDateTime
import java.time.ZoneOffset

@AndroidEntryPoint
class AppReviewDialogFragment : BaseFragment<AppReviewViewModel, ThreeButtonBinding>() {

    interface ReviewListener {
        fun onReviewRequested()
    }

    private val appReviewViewModel by viewModels<AppReviewViewModel>()
    override val viewModel get() = appReviewViewModel

    var listener: ReviewListener? = null

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    override val layoutId: Int get() {
        return R.layout.dialog_fragment_app_review
    }

    override fun setupViews() {
        binding.run {
            // The three buttons are registered for clicks, and onSafeClick below dispatches on
            // their view ids.
            this@AppReviewDialogFragment.setClickListeners(*arrayOf<View>(
                    buttonThreeThird,
                    buttonThreeSecond,
                    buttonThreeFirst
                )
            )
        }
        // Only the buttons close the dialog.
        dialog?.setCancelable(false)

        // The record starts at DEFAULT_INDEX (0) with the current time as seconds since the epoch
        // in UTC, so a time 100 seconds after the epoch gives 100.
        val reviewIn = AppReviewInfo(DEFAULT_INDEX, LocalDateTime.now().toEpochSecond(ZoneOffset.UTC))

        // Save the review info; a failure is reported through the view state
        appReviewViewModel.run {
            // The save runs in the view model's scope, so it follows the view model's lifetime
            // rather than this view's.
            viewModelScope.launch {
                updateAppReviewInfoUseCase(reviewIn)
                    .catch { e ->
                        appReviewState.update { it.copy(isLoading = false, exception = e.toApiError()) }
                    }
                    .collect {
                        // Each emitted value clears loading and any earlier error, and the value
                        // itself is not used.
                        appReviewState.update { it.copy(isLoading = false, exception = null) }
                    }
            }
        }
    }

    override fun setupExtras() {
        binding.run {
            setVariable(jp.co.valvilio.health.android.BR.viewModel, appReviewViewModel)
        }
    }

    override fun onDestroy() {
        // Dropped before super.onDestroy() so the host is no longer referenced from here.
        listener = null
        super.onDestroy()
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_close -> dismiss()
            // Nothing opens when activity is null.
            R.id.button_feedback -> activity?.let {
                it.openCustomTab(
                    "https://tayori.com/faq/FAQ_ID_PLACEHOLDER/"
                )
            }
            R.id.button_review -> {
                // The host is notified before the dialog is dismissed. With no listener set, it is only
                // dismissed.
                listener?.
                onReviewRequested()
                dismiss()
            }
        }
    }
}
