/*
 * Binds a health-record screen's views to a RecordViewModel by reading ten StateFlows (current
 * date, BMI, active calories, height, activity duration, steps, distance, sleep, combined
 * body-fat/blood-pressure/heart-rate data, and weight) and writing their formatted values and
 * visibilities into text views and a progress bar. The constructor pulls every view out of one
 * mapped array, and the init block then schedules a full first bind. Changes arrive as dirty bits
 * in mDirtyFlags: setViewModel sets 0x400, invalidateAll sets 0x800, and onFieldChange sets one
 * low bit per observed flow. executeBindings takes a snapshot of those bits under a lock and
 * clears them. It then recomputes and reapplies only the sections whose mask overlaps that
 * snapshot.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import app.format.TraceLog
import app.data.health.DataPointViewDataModel
import app.data.health.BodyFatViewModelData
import app.data.health.HealthRecord
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Duration
import java.time.LocalDateTime
import java.util.Locale
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.record.RecordViewModel
import kotlin.math.roundToInt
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
 * Each superclass property is filled from a fixed slot of the mapped view array. For example, the
 * NestedScrollView is slot 46, which the companion map assigns to R.id.view_scroll.
 */
class RecordFragmentBinding
/**
 * The os array must hold a view of the named type at every slot used here. Otherwise the cast
 * fails with ClassCastException while the binding is being built.
 */
