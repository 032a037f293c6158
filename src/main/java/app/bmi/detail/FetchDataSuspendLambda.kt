/*
 * Runs one BMI fetch inside a coroutine: it queries the use case for the window and time zone,
 * then maps each result through FetchDataCollector. The mapped records go into filterState, and
 * the loading flag in bmiState is cleared. collect suspends until the upstream flow completes.
 */
package app.bmi.detail

import app.data.health.HealthRecord
import app.fitness.bmi.BmiListUseCase
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.data.bmi.detail.DetailBMIViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class FetchDataSuspendLambda(
    private val viewModel: DetailBMIViewModel,
    private val startTime: Long,
    private val endTime: Long,
    private val timezone: String,
    private val groupSize: Int,
    private val timePeriodType: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = BmiListUseCase.BmiListParams(
            startTime,
            endTime,
            timezone
        )

        // On failure the error is stored and an empty list is emitted, so the chart is cleared
        // through the same mapping and downstream path.
        val upstream = viewModel.getBMIsUseCase.execute(params).catch { e ->
            viewModel.bmiState.update { cur ->
                cur.copy(
                    isLoading = false,
                    exception = e.toApiError()
                )
            }
            emit(emptyList())
        }

        val downstream = object : FlowCollector<List<HealthRecord>> {
            override suspend fun emit(value: List<HealthRecord>) {
                viewModel.bmiState.update { cur ->
                    cur.copy(isLoading = false, exception = cur.exception)
                }
                viewModel.filterState.update { cur ->
                    cur.copy(dataSets = value)
                }
            }
        }
        upstream.collect(
            FetchDataCollector(
                downstream = downstream,
                viewModel = viewModel,
                startTime = startTime,
                endTime = endTime,
                groupSize = groupSize,
                timePeriodType = timePeriodType
            )
        )
    }
}
