/*
 * Shows the detail screen for one health-check category, such as blood pressure or liver, taken
 * from the fragment arguments. initViews wires the back handling and both lists, sets the toolbar
 * title from the type key, and starts loading in the view model. collectData then runs two
 * collectors: one turns typeState into error handling and the loading overlay, and the other
 * renders typeDetailState into the assessment header and both lists. Row taps come back through
 * bind() and disclaimer clicks through onSafeClick(), and each opens a child fragment in the same
 * container.
 */
package app.healthcheck.typedetail

import app.dialog.BaseFragment2
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.click.SafeClickListener
import app.click.ViewBindListener
import app.databinding.HealthCheckTypeDetailBinding
import decoration.DividerDecoration
import app.dialog.Box
import app.media.replaceFragment
import app.healthcheck.disclaimer.HealthCheckDisclaimerFragment
import app.viewdata.HealthCheckTypeDescriptionViewDataModel
import app.viewdata.HealthCheckTypeDetailDataViewDataModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import healthcheck.indicatordetail.HealthCheckIndicatorDetailFragment
import jp.co.valvilio.health.android.BR
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.typedetail.HealthCheckTypeDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Acts as its own ViewBindListener, so both adapters and the click wiring call back into bind()
 * and onSafeClick() here. The adapters are created in initViews and filled in collectData, so no
 * state may be rendered before initViews has run.
 */
