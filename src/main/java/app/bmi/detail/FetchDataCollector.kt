/*
 * Sits between the BMI use-case flow and the view model's state. Each list of raw data points it
 * receives is mapped into HealthRecord buckets for the stored window and grouping, then passed
 * downstream, so each emission in gives one emission out.
 */
package app.bmi.detail

import app.data.health.HealthRecord
import app.health.model.AppDataPoint
import jp.co.valvilio.health.android.presentation.ui.main.data.bmi.detail.DetailBMIViewModel
import kotlinx.coroutines.flow.FlowCollector

class FetchDataCollector(
    private val downstream: FlowCollector<List<HealthRecord>>,
    private val viewModel: DetailBMIViewModel,
    private val startTime: Long,
    private val endTime: Long,
    private val groupSize: Int,
    private val timePeriodType: String
) : FlowCollector<List<AppDataPoint>> {

    override suspend fun emit(value: List<AppDataPoint>) {
        val dataSets = viewModel.dataSetMapper.map(
            value,
            "bmi",
            startTime,
            endTime,
            groupSize,
            timePeriodType
        )
        downstream.emit(dataSets)
    }
}
