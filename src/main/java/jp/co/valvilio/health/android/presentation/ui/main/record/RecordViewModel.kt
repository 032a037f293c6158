package jp.co.valvilio.health.android.presentation.ui.main.record

import app.dialog.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.record.RecordActiveCaloriesState
import app.record.RecordActivityDurationState
import app.record.RecordBMIState
import app.record.RecordDailyStepsState
import app.record.RecordDistanceState
import app.record.RecordHealthDataState
import app.record.RecordHeightState
import app.record.RecordSleepTimeState
import app.record.RecordViewState
import app.record.RecordWeightState

/**
 * One state flow per record section. Each starts from an empty value, so a collector always reads
 * a state before any data is set.
 */
class RecordViewModel : BaseViewModel() {
    /**
     * This state starts at zero; every other state here starts from nulls.
     */
    val activityDurationState = MutableStateFlow(RecordDailyStepsState(0))
    val activeEnergyState = MutableStateFlow(RecordViewState(null))
    val distanceState = MutableStateFlow(RecordActivityDurationState(null))
    val stepsState = MutableStateFlow(RecordSleepTimeState(null))
    val sleepingTimeState = MutableStateFlow(RecordHeightState(null, null, null))
    val bloodPressureState = MutableStateFlow(RecordDistanceState(null))
    val weightState = MutableStateFlow(RecordBMIState(null))
    val heartRateState = MutableStateFlow(
        RecordHealthDataState(null)
    )
    val bodyMeasurementsState = MutableStateFlow(RecordActiveCaloriesState(null))
    val summaryState = MutableStateFlow(RecordWeightState(null))
}
