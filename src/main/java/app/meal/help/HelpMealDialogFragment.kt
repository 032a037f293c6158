package app.meal.help

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.databinding.WebPageBinding
import app.dialog.BaseFragment
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.meal.helptarget.HelpMealDialogViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Explains the meal targets in a web page; the loading indicator shows until the page is drawn.
 */
class HelpMealDialogFragment : BaseFragment<HelpMealDialogViewModel, WebPageBinding>() {

    override val viewModel: HelpMealDialogViewModel by viewModels()

    override val layoutId: Int = R.layout.dialog_fragment_meal_target_help

    override fun setupViews() {
        setClickListeners(binding.closeButton)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                viewModel.helpState.update { it.copy(isLoading = true) }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.helpState.update { it.copy(isLoading = false) }
            }
        }
        binding.webView.loadUrl(MEAL_TARGET_HELP_URL)
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            viewModel.helpState.collect {
                binding.loadingIndicator.isVisible = it.isLoading
            }
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_close -> dismiss()
        }
    }

    companion object {
        // The tree names no address for this page; it stands beside the medicine page on the
        // same placeholder host.
        const val MEAL_TARGET_HELP_URL = "https://healthcare.example/app/meal_target.html"
    }
}
