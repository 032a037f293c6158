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
import d7.c_2
import d7.d_2
import d7.e_2
import f7.a_2
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.update
import y7.Task

internal class DashboardStepsTaskListener(
    private val dashboard: DashboardFragment,
) : (Task<a_2>) -> Unit {
    override fun invoke(task: Task<a_2>) {
        // When task.p() is false, nothing is read and the graph state stays unchanged.
        if (task.p()) {
            val dataReadResponse = task.l()
            val buckets = dataReadResponse.a()
            val dataSetsWithTimes = ArrayList<Triple<DataSet, Long, Long>>()
            buckets.forEach { bucket: Bucket ->
                val startTime: Long = TimeUnit.SECONDS.convert(bucket.a, TimeUnit.MILLISECONDS)
                val endTime: Long = TimeUnit.SECONDS.convert(bucket.b, TimeUnit.MILLISECONDS)
                val dataSets: List<DataSet> = bucket.e
                dataSets.forEach { dataSet ->
                    if (dataSet.b.a == DataType.e) {
                        dataSetsWithTimes.add(Triple(dataSet, startTime, endTime))
                    }
                }
            }
            val oldWeightsData = run {
                val dataType = DataType.e
                // With no matching data sets this is empty, and the graph may still receive
                // latestSteps below.
                if (dataSetsWithTimes.isEmpty()) {
                    emptyList()
                } else {
                    val result = mutableListOf<StepsViewDataModel>()
                    // A data set whose points all get filtered out still adds a series with empty
                    // data, keeping its bucket's time range.
                    dataSetsWithTimes.forEach {
                        val dataSet: DataSet = it.first
                        val startTime: Long = it.second
                        val endTime: Long = it.third
                        // Points whose own type differs from dataType are dropped even inside a
                        // matching data set.
                        val dataPoints = dataSet.C().filter { dataPoint -> dataPoint.a.a == dataType }
                        val dataPointViewModels: MetricSeries? =
                            when (dataType) {
                                DataType.e -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, c_2.f)
                                    // Entries flagged isUserInput are left out of the steps
                                    // series.
                                    StepsViewDataModel(data.filter { !it.isUserInput }, startTime, endTime)
                                }

                                DataType.m -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, c_2.m)
                                    DistanceViewDataModel(data, startTime, endTime)
                                }

                                DataType.h -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, c_2.t)
                                    CaloriesViewModelData(data, startTime, endTime)
                                }

                                DataType.i -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, c_2.t)
                                    BMRViewModelData(data, startTime, endTime)
                                }

                                DataType.p -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, c_2.o)
                                    WeightViewModelData(data, startTime, endTime)
                                }

                                DataType.o -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, c_2.n)
                                    HeightViewModelData(data, startTime, endTime)
                                }

                                DataType.q -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, c_2.p)
                                    BodyFatViewModelData(data, startTime, endTime)
                                }

                                DataType.k -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, c_2.h)
                                    HeartRateViewModelData(data, startTime, endTime)
                                }

                                DataType.C -> {
                                    val data =
                                        FitnessDataMapper.toRecords(
                                            dataPoints,
                                            c_2.E,
                                            c_2.F,
                                            c_2.H,
                                        )
                                    HeartRateViewModelData(data, startTime, endTime, true)
                                }

                                d_2.a -> {
                                    val data =
                                        FitnessDataMapper.toRecords(
                                            dataPoints,
                                            e_2.a,
                                            e_2.e,
                                        )
                                    BloodPressureViewModelData(data, startTime, endTime)
                                }

                                DataType.t -> {
                                    val data = FitnessDataMapper.toRecords(dataPoints, c_2.g)
                                    ActivityDurationViewModelData(data, startTime, endTime)
                                }

                                else -> null
                            }
                        if (dataPointViewModels != null) {
                            // Only StepsViewDataModel results are collected; a series of any other
                            // type built above is discarded.
                            when (dataPointViewModels) {
                                is StepsViewDataModel -> {
                                    result.add(dataPointViewModels)
                                }
                            }
                        }
                    }
                    result
                }
            }
            val steps = oldWeightsData.toMutableList()
            // latestSteps, when present, is appended after the bucketed series, so it always comes
            // last.
            dashboard.mainViewModel.stepsState.value.latestSteps?.let { steps.add(it) }

            // The previous weightGraphState is replaced whole, not merged, with a state built from
            // steps.
            dashboard.dashboardViewModel.weightGraphState.update {
                DashboardStepsState(steps)
            }
        }
    }
}
