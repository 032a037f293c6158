/*
 * Shows the Google Fit settings screen. The base fragment inflates the layout named by
 * getLayoutId. initViews then fills a help list with two fixed note strings, and setupObservers
 * passes the view model to the layout through data binding.
 */
package app.googlefit

import android.view.View
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.databinding.GoogleFitSettingBinding
import app.dialog.BaseFragment2
import jp.co.valvilio.health.android.BR
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.googlefit.setting.GoogleFitSettingViewModel
import ui.help.HelpAdapter

class GoogleFitSettingFragment : BaseFragment2<GoogleFitSettingViewModel, GoogleFitSettingBinding>(),ViewBindListener {

    @get:JvmName("viewModelInstance") private val viewModel: GoogleFitSettingViewModel by viewModels()
    private lateinit var helpAdapter: HelpAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_google_fit_setting
    }
    override fun getViewModel(): GoogleFitSettingViewModel {
        return viewModel
    }
    override fun initViews() {
        helpAdapter = HelpAdapter(this)
        (binding as GoogleFitSettingBinding).recyclerView.adapter = helpAdapter
        // The list comes from two string resources, so it always holds these two notes in this
        // order. The adapter gets this fragment as its listener, whose bind does nothing.
        helpAdapter.submitList(listOf(
            getString(R.string.help_display_data_note_1),
            getString(R.string.help_display_data_note_2)
        ))
    }

    override fun bind(view: View, item: Any?) {

    }

    override fun setupObservers() {
        binding.setVariable(BR.viewModel, viewModel)
    }
}
