/*
 * Runs the heights use case for a time window and pushes the result into view-model state. Raw
 * points pass through MappingCollector, which turns them into records for an inline collector.
 * That collector clears the loading flag and stores the records. The call suspends until the flow
 * completes.
 */
package app.fragment.vm

import app.data.health.HealthRecord
import app.error.toApiError
import fitness.usecase.GetHeights
import jp.co.valvilio.health.android.presentation.ui.main.data.height.detail.DetailHeightViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

internal suspend fun DetailHeightViewModel.loadHeightData(
    startTime: Long,
    endTime: Long,
    timezone: String,
    groupSize: Int,
    timePeriodType: String
) {
    getHeightsUseCase.execute(
        GetHeights.Params(
            startTime,
            endTime,
            timezone
        )
    )
        .catch { exception ->
            detailState.update { it.copy(isLoading = false, exception = exception.toApiError()) }
            // After a failure, an empty point list is still sent through the mapper and the final
            // collector. isLoading ends false and the exception stays set, because the success
            // path copies only isLoading.
            emit(listOf())
        }
        .collect(
            MappingCollector(
                object : FlowCollector<List<HealthRecord>> {
                    override suspend fun emit(records: List<HealthRecord>) {
                        detailState.update { it.copy(isLoading = false) }
                        listState.update { it.copy(dataSets = records) }
                    }
                },
                this@loadHeightData,
                startTime,
                endTime,
                groupSize,
                timePeriodType
            )
        )
}