class HealthCheckTypeDetailFragment :
    BaseFragment2<HealthCheckTypeDetailViewModel, HealthCheckTypeDetailBinding>(),
    ViewBindListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * A delegated private property still gets a JVM getter named getViewModel(), which would clash
     * with the override below, so the getter is renamed.
     */
    @get:JvmName("viewModelInstance") private val viewModel by viewModels<HealthCheckTypeDetailViewModel>()
    /**
     * Hands the fragment-scoped instance to the base class, so binding and base logic see the same
     * view model this fragment loads.
     */
    override fun getViewModel(): HealthCheckTypeDetailViewModel = viewModel
    /**
     * Scoped to the activity, so the value posted to booleanEvent on a 404 reaches other screens
     * that share this MainViewModel.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Assigned in initViews and used by the typeDetailState collector; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var healthCheckTypeDetailDataAdapter: HealthCheckTypeDetailAdapter
    /**
     * Same lifetime rule as the data adapter above; it holds the static explanation rows picked by
     * category type.
     */
    private lateinit var healthCheckTypeDetailDescriptionAdapter: HealthCheckTypeDescriptionAdapter

    override fun getLayoutId(): Int = R.layout.fragment_health_check_type_detail
    /**
     * Created enabled, so while registered it takes every back press. When the parent back stack
     * is empty, nothing is popped and the press is swallowed instead of reaching the activity.
     */
    override val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (parentFragmentManager.backStackEntryCount > 0) {
                // The immediate variant runs the pop synchronously, so this fragment is gone by
                // the time the handler returns.
                parentFragmentManager.popBackStackImmediate()
            }
        }
    }

    override fun initViews() {
        // Clicks on actionButton are routed to onSafeClick(), which only acts when the clicked
        // view's id is button_show_disclaimer.
        this.setClickListeners(binding.actionButton)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed. It is
        // added again on each initViews.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
        // Mirrors the back callback, so the toolbar arrow and the system back press both pop the
        // parent fragment manager, and only when it has an entry.
        binding.toolbar.setNavigationOnClickListener {
            if (parentFragmentManager.backStackEntryCount > 0) {
                parentFragmentManager.popBackStackImmediate()
            }
        }

        // Passing this as the listener makes row taps in the indicator list call bind() below with
        // the row's view data.
        healthCheckTypeDetailDataAdapter = HealthCheckTypeDetailAdapter(this)
        binding.secondaryList.adapter = healthCheckTypeDetailDataAdapter
        // The divider is added only to the secondary (indicator) list; the primary description
        // list gets none.
        binding.secondaryList.addItemDecoration(
            DividerDecoration(
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_item_detail_data_divider_no_padding)
            )
        )

        // Rows here come from fixed string resource pairs chosen in collectData, not from loaded
        // data.
        healthCheckTypeDetailDescriptionAdapter = HealthCheckTypeDescriptionAdapter(this)
        binding.primaryList.adapter = healthCheckTypeDetailDescriptionAdapter

        // Without arguments, no title is set and nothing is loaded, so the loading overlay never
        // appears and the content stays as laid out.
        arguments?.let {
            // The same key string is passed to loadTypeDetail and later matched against
            // healthCheckTypeData.type. A null or unknown value gives an empty title, for example
            // "kidney" yields "".
            val dataType = it.getString("KEY_DATA_DETAIL_TYPE")
            binding.toolbar.title = when (dataType) {
                "blood_pressure" -> getString(R.string.health_check_blood_pressure)
                "anemia" -> getString(R.string.health_check_anemia_test)
                "optional_inspection" -> getString(R.string.health_check_optional_inspection)
                "urinalysis" -> getString(R.string.health_check_urinalysis)
                "blood_lipid" -> getString(R.string.health_check_blood_lipid_test)
                "body_measurement" -> getString(R.string.health_check_body_measurement)
                "blood_sugar" -> getString(R.string.health_check_blood_sugar_test)
                "liver" -> getString(R.string.health_check_liver_function_test)
                else -> ""
            }
            // Marking the state as loading before the coroutine starts lets the typeState
            // collector show the overlay right away instead of waiting for the first load step.
            viewModel.typeState.update { s -> s.copy(isLoading = true) }
            // Launched in the view model's scope rather than the view's, so the request keeps
            // running if the view is destroyed mid-load, and its result lands in the state flows.
            viewModel.viewModelScope.launch {
                viewModel.loadTypeDetail(
                    healthCheckId = it.getString("KEY_SEGMENT_ASSESSMENT_ID"),
                    type = dataType
                )
            }
        }
    }

    override fun setupObservers() {
        // Exposes the view model to the data-binding layout under the variable viewModel, so
        // layout expressions can read it directly.
        binding.setVariable(BR.viewModel, viewModel)
    }

    /**
     * The two launches run side by side in the given scope. Error and loading handling never waits
     * on detail rendering, and each collector handles its own flow in order.
     */
    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            // Every emission first checks for an exception, then updates the loading overlay. A
            // single emission can carry both an error and isLoading=false.
            viewModel.typeState.collect { typeState ->
                typeState.exception?.let {
                    // Hiding the content on any error keeps stale or half-filled values from
                    // staying visible behind the dialog or during the pop.
                    binding.contentGroup.visibility = View.GONE
                    // A 404 is handled silently by leaving the screen; every other code shows its
                    // message in a dialog and keeps the screen.
                    if (it.code == 404) {
                        // Wrapped in Box and posted to the activity-scoped view model, so a
                        // listener outside this fragment receives false.
                        mainViewModel.booleanEvent.value = Box(false)
                        // Listeners registered for the request key "HealthCheckTypeDetailFragment"
                        // get KEY_DATA_NOT_FOUND_ERROR set to true and can react after this screen
                        // closes.
                        setFragmentResult(
                            "HealthCheckTypeDetailFragment",
                            bundleOf(Pair("KEY_DATA_NOT_FOUND_ERROR", true))
                        )
                        // Pops the activity's supportFragmentManager, not parentFragmentManager as
                        // back handling does, and only when that stack is non-empty.
                        if ((activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 0) {
                            activity?.supportFragmentManager?.popBackStackImmediate()
                        }
                    } else {
                        // Non-cancelable, so only the OK button closes it. The screen stays open
                        // with its content hidden.
                        MaterialAlertDialogBuilder(requireContext())
                            .setCancelable(false)
                            .setMessage(it.message)
                            .setPositiveButton(R.string.ok) { dialog, _ ->
                                dialog.dismiss()
                            }.show()
                    }
                    // Called with null after either branch, once the exception has been acted on.
                    viewModel.handleEvent(null)
                }
                // Keep the loading view shown a little longer before hiding it
                if (!typeState.isLoading) {
                    delay(300)
                }
                // The container is the loading overlay. It is visible only while isLoading is
                // true, and hidden after the delay otherwise.
                binding.container.visibility =
                    if (typeState.isLoading) View.VISIBLE else View.GONE
            }
        }
        scope.launch {
            // Emissions whose healthCheckTypeData is null are skipped entirely, so the views keep
            // whatever the last non-null value rendered.
            viewModel.typeDetailState.collect {
                it.healthCheckTypeData?.let { healthCheckTypeData ->
                    binding.contentGroup.visibility = View.VISIBLE
                    // Maps the current overall assessment key to an icon, a title string and a
                    // color. For example, "normal" gives the normal large icon, the in-standard
                    // text and green.
                    when (healthCheckTypeData.currentOverallAssessment) {
                        "re_examination" -> {
                            binding.iconImage.setImageResource(R.drawable.ic_health_check_status_re_examination_large)
                            binding.titleText.text =
                                getString(R.string.health_check_overall_assessment_deviation_from_the_standard)
                            binding.titleText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(), R.color.bitter_orange
                                )
                            )
                        }

                        "minor_abnormality" -> {
                            binding.iconImage.setImageResource(R.drawable.ic_health_check_status_minor_abnormality_large)
                            binding.titleText.text =
                                getString(R.string.health_check_overall_assessment_slight_deviation_from_the_standard)
                            binding.titleText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(), R.color.blue
                                )
                            )
                        }

                        "normal" -> {
                            binding.iconImage.setImageResource(R.drawable.ic_health_check_status_normal_large)
                            binding.titleText.text =
                                getString(R.string.health_check_overall_assessment_in_standard_value)
                            binding.titleText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(), R.color.green
                                )
                            )
                        }

                        "treatment_needed" -> {
                            binding.iconImage.setImageResource(R.drawable.ic_health_check_status_treatment_needed_large)
                            binding.titleText.text =
                                getString(R.string.health_check_overall_assessment_substantial_deviation_from_the_standard)
                            binding.titleText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(), R.color.light_red
                                )
                            )
                        }

                        else -> {
                            // An unknown or null assessment sets the title and gray color but
                            // leaves iconImage as it was, so any earlier icon stays on screen.
                            binding.titleText.text = getString(R.string.not_applicable)
                            binding.titleText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(), R.color.gray_1
                                )
                            )
                        }
                    }
                    // With no previous assessment this block is skipped, and the arrow and
                    // subtitle keep their layout or earlier values.
                    healthCheckTypeData.previousOverallAssessment?.also { previousAssessment ->
                        when (previousAssessment) {
                            "re_examination" -> {
                                binding.arrowImage.setImageResource(R.drawable.ic_health_check_previous_status_re_examination)
                                binding.subtitleText.text =
                                    getString(R.string.health_check_previous_overall_assessment_deviation_from_the_standard)
                            }

                            "minor_abnormality" -> {
                                binding.arrowImage.setImageResource(R.drawable.ic_health_check_previous_status_minor_abnormality)
                                binding.subtitleText.text =
                                    getString(R.string.health_check_previous_overall_assessment_slight_deviation_from_the_standard)
                            }

                            "normal" -> {
                                binding.arrowImage.setImageResource(R.drawable.ic_health_check_previous_status_normal)
                                binding.subtitleText.text =
                                    getString(R.string.health_check_previous_overall_assessment_in_standard_value)
                            }

                            "treatment_needed" -> {
                                binding.arrowImage.setImageResource(R.drawable.ic_health_check_previous_status_treatment_needed)
                                binding.subtitleText.text =
                                    getString(R.string.health_check_previous_overall_assessment_substantial_deviation_from_the_standard)
                            }

                            else -> {
                                // For an unknown previous value the arrow is hidden and
                                // descriptionText is shown. The known branches above never change
                                // these two visibilities.
                                binding.arrowImage.visibility = View.GONE
                                binding.descriptionText.visibility = View.VISIBLE
                                binding.subtitleText.text = getString(R.string.previous_status_close)
                            }
                        }
                    }

                    // The list adapter compares the new list with the current one, so re-emitting
                    // the same data does not rebuild every row.
                    healthCheckTypeDetailDataAdapter.submitList(healthCheckTypeData.healthCheckTypeDetailData)

                    // The type keys match the toolbar keys in initViews. Each picks a fixed list
                    // of (name, explanation) string resources, for example "anemia" gives three
                    // rows: red blood cell count, hemoglobin and hematocrit.
                    when (healthCheckTypeData.type) {
                        "blood_pressure" -> {
                            healthCheckTypeDetailDescriptionAdapter.submitList(
                                listOf(
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.systolic_blood_pressure,
                                        R.string.health_check_type_detail_description_systolic_blood_pressure
                                    ),
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.diastolic_blood_pressure,
                                        R.string.health_check_type_detail_description_diastolic_blood_pressure
                                    ),
                                )
                            )
                        }

                        "anemia" -> {
                            healthCheckTypeDetailDescriptionAdapter.submitList(
                                listOf(
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.red_blood_cell_count,
                                        R.string.health_check_type_detail_description_red_blood_cell_count
                                    ),
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.hemoglobin_content,
                                        R.string.health_check_type_detail_description_hemoglobin_content
                                    ),
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.hematocrit_value,
                                        R.string.health_check_type_detail_description_hematocrit_value
                                    )
                                )
                            )
                        }

                        "optional_inspection" -> {
                            healthCheckTypeDetailDescriptionAdapter.submitList(
                                listOf(
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.serum_creatinine,
                                        R.string.health_check_type_detail_description_serum_creatinine
                                    ),
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.egfr,
                                        R.string.health_check_type_detail_description_egfr
                                    ),
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.uric_acid,
                                        R.string.health_check_type_detail_description_uric_acid
                                    )
                                )
                            )
                        }

                        "urinalysis" -> {
                            healthCheckTypeDetailDescriptionAdapter.submitList(
                                listOf(
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.urine_sugar,
                                        R.string.health_check_type_detail_description_urine_sugar
                                    ),
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.urine_protein,
                                        R.string.health_check_type_detail_description_urine_protein
                                    )
                                )
                            )
                        }

                        "blood_lipid" -> {
                            healthCheckTypeDetailDescriptionAdapter.submitList(
                                listOf(
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.neutral_fat,
                                        R.string.health_check_type_detail_description_neutral_fat
                                    ),
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.hdl_cholesterol,
                                        R.string.health_check_type_detail_description_hdl_cholesterol
                                    ),
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.ldl_cholesterol,
                                        R.string.health_check_type_detail_description_ldl_cholesterol
                                    ),
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.non_hdl_cholesterol,
                                        R.string.health_check_type_detail_description_non_hdl_cholesterol
                                    ),
                                )
                            )
                        }

                        "body_measurement" -> {
                            healthCheckTypeDetailDescriptionAdapter.submitList(
                                listOf(
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.waist_circumference,
                                        R.string.health_check_type_detail_description_waist_circumference
                                    ),
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.bmi,
                                        R.string.health_check_type_detail_description_bmi
                                    ),
                                )
                            )
                        }

                        "blood_sugar" -> {
                            healthCheckTypeDetailDescriptionAdapter.submitList(
                                listOf(
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.fasting_blood_sugar,
                                        R.string.health_check_type_detail_description_fasting_blood_sugar
                                    ),
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.hba1c,
                                        R.string.health_check_type_detail_description_hba1c
                                    ),
                                )
                            )
                        }

                        "liver" -> {
                            healthCheckTypeDetailDescriptionAdapter.submitList(
                                listOf(
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.ast,
                                        R.string.health_check_type_detail_description_ast
                                    ),
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.alt,
                                        R.string.health_check_type_detail_description_alt
                                    ),
                                    HealthCheckTypeDescriptionViewDataModel(
                                        R.string.gamma_gtp,
                                        R.string.health_check_type_detail_description_gamma_gtp
                                    ),
                                )
                            )
                        }

                        else -> {
                            // An unknown type clears the description list instead of keeping rows
                            // from a previous type.
                            healthCheckTypeDetailDescriptionAdapter.submitList(emptyList())
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by the indicator list adapter with a row view and its data. Only the item layout id
     * below is handled, and any other id is ignored.
     */
    override fun bind(view: View, data: Any?) {
        when (view.id) {
            R.id.layout_item_health_check_type_detail -> {
                // The type check guards against other payloads; a row with non-matching data does
                // nothing when tapped.
                if (data is HealthCheckTypeDetailDataViewDataModel) {
                    val value = data.dataType
                    // The indicator screen reads its type from the same argument key this fragment
                    // uses, but here it gets the indicator's dataType rather than the category
                    // type.
                    val fragment = HealthCheckIndicatorDetailFragment().apply {
                        arguments = Bundle().apply {
                            putString("KEY_DATA_DETAIL_TYPE", value)
                        }
                    }
                    // Goes through childFragmentManager, so the new screen lives inside this
                    // fragment's container and is removed together with this fragment.
                    childFragmentManager.replaceFragment(
                        R.id.container_health_check_type_detail,
                        fragment,
                        "HealthCheckIndicatorDetailFragment"
                    )
                }
            }
        }
    }

    /**
     * Called through SafeClickListener for views registered in initViews. Only the disclaimer
     * button id is acted on.
     */
    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_show_disclaimer -> {
                // Uses the same child container as the indicator detail, so a second open replaces
                // whatever child screen is showing there.
                childFragmentManager.replaceFragment(
                    R.id.container_health_check_type_detail,
                    HealthCheckDisclaimerFragment().apply {
                        // The flag tells the disclaimer screen, through its arguments, to show
                        // only the disclaimer.
                        arguments = bundleOf(
                            Pair("KEY_SHOW_ONLY_DISCLAIMER", true)
                        )
                    },
                    "HealthCheckDisclaimerFragment"
                )

            }
        }
    }
}
