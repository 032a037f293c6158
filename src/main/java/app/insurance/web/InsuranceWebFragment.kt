/*
 * Shows the page whose address arrives in the "KEY_URL" argument and keeps the current address in
 * the view model. initViews must assign webView before the first load, because it is lateinit and
 * both onSafeClick and onFinishLoading read it. Clicks on the three buttons go to onSafeClick by
 * view id, and each finished load updates the stored address and the two history buttons.
 */
package app.insurance.web

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.databinding.WebViewBinding
import ui.viewmodel.WebViewFragment
import jp.co.valvilio.health.android.R

class InsuranceWebFragment : WebViewFragment<InsuranceWebViewModel, WebViewBinding>(), ViewBindListener {

    private val insuranceWebViewModel: InsuranceWebViewModel by viewModels()

    override lateinit var webView: WebView

    override fun getLayoutId(): Int  = R.layout.fragment_insurance_web

    override fun getViewModel(): InsuranceWebViewModel = insuranceWebViewModel

    override fun initViews() {

        setClickListeners(
            binding.firstButton,
            binding.secondButton,
            binding.thirdButton
        )
        // Type 0 makes the toolbar's navigation icon pop the parent back stack.
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 0))
        insuranceWebViewModel.url.value = arguments?.getString("KEY_URL")
        webView = binding.webView
        loadUrl2(insuranceWebViewModel.url.value.toString())
    }

    override fun bind(view: View, pos: Any?) {}


    override fun onSafeClick(view: View) {
        when (view.id) {

            R.id.button_back_previous_url -> {
                webView.goBack()
            }
            R.id.button_forward_next_url -> {
                webView.goForward()
            }
            R.id.button_refresh_url -> {
                // Reloads the stored url, which onFinishLoading keeps at the page last
                // shown, not the first argument.
                loadUrl2(insuranceWebViewModel.url.value.toString())
            }
        }
    }

    // Runs after each page has loaded.
    override fun onFinishLoading(){
        insuranceWebViewModel.url.value = webView.url
        // firstButton and secondButton follow the WebView history, so each is disabled when there
        // is no page in its direction.
        binding.firstButton.isEnabled = webView.canGoBack()
        binding.secondButton.isEnabled = webView.canGoForward()
    }
}
