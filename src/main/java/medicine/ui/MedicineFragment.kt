/*
 * Shows a web page in a WebView: it loads a fixed page through network.onHealthHost, records the
 * final URL after each load, reloads when the fragment resumes with a network connection or shows
 * a blocking error dialog without one, and opens an external link when the medicine button is
 * clicked.
 */
package medicine.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.click.SafeClickListener
import app.databinding.WebPageBinding2
import app.logging.LogHub
import app.network3.ConnectivityChecker
import app.error.ApiError
import javax.inject.Inject
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.medicine.MedicineViewModel
import ui.viewmodel.WebViewFragment

class MedicineFragment : WebViewFragment<MedicineViewModel, WebPageBinding2>() {
    /**
     * The JvmName rename keeps this property's getter from clashing on the JVM with the overriding
     * getViewModel() function.
     */
    @get:JvmName("viewModelInstance") private val viewModel: MedicineViewModel by viewModels()

    @Inject lateinit var networkHelper: ConnectivityChecker
    private var alertDialog: AlertDialog? = null

    override fun getLayoutId(): Int =
        R.layout.fragment_medicine
    /**
     * This is only assigned in initViews, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var webView: WebView

    override fun getViewModel(): MedicineViewModel {
        return viewModel
    }

    override fun initViews() {
        (binding as WebPageBinding2).apply {
            this@MedicineFragment.setClickListeners(buttonClose)
            viewModel.medicineMessage.value = "https://healthcare.example/app/yoyakusuri.html"
            // The template turns a null value into the text "null" before it reaches onHealthHost.
            viewModel.medicineMessage.value = network.onHealthHost("${viewModel.medicineMessage.value}")
            this@MedicineFragment.webView = webView
            // Pages are always fetched from the network and never from the WebView cache.
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            loadUrl2("${viewModel.medicineMessage.value}")
        }
    }

    override fun onFinishLoading() {
        super.onFinishLoading()
        // This keeps the URL actually reached, which can differ from the one requested after a
        // redirect.
        viewModel.medicineMessage.value = webView.url
    }

    override fun onSafeClick(view: View) {
        if (view.id == R.id.button_medicine) {
            try {
                // If no installed app can handle the link, startActivity throws, and the exception
                // is logged instead of crashing.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MEDICINE_APP_LINK)))
            } catch (e: Exception) {
                LogHub.instance.logException(e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This shows the connection error with code -1 instead of reloading.
        if (!networkHelper.isNetworkAvailable()) {
            val error = ApiError.ErrorResult(getString(R.string.internet_connection_error), -1)
            showErrorDialog(error)
        } else {
            webView.reload()
        }
    }

    private fun showErrorDialog(error: ApiError.ErrorResult) {
        try {
            // A missing activity counts as neither finishing nor destroyed, so requireContext may
            // then throw, and the catch below absorbs that.
            val isFinishing = activity?.isFinishing == true
            val isDestroyed = activity?.isDestroyed == true
            if (!isFinishing && !isDestroyed) {
                // Any earlier dialog is closed first, so only one is on screen.
                alertDialog?.dismiss()
                val builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext(), 0)
                // Back presses and outside touches cannot close it.
                builder.setCancelable(false)
                builder.setMessage(error.message)
                builder.setPositiveButton(R.string.ok, DismissListener())
                alertDialog = builder.show()
            }
        } catch (e: Exception) {
            // The dialog could not be shown; nothing else to do.
        }
    }

    companion object {
        private const val MEDICINE_APP_LINK =
                "https://APP_SUBDOMAIN.adj.st/?adj_t=TRACKER_TOKEN&adj_deep_link=yoyakusuri-app%3A%2F%2F"
    }
}
