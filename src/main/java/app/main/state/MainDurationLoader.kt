/*
 * Loads the main screen's fitness data after a delay. It posts the unit value, runs the top-data
 * use case, maps each (type, items) result and stores the first mapped item in the view model's
 * state for that type. A failure records the time and stores the API error in dataStatus.
 */
package app.main.state

import app.data.health.DataPointViewDataModel
import app.data.health.HealthRecord
import app.health.model.Duration
import app.util.postUnitValue
import app.error.toApiError
import fitness.FitnessDataUseCase
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class MainDurationLoader(
    private val delayMillis: Long,
    private val viewModel: MainViewModel,
    private val key: String,
    private val startTime: Long,
    private val heightBounds: Duration?,
    private val weightBounds: Duration?,
    private val sleepBounds: Duration?,
    private val bmiBounds: Duration?,
) {
    @Suppress("USELESS_ELVIS", "UNCHECKED_CAST")
    suspend fun load() {
        // Waits the configured time before doing anything, so no view model state changes until
        // the delay ends.
        delay(delayMillis)
        viewModel.unitValue.postUnitValue()
        val params = FitnessDataUseCase.Params(
            key, startTime, heightBounds, weightBounds, sleepBounds, bmiBounds
        )
        val rootFlow = viewModel.getDataTopUseCase
            .execute(params)
            .catch {
                // On failure the flow stops, but the update time is still recorded and loading
                // ends with the converted error kept in dataStatus.
                viewModel.lastUpdateTime = System.currentTimeMillis()
                val apiError = it.toApiError()
                viewModel.dataStatus.update { state ->
                    state.copy(isLoading = false, exception = apiError)
                }
            }
        // Converts each (typeId, items) pair into view data. An unlisted type, or sleep_time
        // without both bounds, is emitted as null rather than skipped.
        val allDataFlow: Flow<Pair<String, List<Any>>?> = flow {
            rootFlow.collect {
                val typeId = it.first
                val d = when (typeId) {
                    "height", "weight", "bmi" -> {
                        // Height, weight and bmi items are mapped one by one into data point view
                        // models.
                        Pair(typeId, it.second.map {
                            viewModel.dataPointMapper.map(it)
                        })
                    }

                    "sleep_time" -> {
                        val startTime = bmiBounds?.startTime
                        val endTime = bmiBounds?.endTime
                        // The day-based data set mapping needs both bound times, so if either is
                        // missing the entry becomes null.
                        if (startTime == null || endTime == null) {
                            null
                        } else {
                            Pair(
                                typeId, viewModel.dataSetMapper.map(
                                    it.second,
                                    typeId,
                                    startTime,
                                    endTime,
                                    1,
                                    "day",
                                )
                            )
                        }
                    }

                    else -> null
                }
                emit(d)
            }
        }
        // The update time is set when collection starts, before the first item arrives.
        allDataFlow.onStart { viewModel.lastUpdateTime = System.currentTimeMillis() }
            .collect { pair ->
                viewModel.dataStatus.update { state ->
                    return@update state.copy(isLoading = false)
                }
                // A null pair or an unmatched type has already cleared loading above but changes
                // no per-type state.
                when (pair?.first) {
                    "height" -> {
                        viewModel.heightState.update {
                            // Only the first mapped item is kept, so an empty list or an item of
                            // another type gives a state holding null.
                            val dataModel = pair?.second?.firstOrNull() as? DataPointViewDataModel
                            return@update MainHeightState(dataModel)
                        }
                    }

                    "weight" -> {
                        viewModel.weightState.update {
                            val dataModel = pair?.second?.firstOrNull() as? DataPointViewDataModel
                            return@update MainWeightState(dataModel)
                        }
                    }

                    "bmi" -> {
                        viewModel.mainBMIState.update {
                            val dataModel = pair?.second?.firstOrNull() as? DataPointViewDataModel
                            return@update MainBMIState(dataModel)
                        }
                    }

                    "sleep_time" -> {
                        viewModel.sleepTimeState.update {
                            // For sleep_time the first element of the mapped data set is read as a
                            // HealthRecord, or as null if it is not one.
                            val dataModel = pair?.second?.firstOrNull() as? HealthRecord
                            return@update MainSleepTimeState(dataModel)
                        }
                    }
                }
            }
    }
}
