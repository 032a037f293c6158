/*
 * Handles a finished fitness history read by taking the latest recorded height from the response.
 * That height is passed, together with the weights and heights given at construction, to the
 * fragment's BMI calculation. Height data sets are gathered while the response is walked. After
 * each set, the height series is rebuilt from all gathered sets through FitnessDataMapper, and the
 * latest value is read from its last entry. A failed task skips all of this and clears the chart
 * instead.
 */
package app.fitness2

import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.HealthFields
import app.fitness3.FitnessDataMapper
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
import com.google.android.gms.tasks.Task
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.fitness.data.HealthDataTypes

/**
 * Used as a callback that takes one Task argument; filteredWeights and favoriteHeights are only
 * forwarded to calculateBmis unchanged.
 */
class FitnessTaskHandler(
    private val fragment: BodyMeasurementsFragment,
    private val filteredWeights: List<WeightViewModelData>,
    private val favoriteHeights: List<HeightViewModelData>
) : Function1<Task<*>, kotlin.Unit> {
    override fun invoke(task: Task<*>) {
        // When task.isSuccessful is false, no data sets are read and the chart is given an empty list.
        if (task.isSuccessful) {
            // The task result must be a DataReadResponse, or the cast that follows throws. This
            // list grows across the loop, so each rebuild of the series includes every height set
            // seen so far.
            val heightDataSets = mutableListOf<DataSet>()
            (task.result as DataReadResponse).dataSets.forEach { dataSet ->
                if (dataSet.dataType == DataType.TYPE_HEIGHT) heightDataSets.add(dataSet)
                // The height series is rebuilt and handed on after each data set
                val list2: List<HeightViewModelData> = if (heightDataSets.isEmpty()) {
                    // With no height set yet, for example when the response's first set is weight,
                    // the series is empty and the BMI pass below uses a height of 0.0f.
                    emptyList()
                } else {
                    mutableListOf<HeightViewModelData>().also { destination ->
                        heightDataSets.forEach { heightDataSet ->
                            val heightDataPoints = mutableListOf<DataPoint>().let { filtered ->
                                heightDataSet.dataPoints.forEach { dp ->
                                    if (dp.dataType == DataType.TYPE_HEIGHT) filtered.add(dp)
                                }
                                // Keeps only points whose own type is height, even inside a height
                                // data set.
                                filtered
                            }
                            // The requested type is always height, so only the height branch matches
                            val viewData: MetricSeries? = when {
                                DataType.TYPE_HEIGHT == DataType.TYPE_STEP_COUNT_DELTA -> StepsViewDataModel(FitnessDataMapper.toRecords(heightDataPoints, Field.FIELD_STEPS).filter { !it.isUserInput }, null, null)
                                DataType.TYPE_HEIGHT == DataType.TYPE_DISTANCE_DELTA -> DistanceViewDataModel(FitnessDataMapper.toRecords(heightDataPoints, Field.FIELD_DISTANCE), null, null)
                                DataType.TYPE_HEIGHT == DataType.TYPE_CALORIES_EXPENDED -> CaloriesViewModelData(FitnessDataMapper.toRecords(heightDataPoints, Field.FIELD_CALORIES), null, null)
                                DataType.TYPE_HEIGHT == DataType.TYPE_BASAL_METABOLIC_RATE -> BMRViewModelData(FitnessDataMapper.toRecords(heightDataPoints, Field.FIELD_CALORIES), null, null)
                                DataType.TYPE_HEIGHT == DataType.TYPE_WEIGHT -> WeightViewModelData(FitnessDataMapper.toRecords(heightDataPoints, Field.FIELD_WEIGHT), null, null)
                                DataType.TYPE_HEIGHT == DataType.TYPE_HEIGHT -> HeightViewModelData(FitnessDataMapper.toRecords(heightDataPoints, Field.FIELD_HEIGHT), null, null)
                                DataType.TYPE_HEIGHT == DataType.TYPE_BODY_FAT_PERCENTAGE -> BodyFatViewModelData(FitnessDataMapper.toRecords(heightDataPoints, Field.FIELD_PERCENTAGE), null, null)
                                DataType.TYPE_HEIGHT == DataType.TYPE_HEART_RATE_BPM -> HeartRateViewModelData(FitnessDataMapper.toRecords(heightDataPoints, Field.FIELD_BPM))
                                DataType.TYPE_HEIGHT == HealthDataTypes.TYPE_BLOOD_PRESSURE ->
                                    BloodPressureViewModelData(
                                        FitnessDataMapper.toRecords(
                                            heightDataPoints,
                                            HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC,
                                            HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC
                                        ),
                                        null,
                                        null
                                    )
                                else -> null
                            }
                            // Only a HeightViewModelData is added, giving one series per gathered
                            // height set; a series from any other branch would be dropped.
                            if (viewData is HeightViewModelData) destination.add(viewData)
                        }
                    }
                }
                // The last series comes from the most recently added height set. Its last value is
                // used, falling back to 0.0f when there is no series or no last value.
                val latestHeight = list2.lastOrNull()?.getLastValue() ?: 0.0f
                // Runs once per data set in the response, so with three sets calculateBmis is
                // called three times, and the later calls see more height data.
                this.fragment.calculateBmis(this.filteredWeights, this.favoriteHeights, latestHeight)
            }
        } else {
            this.fragment.updateChart(emptyList())
        }
    }
}