private constructor(bindingComponent: DataBindingComponent?, view: View, os: Array<Any?>) :
    FragmentRecordBinding(
        bindingComponent,
        view,
        os[63] as ShapeableImageView,
        os[44] as View,
        os[54] as AppCompatImageView,
        os[61] as ConstraintLayout,
        os[68] as ConstraintLayout,
        os[82] as ConstraintLayout,
        os[58] as ConstraintLayout,
        os[80] as ConstraintLayout,
        os[66] as ConstraintLayout,
        os[76] as ConstraintLayout,
        os[55] as ConstraintLayout,
        os[72] as ConstraintLayout,
        os[50] as ConstraintLayout,
        os[78] as ConstraintLayout,
        os[6] as LinearProgressIndicator,
        os[9] as MaterialTextView,
        os[12] as MaterialTextView,
        os[14] as MaterialTextView,
        os[21] as MaterialTextView,
        os[22] as MaterialTextView,
        os[43] as MaterialTextView,
        os[39] as MaterialTextView,
        os[40] as MaterialTextView,
        os[35] as MaterialTextView,
        os[5] as MaterialTextView,
        os[7] as MaterialTextView,
        os[17] as MaterialTextView,
        os[18] as MaterialTextView,
        os[31] as MaterialTextView,
        os[32] as MaterialTextView,
        os[25] as MaterialTextView,
        os[28] as MaterialTextView,
        os[3] as MaterialTextView,
        os[2] as MaterialTextView,
        os[8] as MaterialTextView,
        os[10] as MaterialTextView,
        os[4] as MaterialTextView,
        os[11] as MaterialTextView,
        os[13] as MaterialTextView,
        os[19] as MaterialTextView,
        os[20] as MaterialTextView,
        os[41] as MaterialTextView,
        os[42] as MaterialTextView,
        os[37] as MaterialTextView,
        os[38] as MaterialTextView,
        os[33] as MaterialTextView,
        os[34] as MaterialTextView,
        os[15] as MaterialTextView,
        os[16] as MaterialTextView,
        os[29] as MaterialTextView,
        os[30] as MaterialTextView,
        os[23] as MaterialTextView,
        os[24] as MaterialTextView,
        os[26] as MaterialTextView,
        os[36] as MaterialTextView,
        os[46] as NestedScrollView
    ) {

    // Asks mapBindings to collect 85 view slots from the inflated hierarchy. It uses sViewsWithIds
    // to place the id-bearing views at slots 44 to 84, and the private constructor then receives
    // the resulting array.
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 85, null, sViewsWithIds)
    )

    // Starts with every bit set. The init block's invalidateAll replaces this with 0x800 before
    // any bind runs. All reads and writes of this field happen inside synchronized(this).
    @JvmField
    var mDirtyFlags: Long = -1L

    // This view is kept as its own field instead of going through the superclass. Its initializer
    // has to run before the init block below, which reads it, so it must stay declared above that
    // block.
    @JvmField
    val textSleepMinuteUnit: MaterialTextView = os[27] as MaterialTextView

    // Clears the tags on the root, the inner LinearLayoutCompat and every view this binding writes
    // to, so none of them keeps a tag value from the layout.
    init {
        (os[0] as ConstraintLayout).tag = null
        (os[1] as LinearLayoutCompat).tag = null
        textSleepMinuteUnit.tag = null
        progressSteps.tag = null
        textCaloriesDate.tag = null
        textActivityDurationUnit.tag = null
        textActivityDurationDate.tag = null
        textBloodPressureUnit.tag = null
        textBloodPressureDate.tag = null
        textBmiDate.tag = null
        textBodyFatUnit.tag = null
        textBodyFatDate.tag = null
        textWeightUnit.tag = null
        textDailyGoal.tag = null
        textDistanceDate.tag = null
        textHeartRateUnit.tag = null
        textHeartRateDate.tag = null
        textHeightUnit.tag = null
        textHeightDate.tag = null
        textSleepUnit.tag = null
        textSleepDate.tag = null
        textStepsDate.tag = null
        textCurrentDate.tag = null
        textDistance.tag = null
        textCalories.tag = null
        textSteps.tag = null
        textActivityDuration.tag = null
        textActivityDurationNoData.tag = null
        textBloodPressure.tag = null
        textBloodPressureNoData.tag = null
        textBmi.tag = null
        textBmiNoData.tag = null
        textBodyFat.tag = null
        textBodyFatNoData.tag = null
        textWeight.tag = null
        textWeightNoData.tag = null
        textHeartRate.tag = null
        textHeartRateNoData.tag = null
        textHeight.tag = null
        textHeightNoData.tag = null
        textSleepTime.tag = null
        textSleepNoData.tag = null
        textSleepMinutes.tag = null
        textWeightDate.tag = null
        // Stores this binding on the root view under the dataBinding id, so the binding can be
        // looked up again from the view.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this)
        // Sets only the 0x800 bit. Every section mask in executeBindings includes 0x800, so the
        // first pass fills all views, including the daily goal.
        invalidateAll()
    }

    // Recomputes display values for the dirty sections and pushes them into the views. Each
    // section has a mask made of its flow bit plus 0x400 (view model replaced) and 0x800 (full
    // invalidate). The health section uses 0xd00 and the weight section 0xe00. A section that is
    // not dirty keeps its local defaults, but its apply block uses the same mask and is skipped
    // too. Those defaults therefore never reach the views.
    public override fun executeBindings() {
        // The flags are copied and reset inside the lock. A change that arrives while views are
        // being updated then sets fresh bits for the next pass and is not lost.
        var dirtyFlags: Long = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The view model is read once, so every section in this pass works from the same instance.
        // A null view model leaves all flows null, and each section falls back to its empty
        // values.
        val viewModel = mViewModel
        var weight: Float? = null
        var hasSleepData = false
        var activityDurationTotal = 0
        var bodyFatValue = 0.0f
        var heartRateText: String? = null
        var heartRateTime: String? = null
        var bmi: Float? = null
        var height: Float? = null
        var heightNoDataVisibility = 0
        var caloriesDate: String? = null
        var activityDurationDate: String? = null
        var bmiDate: String? = null
        var activityDurationVisibility = 0
        var heightDate: String? = null
        var currentDate: String? = null
        var stepsProgress = 0
        var stepsDate: String? = null
        var distanceKm = 0.0f
        var distanceDate: String? = null
        var bmiVisibility = 0
        var sleepTime: String? = null
        var sleepUnitText: String? = null
        var sleepDate: String? = null
        var sleepNoDataVisibility = 0
        var heartRateNoDataVisibility = 0
        var weightDate: String? = null
        var bodyFatDate: String? = null
        var bloodPressureText: String? = null
        var weightNoDataVisibility = 0
        var bloodPressureTime: String? = null
        var totalCalories = 0
        var bodyFatNoDataVisibility = 0
        var totalSteps = 0
        var bmiNoDataVisibility = 0
        var sleepMinutes: String? = null
        var sleepVisibility = 0
        var bloodPressureNoDataVisibility = 0
        var activityDurationNoDataVisibility = 0
        var bloodPressureVisibility = 0
        var bodyFatVisibility = 0
        var heartRateVisibility = 0
        var weightVisibility = 0
        var heightVisibility = 0
        // 0xfff covers the ten flow bits plus 0x400 and 0x800. When none of them is set, every
        // computation is skipped and only the apply blocks that match the snapshot run.
        if ((dirtyFlags and 0xfffL) != 0L) {
            if ((dirtyFlags and 0xc01L) != 0L) {
                // updateStateFlowRegistration subscribes this binding to the flow under local id
                // 0, or drops the old subscription when the flow changes or is null. A later
                // emission reaches onFieldChange with that same id, which maps to flag 1.
                val viewStateFlow = viewModel?.viewState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewStateFlow)
                // Only the flow's current value is read. A null flow or a null value gives a null
                // date, which the apply block writes as the text.
                val viewState = viewStateFlow?.value as RecordViewState?
                currentDate = viewState?.currentDate
            }
            val bmiFlags = dirtyFlags and 0xc02L
            if (bmiFlags != 0L) {
                val bmiStateFlow = viewModel?.bmiState
                // Local id 1 pairs with flag 2 in onFieldChange. The same id-to-bit pairing
                // continues up to id 9 and flag 0x200 for the weight flow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, bmiStateFlow)
                val bmiState = bmiStateFlow?.value as RecordBMIState?
                var hasBmi = false
                if (bmiState != null) {
                    bmiDate = bmiState.getFormattedTime()
                    val bmiPoint = bmiState.dataPoint
                    // The BMI value is taken only when the data point carries FIELD_BMI. Otherwise
                    // bmi stays null, and the same test drives hasBmi below.
                    bmi = if (bmiPoint != null && bmiPoint.hasField("FIELD_BMI")) {
                        DataPointViewDataModel.getFloatField(bmiPoint, "FIELD_BMI")
                    } else {
                        null
                    }
                    val bmiPointHasField = bmiState.dataPoint
                    hasBmi = bmiPointHasField != null && bmiPointHasField.hasField("FIELD_BMI")
                }
                if (bmiFlags != 0L) {
                    // These branch bits are ORed into the local snapshot only. Among all such high
                    // bits set in this method, only 0x2000000000 in the sleep section is ever read
                    // back.
                    dirtyFlags = if (hasBmi) {
                        dirtyFlags or 0x8000L or 2199023255552L
                    } else {
                        dirtyFlags or 0x4000L or 1099511627776L
                    }
                }
                // 0 and 4 are View.VISIBLE and View.INVISIBLE. The value view and its no-data view
                // always get opposite settings, so exactly one of them shows. The hidden one still
                // takes up layout space.
                bmiNoDataVisibility = if (hasBmi) 4 else 0
                bmiVisibility = if (hasBmi) 0 else 4
            }
            if ((dirtyFlags and 0xc04L) != 0L) {
                val caloriesStateFlow = viewModel?.activeCaloriesState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, caloriesStateFlow)
                val caloriesState = caloriesStateFlow?.value as RecordActiveCaloriesState?
                if (caloriesState != null) {
                    val activeCalories = caloriesState.activeCalories
                    // Rounds the summed calories to the nearest integer, so 312.6 becomes 313. A
                    // missing record gives 0.
                    totalCalories = activeCalories?.sum()?.roundToInt() ?: 0
                    val caloriesRecord = caloriesState.activeCalories
                    // Whether the record is missing or not, the date is formatted with the true
                    // flag, the same as steps and distance. Body fat below uses false.
                    caloriesDate = TraceLog.formatDateTime(caloriesRecord?.endDateTime, true)
                }
            }
            val heightFlags = dirtyFlags and 0xc08L
            if (heightFlags != 0L) {
                val heightStateFlow = viewModel?.heightState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, heightStateFlow)
                val heightState = heightStateFlow?.value as RecordHeightState?
                var hasHeight = false
                if (heightState != null) {
                    val heightPoint = heightState.dataPoint
                    // Height visibility and value both depend on FIELD_HEIGHT being present. With
                    // no state at all, hasHeight stays false and the no-data view is shown.
                    hasHeight = heightPoint != null && heightPoint.hasField("FIELD_HEIGHT")
                    val heightPointValue = heightState.dataPoint
                    height = if (heightPointValue != null && heightPointValue.hasField("FIELD_HEIGHT")) {
                        DataPointViewDataModel.getFloatField(heightPointValue, "FIELD_HEIGHT")
                    } else {
                        null
                    }
                    heightDate = heightState.getFormattedTime()
                }
                if (heightFlags != 0L) {
                    dirtyFlags = if (hasHeight) {
                        dirtyFlags or 0x800000L or 33554432L
                    } else {
                        dirtyFlags or 0x400000L or 16777216L
                    }
                }
                heightNoDataVisibility = if (hasHeight) 4 else 0
                heightVisibility = if (!hasHeight) 4 else 0
            }
            val activityDurationFlags = dirtyFlags and 0xc10L
            if (activityDurationFlags != 0L) {
                val activityDurationStateFlow = viewModel?.activityDurationState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, activityDurationStateFlow)
                val activityDurationState = activityDurationStateFlow?.value as RecordActivityDurationState?
                var hasActivityDuration = false
                if (activityDurationState != null) {
                    val activityDurationSeries = activityDurationState.dataSet
                    // Presence is decided by whether the data set has any points. The displayed
                    // total comes instead from the sum field of the aggregate point, and is 0 only
                    // when the data set is null.
                    hasActivityDuration = activityDurationSeries != null && !activityDurationSeries.dataPoints.isEmpty()
                    val activityDurationSeriesTotal = activityDurationState.dataSet
                    activityDurationTotal = if (activityDurationSeriesTotal != null) {
                        DataPointViewDataModel.getSumField(activityDurationSeriesTotal.getAggregatePoint())
                    } else {
                        0
                    }
                    activityDurationDate = activityDurationState.getFormattedTime()
                }
                if (activityDurationFlags != 0L) {
                    dirtyFlags = if (hasActivityDuration) {
                        dirtyFlags or 0x20000L or 8796093022208L
                    } else {
                        dirtyFlags or 0x10000L or 4398046511104L
                    }
                }
                activityDurationVisibility = if (hasActivityDuration) 0 else 4
                activityDurationNoDataVisibility = if (hasActivityDuration) 4 else 0
            }
            if ((dirtyFlags and 0xc20L) != 0L) {
                val stepsStateFlow = viewModel?.stepsState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, stepsStateFlow)
                val stepsState = stepsStateFlow?.value as RecordDailyStepsState?
                if (stepsState != null) {
                    val stepsRecord = stepsState.steps
                    val endDateTime: LocalDateTime? = stepsRecord?.endDateTime
                    stepsDate = TraceLog.formatDateTime(endDateTime, true)
                    val stepsRecordTotal = stepsState.steps
                    // totalSteps is the plain sum truncated to an Int. A missing record gives 0
                    // steps.
                    totalSteps = if (stepsRecordTotal != null) stepsRecordTotal.sum().toInt() else 0
                    val stepsRecordProgress = stepsState.steps
                    // Progress is the percentage of a 5000-step target, the same constant the
                    // daily-goal view shows. For example, 2500 steps gives 2500 * 100 / 5000 = 50,
                    // and 7500 steps gives 150.
                    stepsProgress = if (stepsRecordProgress != null) {
                        (stepsRecordProgress.sum() * 100 / 5000).toInt()
                    } else {
                        0
                    }
                }
            }
            if ((dirtyFlags and 0xc40L) != 0L) {
                val distanceStateFlow = viewModel?.distanceState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, distanceStateFlow)
                val distanceState = distanceStateFlow?.value as RecordDistanceState?
                if (distanceState != null) {
                    val distanceRecord = distanceState.distance
                    val endDateTime: LocalDateTime? = distanceRecord?.endDateTime
                    distanceDate = TraceLog.formatDateTime(endDateTime, true)
                    val distanceRecordValue = distanceState.distance
                    // The summed distance is divided by 1000 for display. For example, a sum of
                    // 12345.6 becomes 12.3456, which the apply block formats as 12.35.
                    distanceKm = if (distanceRecordValue != null) distanceRecordValue.sum() / 1000 else 0.0f
                }
            }
            val sleepFlags = dirtyFlags and 0xc80L
            if (sleepFlags != 0L) {
                val sleepTimeStateFlow = viewModel?.sleepTimeState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, sleepTimeStateFlow)
                val sleepTimeState = sleepTimeStateFlow?.value as RecordSleepTimeState?
                var hasSleepHours = false
                if (sleepTimeState != null) {
                    val sleepSeries = sleepTimeState.dataSet
                    // Whole hours when at least one hour was slept, otherwise the minutes
                    sleepTime = if (sleepSeries != null) {
                        // FIELD_SUM is read as seconds. For 27000 s the duration is 7 h 30 min, so
                        // sleepTime is "7". For 2700 s, toHours is 0, so the remaining minutes are
                        // used and sleepTime is "45".
                        val duration = Duration.ofSeconds(DataPointViewDataModel.getLongField(sleepSeries.getAggregatePoint(), "FIELD_SUM"))
                        val hoursOrMinutes = if (duration.toHours() > 0L) duration.toHours() else duration.toMinutes() % 60
                        hoursOrMinutes.toString()
                    } else {
                        ""
                    }
                    val sleepSeriesValues = sleepTimeState.dataSet
                    // Sleep presence depends only on the data set having points. It is independent
                    // of the total, so a set whose sum is zero still counts as having data.
                    hasSleepData = sleepSeriesValues != null && !sleepSeriesValues.dataPoints.isEmpty()
                    val sleepSeriesHours = sleepTimeState.dataSet
                    // This decides which unit string is shown. Any total of at least one whole
                    // hour selects the hour unit, and a shorter total selects the minute unit.
                    hasSleepHours = sleepSeriesHours != null &&
                        Duration.ofSeconds(DataPointViewDataModel.getLongField(sleepSeriesHours.getAggregatePoint(), "FIELD_SUM")).toHours() > 0L
                    val sleepSeriesMinutes = sleepTimeState.dataSet
                    val minutesDuration = if (sleepSeriesMinutes != null) {
                        Duration.ofSeconds(DataPointViewDataModel.getLongField(sleepSeriesMinutes.getAggregatePoint(), "FIELD_SUM"))
                    } else {
                        null
                    }
                    // Remaining minutes are only shown next to a non-zero hour count
                    val remainingMinutes = if (minutesDuration != null && minutesDuration.toHours() > 0L) {
                        minutesDuration.toMinutes() % 60
                    } else {
                        0L
                    }
                    // Continuing the examples above: 27000 s gives "30", and 7200 s gives ""
                    // because 0 minutes remain. Any total under one hour also gives "", because
                    // those minutes are already shown in sleepTime.
                    sleepMinutes = if (remainingMinutes > 0L) remainingMinutes.toString() else ""
                    sleepDate = sleepTimeState.getFormattedTime()
                }
                if (sleepFlags != 0L) {
                    dirtyFlags = if (hasSleepData) {
                        dirtyFlags or 0x8000000L or 0x80000000L or 0x2000000000L
                    } else {
                        dirtyFlags or 0x4000000L or 0x40000000L or 0x1000000000L
                    }
                }
                if ((dirtyFlags and 0xc80L) != 0L) {
                    // Like the other branch bits, the hour/minute bit chosen here is not read
                    // again later in this method.
                    dirtyFlags = dirtyFlags or (if (hasSleepHours) 524288L else 262144L)
                }
                sleepNoDataVisibility = if (hasSleepData) 4 else 0
                sleepVisibility = if (hasSleepData) 0 else 4
                // The unit text is resolved through textSleepUnit's resources, so the hour or
                // minute string follows that view's configuration.
                sleepUnitText = textSleepUnit.resources.getString(
                    if (hasSleepHours) R.string.sleep_time_hour else R.string.sleep_time_minute
                )
            }
            // The masks 0xd00 and 0xe00 share bits 0x400 and 0x800 with every section, so
            // replacing the view model or invalidating refreshes the health and weight sections
            // too.
            val healthDataFlags = dirtyFlags and 0xd00L
            if (healthDataFlags != 0L) {
                val healthDataStateFlow = viewModel?.healthDataState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, healthDataStateFlow)
                val healthDataState = healthDataStateFlow?.value as RecordHealthDataState?
                var bodyFatRecord: BodyFatViewModelData? = null
                if (healthDataState != null) {
                    val bodyFatForDate = healthDataState.bodyFat
                    val endDateTime: LocalDateTime? = bodyFatForDate?.endDateTime
                    // Only the date of the body-fat record is formatted here, with the false flag.
                    // The body-fat value is read further down from the same field.
                    bodyFatDate = TraceLog.formatDateTime(endDateTime, false)
                    val bloodPressure = healthDataState.bloodPressure
                    // With no blood-pressure points, the text becomes an empty string rather than
                    // a zeroed reading.
                    if (bloodPressure != null && !bloodPressure.getPoints().isEmpty()) {
                        val systolic = bloodPressure.averageValue
                        val diastolic: Float
                        if (!bloodPressure.getPoints().isEmpty()) {
                            if (bloodPressure.isAverage) {
                                // When the record is an average, the second number comes from the
                                // first point's second_average, with 0 as the default.
                                diastolic = bloodPressure.getPoints()[0].getValueOrDefault("second_average", 0.0f)
                            } else {
                                // Average of the valid second values; -1 marks a missing one
                                var sum = 0.0f
                                var count = 0
                                for (point in bloodPressure.getPoints()) {
                                    val secondValue = point.getValueOrDefault("second_value", -1.0f)
                                    if (secondValue > -1.0f) {
                                        sum += secondValue
                                        count++
                                    }
                                }
                                diastolic = if (count > 0) sum / count else 0.0f
                            }
                        } else {
                            diastolic = 0.0f
                        }
                        // The first number comes from averageValue. Both numbers are rounded to
                        // integers, so 120.4 and 85.0 display as "120/85".
                        bloodPressureText = systolic.roundToInt().toString() + "/" + diastolic.roundToInt()
                    } else {
                        bloodPressureText = ""
                    }
                    bloodPressureTime = healthDataState.getTodayBodyFatTime()
                    val heartRate = healthDataState.heartRate
                    heartRateText = if (heartRate != null && !heartRate.getPoints().isEmpty()) {
                        val heartRateMax = heartRate.max.toInt()
                        val heartRateMin = heartRate.min.toInt()
                        // One number is shown when the minimum and maximum truncate to the same
                        // value, for example "72". Otherwise a range is shown, for example "60 -
                        // 72".
                        if (heartRateMax == heartRateMin) heartRateMax.toString() else "$heartRateMin - $heartRateMax"
                    } else {
                        ""
                    }
                    heartRateTime = healthDataState.getTodayHeartRateTime()
                    bodyFatRecord = healthDataState.bodyFat
                }
                // Visibility in this section depends on whether each time string is empty, not on
                // the values. TextUtils.isEmpty treats null as empty, so a null healthDataState
                // shows all three no-data views.
                val noBodyFatDate = TextUtils.isEmpty(bodyFatDate)
                val noBloodPressureTime = TextUtils.isEmpty(bloodPressureTime)
                val noHeartRateTime = TextUtils.isEmpty(heartRateTime)
                if (healthDataFlags != 0L) {
                    dirtyFlags = if (noBodyFatDate) {
                        dirtyFlags or 0x2000L or 35184372088832L
                    } else {
                        dirtyFlags or 0x1000L or 17592186044416L
                    }
                }
                if ((dirtyFlags and 0xd00L) != 0L) {
                    dirtyFlags = if (noBloodPressureTime) {
                        dirtyFlags or 0x800000000000L or 562949953421312L
                    } else {
                        dirtyFlags or 0x400000000000L or 281474976710656L
                    }
                }
                if ((dirtyFlags and 0xd00L) != 0L) {
                    dirtyFlags = if (noHeartRateTime) {
                        dirtyFlags or 0x20000000L or 34359738368L
                    } else {
                        dirtyFlags or 0x10000000L or 17179869184L
                    }
                }
                // If there is no body-fat record, 0.0 is formatted. That view is then hidden only
                // when bodyFatDate is also empty.
                bodyFatValue = bodyFatRecord?.lastValue ?: 0.0f
                bodyFatVisibility = if (noBodyFatDate) 4 else 0
                bodyFatNoDataVisibility = if (noBodyFatDate) 0 else 4
                bloodPressureVisibility = if (noBloodPressureTime) 4 else 0
                bloodPressureNoDataVisibility = if (noBloodPressureTime) 0 else 4
                heartRateNoDataVisibility = if (noHeartRateTime) 0 else 4
                heartRateVisibility = if (noHeartRateTime) 4 else 0
            }
            val weightFlags = dirtyFlags and 0xe00L
            if (weightFlags != 0L) {
                val weightStateFlow = viewModel?.weightState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, weightStateFlow)
                val weightState = weightStateFlow?.value as RecordWeightState?
                var hasWeight = false
                if (weightState != null) {
                    weightDate = weightState.getFormattedTime()
                    val weightPoint = weightState.dataPoint
                    hasWeight = weightPoint != null && weightPoint.hasField("FIELD_WEIGHT")
                    val weightPointValue = weightState.dataPoint
                    // Weight stays null unless FIELD_WEIGHT is present, which matches the
                    // hasWeight test above.
                    if (weightPointValue != null && weightPointValue.hasField("FIELD_WEIGHT")) {
                        weight = DataPointViewDataModel.getFloatField(weightPointValue, "FIELD_WEIGHT")
                    }
                }
                if (weightFlags != 0L) {
                    dirtyFlags = if (hasWeight) {
                        dirtyFlags or 0x200000000L or 549755813888L
                    } else {
                        dirtyFlags or 0x100000000L or 274877906944L
                    }
                }
                weightNoDataVisibility = if (hasWeight) 4 else 0
                weightVisibility = if (!hasWeight) 4 else 0
            }
        }
        // Bit 0x2000000000 is set above only when the sleep section ran and found sleep data. So
        // hasSleepMinutes is true only when there is sleep data and sleepMinutes is non-empty.
        var hasSleepMinutes = if ((dirtyFlags and 0x2000000000L) != 0L) {
            !TextUtils.isEmpty(sleepMinutes)
        } else {
            false
        }
        val sleepMinuteFlags = dirtyFlags and 0xc80L
        var sleepMinuteUnitVisibility = 0
        if (sleepMinuteFlags != 0L) {
            // Repeats the sleep-data requirement on the minute flag, so the minute unit can never
            // appear without data. For example, 7200 s of sleep gives an empty minute string, and
            // the minute unit is hidden.
            if (!hasSleepData) {
                hasSleepMinutes = false
            }
            if (sleepMinuteFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (hasSleepMinutes) 2097152L else 1048576L)
            }
            // The minute unit follows hasSleepMinutes, while the hour value, minutes text and unit
            // all follow sleepVisibility.
            sleepMinuteUnitVisibility = if (hasSleepMinutes) 0 else 4
        }
        // All sleep views are written together under the same mask used for the sleep computation.
        // Text and visibility therefore always come from one snapshot.
        if ((dirtyFlags and 0xc80L) != 0L) {
            textSleepMinuteUnit.visibility = sleepMinuteUnitVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textSleepUnit, sleepUnitText)
            textSleepUnit.visibility = sleepVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textSleepDate, sleepDate)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textSleepTime, sleepTime)
            textSleepTime.visibility = sleepVisibility
            textSleepNoData.visibility = sleepNoDataVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textSleepMinutes, sleepMinutes)
            textSleepMinutes.visibility = sleepVisibility
        }
        // progressSteps receives the raw percentage. The step count is passed through
        // setFormattedText with the comma integer pattern from resources.
        if ((dirtyFlags and 0xc20L) != 0L) {
            progressSteps.progress = stepsProgress
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textStepsDate, stepsDate)
            adapters.BindingAdapters.setFormattedText(
                textSteps,
                textSteps.resources.getString(R.string.int_format_to_string_comma),
                totalSteps
            )
        }
        // Calories use the same comma integer pattern as steps.
        if ((dirtyFlags and 0xc04L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textCaloriesDate, caloriesDate)
            adapters.BindingAdapters.setFormattedText(
                textCalories,
                textCalories.resources.getString(R.string.int_format_to_string_comma),
                totalCalories
            )
        }
        // The unit and value views share one visibility, and the no-data view gets the opposite.
        // The total is formatted even when it is hidden.
        if ((dirtyFlags and 0xc10L) != 0L) {
            textActivityDurationUnit.visibility = activityDurationVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textActivityDurationDate, activityDurationDate)
            textActivityDuration.visibility = activityDurationVisibility
            adapters.BindingAdapters.setFormattedText(
                textActivityDuration,
                textActivityDuration.resources.getString(R.string.int_format_to_string_comma),
                activityDurationTotal
            )
            textActivityDurationNoData.visibility = activityDurationNoDataVisibility
        }
        // Writes the body-fat, blood-pressure and heart-rate views in one block, because they all
        // come from the single healthDataState computed above.
        if ((dirtyFlags and 0xd00L) != 0L) {
            textBloodPressureUnit.visibility = bloodPressureVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textBloodPressureDate, bloodPressureTime)
            textBodyFatUnit.visibility = bodyFatVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textBodyFatDate, bodyFatDate)
            textHeartRateUnit.visibility = heartRateVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textHeartRateDate, heartRateTime)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textBloodPressure, bloodPressureText)
            textBloodPressure.visibility = bloodPressureVisibility
            textBloodPressureNoData.visibility = bloodPressureNoDataVisibility
            textBodyFat.visibility = bodyFatVisibility
            // Body fat uses the one-decimal float pattern from resources, applied to bodyFatValue.
            adapters.BindingAdapters.setFormattedText(
                textBodyFat,
                textBodyFat.resources.getString(R.string.float_format_to_string_dot_one),
                bodyFatValue
            )
            textBodyFatNoData.visibility = bodyFatNoDataVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textHeartRate, heartRateText)
            textHeartRate.visibility = heartRateVisibility
            textHeartRateNoData.visibility = heartRateNoDataVisibility
        }
        if ((dirtyFlags and 0xc02L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textBmiDate, bmiDate)
            textBmi.visibility = bmiVisibility
            // bmi may be null here when FIELD_BMI is absent. In that case textBmi has already been
            // made invisible.
            adapters.BindingAdapters.setFormattedText(
                textBmi,
                textBmi.resources.getString(R.string.float_format_to_string_dot_one),
                bmi
            )
            textBmiNoData.visibility = bmiNoDataVisibility
        }
        if ((dirtyFlags and 0xe00L) != 0L) {
            textWeightUnit.visibility = weightVisibility
            textWeight.visibility = weightVisibility
            // weight may be null in the same way as bmi, and textWeight is then already invisible.
            adapters.BindingAdapters.setFormattedText(
                textWeight,
                textWeight.resources.getString(R.string.float_format_to_string_dot_one),
                weight
            )
            textWeightNoData.visibility = weightNoDataVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textWeightDate, weightDate)
        }
        // The goal text depends on no flow. It is rewritten only when 0x800 is set, which happens
        // on construction and on any later invalidateAll.
        if ((dirtyFlags and 0x800L) != 0L) {
            adapters.BindingAdapters.setFormattedText(
                textDailyGoal,
                textDailyGoal.resources.getString(R.string.int_format_to_string_comma),
                5000
            )
        }
        if ((dirtyFlags and 0xc40L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textDistanceDate, distanceDate)
            val distanceView: TextView = textDistance
            // Japanese-locale symbols use a comma for grouping and a dot for decimals. With the
            // "#,###.##" pattern and HALF_UP, 12.3456 becomes "12.35" and 1234.5 becomes
            // "1,234.5".
            val symbols = DecimalFormatSymbols(Locale.JAPAN)
            val decimalFormat = DecimalFormat("#,###.##", symbols)
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            // Converting through the float's decimal string keeps the digits Float.toString
            // prints, rather than the longer binary expansion a direct widening to Double
            // produces. The direct conversion is used only if parsing throws.
            val distanceValue: Double = try {
                distanceKm.toString().toDouble()
            } catch (e: Exception) {
                distanceKm.toDouble()
            }
            distanceView.text = decimalFormat.format(distanceValue)
        }
        // Height follows the same pattern as weight: shared visibility for the unit and value, the
        // one-decimal format, and the opposite visibility for the no-data view.
        if ((dirtyFlags and 0xc08L) != 0L) {
            textHeightUnit.visibility = heightVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textHeightDate, heightDate)
            textHeight.visibility = heightVisibility
            adapters.BindingAdapters.setFormattedText(
                textHeight,
                textHeight.resources.getString(R.string.float_format_to_string_dot_one),
                height
            )
            textHeightNoData.visibility = heightNoDataVisibility
        }
        if ((dirtyFlags and 0xc01L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textCurrentDate, currentDate)
        }
    }

    // Returns true while any dirty bit set by invalidateAll, setViewModel or onFieldChange has not
    // yet been consumed by executeBindings.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    // Overwrites rather than ORs. Any pending flow bits are replaced by 0x800, which on its own
    // still selects every section.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2048L
        }
        requestRebind()
    }

    // Maps each local id registered in executeBindings, from 0 to 9, to its section bit 1 << id.
    // For example, id 8 maps to 0x100, the health section. Unknown ids return false without
    // marking anything.
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        val flag = when (localFieldId) {
            0 -> 1L
            1 -> 2L
            2 -> 4L
            3 -> 8L
            4 -> 0x10L
            5 -> 0x20L
            6 -> 0x40L
            7 -> 0x80L
            8 -> 0x100L
            9 -> 0x200L
            else -> return false
        }
        // Only a change reported with fieldId 0 marks the section dirty and returns true. Any
        // other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or flag
            }
            return true
        }
        return false
    }

    // Only the viewModel variable id is accepted. Any other id returns false and leaves the
    // binding unchanged.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel(variable as RecordViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    // The field is assigned outside the lock, and then bit 0x400 is set. Every flow section uses
    // that bit, so the next pass re-registers every flow against the new model, including clearing
    // them for null.
    override fun setViewModel(viewModel: RecordViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        // requestRebind schedules executeBindings rather than running it here. Several changes
        // made before that pass are therefore merged into one update.
        notifyPropertyChanged(11)
        requestRebind()
    }

    // sViewsWithIds is shared by all instances and filled once when the companion is initialized,
    // before any constructor passes it to mapBindings.
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Each entry assigns a layout id to an array slot. The constructor depends on these exact
         * slot numbers, so changing an entry here requires the matching os index in the
         * constructor to change with it.
         */
        init {
            sViewsWithIds.put(R.id.image_evneren_banner, 44)
            sViewsWithIds.put(R.id.toolbar_record, 45)
            sViewsWithIds.put(R.id.view_scroll, 46)
            sViewsWithIds.put(R.id.text_today_activities, 47)
            sViewsWithIds.put(R.id.text_activity_header, 48)
            sViewsWithIds.put(R.id.card_today_activities, 49)
            sViewsWithIds.put(R.id.layout_step, 50)
            sViewsWithIds.put(R.id.text_header_step, 51)
            sViewsWithIds.put(R.id.text_step_unit, 52)
            sViewsWithIds.put(R.id.text_header_daily_goals, 53)
            sViewsWithIds.put(R.id.image_reach_the_goal, 54)
            sViewsWithIds.put(R.id.layout_moving_distance, 55)
            sViewsWithIds.put(R.id.text_header_distance, 56)
            sViewsWithIds.put(R.id.text_distance_unit, 57)
            sViewsWithIds.put(R.id.layout_burned_calories, 58)
            sViewsWithIds.put(R.id.text_header_energy, 59)
            sViewsWithIds.put(R.id.text_energy_unit, 60)
            sViewsWithIds.put(R.id.layout_activity_duration, 61)
            sViewsWithIds.put(R.id.text_header_activity_duration, 62)
            sViewsWithIds.put(R.id.image_insurrance_banner, 63)
            sViewsWithIds.put(R.id.text_vital_header, 64)
            sViewsWithIds.put(R.id.cardView_vital, 65)
            sViewsWithIds.put(R.id.layout_heart_rate, 66)
            sViewsWithIds.put(R.id.text_header_heart_rate, 67)
            sViewsWithIds.put(R.id.layout_blood_pressure, 68)
            sViewsWithIds.put(R.id.text_header_blood_pressure, 69)
            sViewsWithIds.put(R.id.text_sleep_header, 70)
            sViewsWithIds.put(R.id.cardView_sleep, 71)
            sViewsWithIds.put(R.id.layout_sleep_time, 72)
            sViewsWithIds.put(R.id.text_header_sleep_time, 73)
            sViewsWithIds.put(R.id.text_body_measurements, 74)
            sViewsWithIds.put(R.id.cardView_body_measurements, 75)
            sViewsWithIds.put(R.id.layout_height, 76)
            sViewsWithIds.put(R.id.text_header_height, 77)
            sViewsWithIds.put(R.id.layout_weight, 78)
            sViewsWithIds.put(R.id.text_header_body_weight, 79)
            sViewsWithIds.put(R.id.layout_fat_percentage, 80)
            sViewsWithIds.put(R.id.text_header_body_fat_percentage, 81)
            sViewsWithIds.put(R.id.layout_bmi, 82)
            sViewsWithIds.put(R.id.text_header_body_bmi, 83)
            sViewsWithIds.put(R.id.container_record, 84)
        }
    }
}
