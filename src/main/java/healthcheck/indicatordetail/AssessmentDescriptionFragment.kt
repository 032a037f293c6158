/*
 * Shows a closable panel that explains each health check assessment level, filled from a
 * description list passed in the fragment arguments. setupViews reads that list and handles four
 * known assessment codes. For each code present, it makes the matching section visible and fills
 * in its label and description. Clicks on the close and disclaimer buttons arrive through
 * onSafeClick, and the disclaimer button also notifies the optional listener after dismissing.
 */
package healthcheck.indicatordetail

import android.view.View
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.databinding.AssessmentDescriptionBinding
import app.dialog.BaseFragment
import app.viewdata.HealthCheckAssessmentDescriptionViewDataModel
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.indicatordetail.HealthCheckIndicatorDetailViewModel

class AssessmentDescriptionFragment : BaseFragment<HealthCheckIndicatorDetailViewModel, AssessmentDescriptionBinding>(), ViewBindListener {

    /**
     * Set by the host before the disclaimer button is tapped; when it is null, that button only
     * dismisses.
     */
    var listener: AssessmentListener? = null

    override val viewModel: HealthCheckIndicatorDetailViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.dialog_fragment_assessment_description

    override fun setupViews() {
        setClickListeners(
            binding.buttonClose,
            binding.buttonShowDisclaimer
        )
        // The full-width window is set up by the base in onStart.
        // API 33 added the typed getParcelableArrayList overload, and older versions need the
        // deprecated untyped one. Both give null when the arguments or the key are absent.
        val descriptions = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(
                "KEY_ASSESSMENT_DESCRIPTION",
                HealthCheckAssessmentDescriptionViewDataModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList<HealthCheckAssessmentDescriptionViewDataModel>("KEY_ASSESSMENT_DESCRIPTION")
        }
        // Each entry fills at most one section. If two entries share a code, the later one's label
        // and description win, and setupViews never changes sections whose code does not appear.
        descriptions?.forEach { description ->
            val assessment = description.assessment ?: return@forEach
            val label = description.label
            val desc = description.description

                when (assessment) {
                    "normal" -> {
                        binding.layoutStatusNormal.visibility = View.VISIBLE
                        binding.normalLabel.text = label
                        binding.normalDescription.text = desc
                    }
                    "minor_abnormality" -> {
                        binding.layoutStatusMinorAbnormality.visibility = View.VISIBLE
                        binding.minorAbnormalityLabel.text = label
                        binding.minorAbnormalityDescription.text = desc
                    }
                    "re_examination" -> {
                        binding.layoutStatusReExamination.visibility = View.VISIBLE
                        binding.reExaminationLabel.text = label
                        binding.reExaminationDescription.text = desc
                    }
                    "treatment_needed" -> {
                        binding.layoutStatusTreatmentNeeded.visibility = View.VISIBLE
                        binding.treatmentNeededLabel.text = label
                        binding.treatmentNeededDescription.text = desc
                    }
                }
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_close -> {
                dismiss()
            }
            // Dismiss is requested before the listener is called, so the disclaimer request
            // follows the closing of this panel.
            R.id.button_show_disclaimer -> {
                dismiss()
                listener?.showDisclaimer()
            }
        }
    }

    override fun bind(view: View, item: Any?) {
    }

    interface AssessmentListener {
        /**
         * Show disclaimer.
         */
        fun showDisclaimer()
    }
}
