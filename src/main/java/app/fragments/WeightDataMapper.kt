package app.fragments

import app.data.health.HealthRecord
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.detail.DetailWeightViewModel
import kotlinx.coroutines.flow.FlowCollector

class WeightDataMapper(
    private val delegate: FlowCollector<List<HealthRecord>>,
    private val viewModel: DetailWeightViewModel,
    private val startTime: Long,
    private val endTime: Long,
    private val count: Int,
    private val tag: String
) : FlowCollector<List<HealthRecord>> {

    /**
     * Each record list is mapped as the "weight" series over startTime..endTime and forwarded; an
     * empty list is still mapped.
     */
    override suspend fun emit(value: List<HealthRecord>) {
        // Mapping to displayable data
        val dataSets = viewModel.dataSetMapper.map(value, "weight", startTime, endTime, count, tag)

        delegate.emit(dataSets)
    }
}
