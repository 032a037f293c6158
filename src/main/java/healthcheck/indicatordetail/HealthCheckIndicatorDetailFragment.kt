package healthcheck.indicatordetail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.click.ViewBindListener
import app.databinding.TargetZoneBinding
import app.dialog.BaseFragment2
import app.healthcheck.disclaimer.HealthCheckDisclaimerFragment
import app.media.replaceFragment
import app.viewdata.IndicatorDataEntry
import java.time.LocalDate
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.indicatordetail.HealthCheckIndicatorDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * History of one health check indicator (the type under KEY_DATA_DETAIL_TYPE): a chart of the
 * recorded values by date, the list of records, and the judgment criteria dialog.
 */
class HealthCheckIndicatorDetailFragment :
    BaseFragment2<HealthCheckIndicatorDetailViewModel, TargetZoneBinding>(),
    ViewBindListener, AssessmentDescriptionFragment.AssessmentListener {

    @get:JvmName("viewModelInstance") private val viewModel by viewModels<HealthCheckIndicatorDetailViewModel>()
    override fun getViewModel(): HealthCheckIndicatorDetailViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_health_check_indicator_detail

    /** Read by TargetZoneValueFormatter to format the axis for this indicator. */
    var detailType: String? = null

    private lateinit var indicatorAdapter: IndicatorDetailAdapter

    override fun initViews() {
        detailType = arguments?.getString("KEY_DATA_DETAIL_TYPE")
        setClickListeners(binding.button)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.toolbar.setNavigationOnClickListener(BackButtonListener(this))

        indicatorAdapter = IndicatorDetailAdapter(this, detailType)
        binding.recyclerView.adapter = indicatorAdapter

        binding.targetZoneChart.apply {
            setTouchEnabled(false)
            description = null
            legend.isEnabled = false
            axisRight.isEnabled = false
            axisLeft.valueFormatter = TargetZoneValueFormatter(this@HealthCheckIndicatorDetailFragment, this)
            xAxis.position = XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.granularity = 1f
        }

        val type = detailType ?: return
        viewModel.indicatorDetailState.update { it.copy(isLoading = true) }
        viewModel.viewModelScope.launch { SummaryLoader(viewModel, type).load() }
        viewModel.viewModelScope.launch { DetailLoader(viewModel, type).load() }
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            viewModel.indicatorDetailState.collect { state ->
                binding.container.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                state.exception?.let { exception ->
                    MaterialAlertDialogBuilder(requireContext())
                        .setCancelable(false)
                        .setMessage(exception.message)
                        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                        .show()
                    viewModel.handleEvent(null)
                }
            }
        }
        scope.launch {
            viewModel.descriptionState.collect { state ->
                val graph = state.healthCheckGraph ?: return@collect
                indicatorAdapter.submitList(graph.data)
                showChart(graph.data.mapNotNull { record ->
                    val date = record.parseDate() ?: return@mapNotNull null
                    val value = record.value?.toFloatOrNull() ?: return@mapNotNull null
                    date to value
                }.sortedBy { it.first })
            }
        }
    }

    /**
     * One point per dated record, oldest first; the x axis shows the year and month of each point.
     */
    private fun showChart(points: List<Pair<LocalDate, Float>>) {
        val entries = points.mapIndexed { index, (_, value) -> Entry(index.toFloat(), value) }
        val axisEntries = points.mapIndexed { index, (date, value) ->
            IndicatorDataEntry(index.toFloat(), value, date, true)
        }
        val color = ContextCompat.getColor(requireContext(), R.color.blue)
        binding.targetZoneChart.apply {
            xAxis.axisMinimum = -0.5f
            xAxis.axisMaximum = entries.size - 0.5f
            xAxis.valueFormatter = DateAxisFormatter(axisEntries, entries.size - 1)
            data = if (entries.isEmpty()) {
                LineData()
            } else {
                LineData(LineDataSet(entries, "").apply {
                    setDrawValues(false)
                    setColor(color)
                    setCircleColor(color)
                })
            }
            invalidate()
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_show_about_the_judgment_criteria -> {
                AssessmentDescriptionFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList(
                            "KEY_ASSESSMENT_DESCRIPTION",
                            ArrayList(this@HealthCheckIndicatorDetailFragment.viewModel.assessmentState.value.healthCheckAssessmentDescription.orEmpty())
                        )
                    }
                    listener = this@HealthCheckIndicatorDetailFragment
                }.show(childFragmentManager, "AssessmentDescriptionFragment")
            }
        }
    }

    override fun showDisclaimer() {
        childFragmentManager.replaceFragment(
            R.id.container_health_check_indicator_detail,
            HealthCheckDisclaimerFragment().apply {
                arguments = bundleOf("KEY_SHOW_ONLY_DISCLAIMER" to true)
            },
            "HealthCheckDisclaimerFragment"
        )
    }

    override fun bind(view: View, item: Any?) {
    }
}
