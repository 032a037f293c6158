/*
 * Holds the record screen's state as ten independent MutableStateFlow properties: one for the
 * overall view and one for each measurement card. Each starts from its state class's default
 * constructor. The class has no methods, so every change is written from outside through these
 * public mutable flows, and a write to one flow emits nothing on the others.
 */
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

class RecordViewModel : BaseViewModel() {
    val viewState = MutableStateFlow(RecordViewState())
    val bmiState = MutableStateFlow(RecordBMIState())
    val activeCaloriesState = MutableStateFlow(RecordActiveCaloriesState())
    val heightState = MutableStateFlow(RecordHeightState())
    val activityDurationState = MutableStateFlow(RecordActivityDurationState())
    val stepsState = MutableStateFlow(RecordDailyStepsState())
    val distanceState = MutableStateFlow(RecordDistanceState())
    val sleepTimeState = MutableStateFlow(RecordSleepTimeState())
    val healthDataState = MutableStateFlow(RecordHealthDataState())
    val weightState = MutableStateFlow(RecordWeightState())
}
