package androidx.appcompat.widget

import app.data.health.ActiveCaloriesViewModelData
import app.data.health.ActivityDurationViewModelData
import app.data.health.BMRViewModelData
import app.data.health.BloodPressureViewModelData
import app.data.health.BodyFatViewModelData
import app.data.health.CaloriesViewModelData
import app.data.health.DistanceViewDataModel
import app.data.health.HeartRateViewModelData
import app.data.health.HeightViewModelData
import app.data.health.MetricSeries
import app.data.health.StepsViewDataModel
import app.data.health.WeightViewModelData
import app.fitness3.FitnessDataMapper
import app.flow2.DateUtils2
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.HealthDataTypes
import com.google.android.gms.fitness.data.HealthFields
import com.google.android.gms.fitness.result.DataReadResponse
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.concurrent.TimeUnit

/**
 * Turns Google Fit read responses into the app's series models (the same mapping
 * DashboardStepsTaskListener does inline for steps).
 */
object o_2 {

    /** The list itself, or an empty list for null. */
    @JvmStatic
    fun <T> a(list: List<T>?): List<T> = list ?: emptyList()

    /**
     * Bucketed response: per requested type, one series per bucket data set of that type, with the
     * bucket's start and end in seconds. Types with no data set map to an empty list.
     */
    @JvmStatic
    fun e(response: DataReadResponse, dataTypes: List<DataType>): Map<DataType, List<MetricSeries>> =
        dataTypes.associateWith { dataType ->
            response.buckets.flatMap { bucket ->
                val start = bucket.getStartTime(TimeUnit.SECONDS)
                val end = bucket.getEndTime(TimeUnit.SECONDS)
                bucket.dataSets.filter { it.dataType == dataType }
                    .mapNotNull { series(dataType, it.dataPoints, start, end) }
            }
        }

    /** Unbucketed response: per requested type, one series from the response's data set of that type. */
    @JvmStatic
    fun f(response: DataReadResponse, dataTypes: List<DataType>): Map<DataType, List<MetricSeries>> =
        dataTypes.associateWith { dataType ->
            listOfNotNull(series(dataType, response.getDataSet(dataType).dataPoints, null, null))
        }

    /**
     * Response bucketed by activity type: one active-calories model per day from [start] to [end],
     * holding the calorie points of that day's buckets other than still or sleeping.
     */
    @JvmStatic
    fun d(response: DataReadResponse, start: LocalDateTime, end: LocalDateTime): List<ActiveCaloriesViewModelData> {
        val points = response.buckets
            .filter { it.activity != "still" && !it.activity.startsWith("sleep") }
            .flatMap { bucket -> bucket.dataSets.filter { it.dataType == DataType.TYPE_CALORIES_EXPENDED } }
            .flatMap { FitnessDataMapper.toRecords(it.dataPoints.filter { p -> p.dataType == DataType.TYPE_CALORIES_EXPENDED }, Field.FIELD_CALORIES) }
        return generateSequence(start.toLocalDate()) { it.plusDays(1) }
            .takeWhile { !it.isAfter(end.toLocalDate()) }
            .map { day ->
                val from = DateUtils2.toEpochSeconds(day.atStartOfDay())
                val to = DateUtils2.toEpochSeconds(day.atTime(LocalTime.MAX))
                ActiveCaloriesViewModelData(points.filter { it.timestamp in from..to })
            }.toList()
    }

    private fun series(dataType: DataType, all: List<DataPoint>, start: Long?, end: Long?): MetricSeries? {
        // Points whose own type differs are dropped even inside a matching data set.
        val points = all.filter { it.dataType == dataType }
        return when (dataType) {
            DataType.TYPE_STEP_COUNT_DELTA -> StepsViewDataModel(
                FitnessDataMapper.toRecords(points, Field.FIELD_STEPS).filter { !it.isUserInput }, start, end
            )
            DataType.TYPE_DISTANCE_DELTA -> DistanceViewDataModel(FitnessDataMapper.toRecords(points, Field.FIELD_DISTANCE), start, end)
            DataType.TYPE_CALORIES_EXPENDED -> CaloriesViewModelData(FitnessDataMapper.toRecords(points, Field.FIELD_CALORIES), start, end)
            DataType.TYPE_BASAL_METABOLIC_RATE -> BMRViewModelData(FitnessDataMapper.toRecords(points, Field.FIELD_CALORIES), start, end)
            DataType.TYPE_WEIGHT -> WeightViewModelData(FitnessDataMapper.toRecords(points, Field.FIELD_WEIGHT), start, end)
            DataType.TYPE_HEIGHT -> HeightViewModelData(FitnessDataMapper.toRecords(points, Field.FIELD_HEIGHT), start, end)
            DataType.TYPE_BODY_FAT_PERCENTAGE -> BodyFatViewModelData(FitnessDataMapper.toRecords(points, Field.FIELD_PERCENTAGE), start, end)
            DataType.TYPE_HEART_RATE_BPM -> HeartRateViewModelData(FitnessDataMapper.toRecords(points, Field.FIELD_BPM), start, end)
            DataType.AGGREGATE_HEART_RATE_SUMMARY -> HeartRateViewModelData(
                FitnessDataMapper.toRecords(points, Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN), start, end, true
            )
            HealthDataTypes.TYPE_BLOOD_PRESSURE -> BloodPressureViewModelData(
                FitnessDataMapper.toRecords(
                    points, HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC, HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC
                ), start, end
            )
            DataType.TYPE_MOVE_MINUTES -> ActivityDurationViewModelData(FitnessDataMapper.toRecords(points, Field.FIELD_DURATION), start, end)
            else -> null
        }
    }
}
