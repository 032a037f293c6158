/*
 * Handles a finished fitness history read for the dashboard steps chart. On success it collects
 * every step-count-delta data set from the response buckets, each paired with its bucket's start
 * and end time in whole seconds. Each pair becomes a StepsViewDataModel built from the points not
 * entered by the user. The daily challenge's steps entry is appended when present, and the
 * resulting list replaces the weight graph state as a DashboardStepsState. A failed task leaves
 * that state as it was.
 */
package app.dashboard

import app.data.health.ActivityDurationViewModelData
import app.data.health.BloodPressureViewModelData
import app.data.health.BMRViewModelData
import app.data.health.BodyFatViewModelData
import app.data.health.CaloriesViewModelData
import app.data.health.DistanceViewDataModel
import app.data.health.HeartRateViewModelData
import app.data.health.HeightViewModelData
import app.data.health.MetricSeries
import app.data.health.StepsViewDataModel
import app.data.health.WeightViewModelData
import app.fitness3.FitnessDataMapper
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.HealthDataTypes
import com.google.android.gms.fitness.data.HealthFields
import com.google.android.gms.fitness.result.DataReadResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.update
import com.google.android.gms.tasks.Task

/**
 * Implements a plain function over the task, so an instance can be passed as a completion
 * callback; it holds the fragment only to reach its view models.
 */
internal class DashboardStepsTaskListener(
    private val dashboard: DashboardFragment,
) : (Task<DataReadResponse>) -> Unit {
    override fun invoke(task: Task<DataReadResponse>) {
        // When task.isSuccessful is false, nothing is read and the graph state stays unchanged.
        if (task.isSuccessful) {
            // Read only after the success check, since reading the result of a failed task throws
            // instead of returning a response.
            val dataReadResponse = task.result
            val buckets = dataReadResponse.buckets
            val dataSetsWithTimes = ArrayList<Triple<DataSet, Long, Long>>()
            buckets.forEach { bucket: Bucket ->
                val startTime: Long = TimeUnit.SECONDS.convert(bucket.getStartTime(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS)
                val endTime: Long = TimeUnit.SECONDS.convert(bucket.getEndTime(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS)
                val dataSets: List<DataSet> = bucket.dataSets
                dataSets.forEach { dataSet ->
                    if (dataSet.dataType == DataType.TYPE_STEP_COUNT_DELTA) {
                        dataSetsWithTimes.add(Triple(dataSet, startTime, endTime))
                    }
                }
            }
            // Builds the step models from the collected triples; with no triples the list is empty
            // and the chart ends up with only the daily challenge entry, if there is one.
            val oldWeightsData = run {
                val dataType = DataType.TYPE_STEP_COUNT_DELTA
                if (dataSetsWithTimes.isEmpty()) {
                    emptyList()
                } else {
                    val result = mutableListOf<StepsViewDataModel>()
                    dataSetsWithTimes.forEach {
                        val dataSet: DataSet = it.first
                        val startTime: Long = it.second
                        val endTime: Long = it.third
                        // Points whose own type is not step count delta are dropped before
                        // mapping, so a mixed data set contributes only its step points.
                        val dataPoints = dataSet.dataPoints.filter { dataPoint -> dataPoint.dataType == dataType }
                        val dataPointViewModels: MetricSeries? =
                            when (dataType) {
                                DataType.TYPE_STEP_COUNT_DELTA -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, Field.FIELD_STEPS)
                                    // Records marked as user input are removed, so manual entries
                                    // do not count toward the chart; the bucket's start and end
                                    // seconds travel with the model.
                                    StepsViewDataModel(data.filter { !it.isUserInput }, startTime, endTime)
                                }

                                DataType.TYPE_DISTANCE_DELTA -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, Field.FIELD_DISTANCE)
                                    DistanceViewDataModel(data, startTime, endTime)
                                }

                                DataType.TYPE_CALORIES_EXPENDED -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, Field.FIELD_CALORIES)
                                    CaloriesViewModelData(data, startTime, endTime)
                                }

                                DataType.TYPE_BASAL_METABOLIC_RATE -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, Field.FIELD_CALORIES)
                                    BMRViewModelData(data, startTime, endTime)
                                }

                                DataType.TYPE_WEIGHT -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, Field.FIELD_WEIGHT)
                                    WeightViewModelData(data, startTime, endTime)
                                }

                                DataType.TYPE_HEIGHT -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, Field.FIELD_HEIGHT)
                                    HeightViewModelData(data, startTime, endTime)
                                }

                                DataType.TYPE_BODY_FAT_PERCENTAGE -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, Field.FIELD_PERCENTAGE)
                                    BodyFatViewModelData(data, startTime, endTime)
                                }

                                DataType.TYPE_HEART_RATE_BPM -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, Field.FIELD_BPM)
                                    HeartRateViewModelData(data, startTime, endTime)
                                }

                                DataType.AGGREGATE_HEART_RATE_SUMMARY -> {
                                    val data =
                                        FitnessDataMapper.toRecords(
                                            dataPoints,
                                            Field.FIELD_AVERAGE,
                                            Field.FIELD_MAX,
                                            Field.FIELD_MIN,
                                        )
                                    HeartRateViewModelData(data, startTime, endTime, true)
                                }

                                HealthDataTypes.TYPE_BLOOD_PRESSURE -> {
                                    val data =
                                        FitnessDataMapper.toRecords(
                                            dataPoints,
                                            HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC,
                                            HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC,
                                        )
                                    BloodPressureViewModelData(data, startTime, endTime)
                                }

                                DataType.TYPE_MOVE_MINUTES -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, Field.FIELD_DURATION)
                                    ActivityDurationViewModelData(data, startTime, endTime)
                                }

                                else -> null
                            }
                        // Only StepsViewDataModel results reach the list; a null from an unmatched
                        // type adds nothing.
                        if (dataPointViewModels != null) {
                            when (dataPointViewModels) {
                                is StepsViewDataModel -> {
                                    result.add(dataPointViewModels)
                                }
                            }
                        }
                    }
                    // Entries follow bucket order, then data set order within each bucket.
                    result
                }
            }
            // Copied into a mutable list so the daily challenge entry can be appended last.
            val steps = oldWeightsData.toMutableList()
            // Uses the daily challenge state as it is when the task completes; a null steps value
            // adds nothing.
            dashboard.mainViewModel.dailyChallengeState.value.steps?.let { steps.add(it) }

            // The new state ignores the previous value, so entries from an earlier read are
            // replaced, not merged.
            dashboard.dashboardViewModel.weightGraphState.update {
                DashboardStepsState(steps)
            }
        }
    }
}
