/*
 * Turns a finished Google Fit read into weight and height series and passes them to
 * BodyMeasurementsFragment for BMI work. invoke walks every bucket of the DataReadResponse and
 * sorts its weight and height DataSets into two lists, each entry tagged with the bucket's start
 * and end in seconds. It then maps each list into WeightViewModelData or HeightViewModelData
 * through FitnessDataMapper. If either series is empty, the chart is cleared; if the first height
 * bucket has a positive last value, BMIs are computed at once; otherwise a second height read is
 * started, with FitnessTaskHandler receiving its result.
 */
package app.fitness2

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
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.HealthDataTypes
import com.google.android.gms.fitness.data.HealthFields
import com.google.android.gms.fitness.result.DataReadResponse
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import com.google.android.gms.tasks.Task

/**
 * Implements the function type (Task<*>) -> Unit, so an instance can be handed directly to any API
 * expecting such a callback; the fragment supplies the chart, BMI calculation, tempStartDate and
 * fitnessHelper used below.
 */
class TaskResultHandler(val fragment: BodyMeasurementsFragment) : (Task<*>) -> Unit {

    /**
     * Runs once per completed task; every outcome on the success path ends in exactly one fragment
     * call: updateChart, calculateBmis or readRange.
     */
    override fun invoke(task: Task<*>) {
        // If task.isSuccessful is false, nothing is updated, not even the chart.
        if (!task.isSuccessful) {
            return
        }

        // The cast throws ClassCastException if the task produced anything other than a
        // DataReadResponse, so this handler must only be attached to read tasks.
        val response = task.result as DataReadResponse

        // Collects weight DataSets together with the start and end second of the bucket they came
        // from, keeping bucket order.
        val backupDataList = ArrayList<Triple<DataSet, Long, Long>>()

        // Same as above for height DataSets; the two lists are filled in one pass and may end up
        // with different lengths.
        val listAverageHeightLists = ArrayList<Triple<DataSet, Long, Long>>()

        // DataSets of any other type inside a bucket are skipped.
        for (bucket in response.buckets) {
            // Integer conversion truncates toward zero, e.g. a bucket starting at 90_500 ms is
            // recorded as 90 s.
            val timeStart = TimeUnit.SECONDS.convert(bucket.getStartTime(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS)
            val timeEnd = TimeUnit.SECONDS.convert(bucket.getEndTime(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS)
            
            for (dataSet in bucket.dataSets) {
                val dataType = dataSet.dataType
                
                if (dataType == DataType.TYPE_WEIGHT) {
                    backupDataList.add(Triple(dataSet, timeStart, timeEnd))
                } else if (dataType == DataType.TYPE_HEIGHT) {
                    listAverageHeightLists.add(Triple(dataSet, timeStart, timeEnd))
                }
            }
        }

        val weightDataType = DataType.TYPE_WEIGHT
        // An empty weight list skips mapping and later forces the cleared-chart branch.
        val weightList = if (backupDataList.isEmpty()) {
            emptyList()
        } else {
            val records = ArrayList<WeightViewModelData>()
            for ((dataSet, timeStart, timeEnd) in backupDataList) {
                val dataPointList = ArrayList<DataPoint>()
                
                // Only points whose own type matches TYPE_WEIGHT are passed on, so a mixed DataSet
                // still yields weight values alone.
                for (dataPoint in dataSet.dataPoints) {
                    if (dataPoint.dataType == weightDataType) {
                        dataPointList.add(dataPoint)
                    }
                }

                var dataModel: MetricSeries? = null
                // With weightDataType fixed to TYPE_WEIGHT, the when resolves to the TYPE_WEIGHT
                // branch, which reads FIELD_WEIGHT from each point and wraps the records with this
                // bucket's time span.
                when (weightDataType) {
                    DataType.TYPE_STEP_COUNT_DELTA -> {
                        val stepRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_STEPS)
                            .filter { !it.isUserInput }
                        dataModel = StepsViewDataModel(stepRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_DISTANCE_DELTA -> {
                        val distanceRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_DISTANCE)
                        dataModel = DistanceViewDataModel(distanceRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_CALORIES_EXPENDED -> {
                        val traRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_CALORIES)
                        dataModel = CaloriesViewModelData(traRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_BASAL_METABOLIC_RATE -> {
                        val bmrRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_CALORIES)
                        dataModel = BMRViewModelData(bmrRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_WEIGHT -> {
                        val weightRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_WEIGHT)
                        dataModel = WeightViewModelData(weightRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_HEIGHT -> {
                        val heightRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_HEIGHT)
                        dataModel = HeightViewModelData(heightRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_BODY_FAT_PERCENTAGE -> {
                        val bodyFatRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_PERCENTAGE)
                        dataModel = BodyFatViewModelData(bodyFatRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_HEART_RATE_BPM -> {
                        val heartRateRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_BPM)
                        dataModel = HeartRateViewModelData(heartRateRecords, timeStart, timeEnd)
                    }
                    DataType.AGGREGATE_HEART_RATE_SUMMARY -> {
                        val avgHeartRateRecords = FitnessDataMapper.toRecords(
                            dataPointList, Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN
                        )
                        dataModel = HeartRateViewModelData(avgHeartRateRecords, timeStart, timeEnd, isAggregateData = true)
                    }
                    HealthDataTypes.TYPE_BLOOD_PRESSURE -> {
                        val bpRecords = FitnessDataMapper.toRecords(
                            dataPointList, HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC, HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC
                        )
                        dataModel = BloodPressureViewModelData(bpRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_MOVE_MINUTES -> {
                        val actRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_DURATION)
                        dataModel = ActivityDurationViewModelData(actRecords, timeStart, timeEnd)
                    }
                }
                
                // Only WeightViewModelData results are kept, so this list holds weight series
                // alone.
                if (dataModel is WeightViewModelData) {
                    records.add(dataModel as WeightViewModelData)
                }
            }
            // One WeightViewModelData per weight DataSet, in bucket order; a bucket with no points
            // still adds a series built from an empty record list.
            records
        }

        val heightDataType = DataType.TYPE_HEIGHT
        // Mirrors the weight mapping; an empty height list leads to the cleared-chart branch.
        val averageHeightList = if (listAverageHeightLists.isEmpty()) {
            emptyList()
        } else {
            val records = ArrayList<HeightViewModelData>()
            for ((dataSet, timeStart, timeEnd) in listAverageHeightLists) {
                val dataPointList = ArrayList<DataPoint>()
                
                // Filters points to TYPE_HEIGHT so only height readings reach the mapper.
                for (dataPoint in dataSet.dataPoints) {
                    if (dataPoint.dataType == heightDataType) {
                        dataPointList.add(dataPoint)
                    }
                }

                var dataModel: MetricSeries? = null
                // heightDataType is fixed to TYPE_HEIGHT, so the when resolves to the TYPE_HEIGHT
                // branch, reading FIELD_HEIGHT into a HeightViewModelData for the bucket.
                when (heightDataType) {
                    DataType.TYPE_STEP_COUNT_DELTA -> {
                        val stepRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_STEPS)
                            .filter { !it.isUserInput }
                        dataModel = StepsViewDataModel(stepRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_DISTANCE_DELTA -> {
                        val distanceRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_DISTANCE)
                        dataModel = DistanceViewDataModel(distanceRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_CALORIES_EXPENDED -> {
                        val traRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_CALORIES)
                        dataModel = CaloriesViewModelData(traRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_BASAL_METABOLIC_RATE -> {
                        val bmrRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_CALORIES)
                        dataModel = BMRViewModelData(bmrRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_WEIGHT -> {
                        val weightRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_WEIGHT)
                        dataModel = WeightViewModelData(weightRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_HEIGHT -> {
                        val heightRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_HEIGHT)
                        dataModel = HeightViewModelData(heightRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_BODY_FAT_PERCENTAGE -> {
                        val bodyFatRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_PERCENTAGE)
                        dataModel = BodyFatViewModelData(bodyFatRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_HEART_RATE_BPM -> {
                        val heartRateRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_BPM)
                        dataModel = HeartRateViewModelData(heartRateRecords, timeStart, timeEnd)
                    }
                    DataType.AGGREGATE_HEART_RATE_SUMMARY -> {
                        val avgHeartRateRecords = FitnessDataMapper.toRecords(
                            dataPointList, Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN
                        )
                        dataModel = HeartRateViewModelData(avgHeartRateRecords, timeStart, timeEnd, isAggregateData = true)
                    }
                    HealthDataTypes.TYPE_BLOOD_PRESSURE -> {
                        val bpRecords = FitnessDataMapper.toRecords(
                            dataPointList, HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC, HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC
                        )
                        dataModel = BloodPressureViewModelData(bpRecords, timeStart, timeEnd)
                    }
                    DataType.TYPE_MOVE_MINUTES -> {
                        val actRecords = FitnessDataMapper.toRecords(dataPointList, Field.FIELD_DURATION)
                        dataModel = ActivityDurationViewModelData(actRecords, timeStart, timeEnd)
                    }
                }
                
                // Only HeightViewModelData results are kept, so this list holds height series
                // alone.
                if (dataModel is HeightViewModelData) {
                    records.add(dataModel as HeightViewModelData)
                }
            }
            // One HeightViewModelData per height DataSet, in the same bucket order as the
            // response.
            records
        }

        // BMI needs both series; if either has no entries, the chart is given an empty list rather
        // than being left unchanged.
        if (weightList.isEmpty() || averageHeightList.isEmpty()) {
            fragment.updateChart(emptyList())
        } else {
            // Finds the first height series whose last value is above zero; for last values [0,
            // 1.75] this gives 1, for [1.80, 0] it gives 0, and if none is positive it gives -1.
            val indexFirstNonZero = averageHeightList.indexOfFirst { it.getLastValue() > 0f }
            
            // Only a positive height in the very first bucket allows BMIs to be computed from this
            // response alone; both 1 and -1 from the example above go to the second read.
            if (indexFirstNonZero == 0) {
                // Hands both series straight to the fragment, passing 0f as the third argument.
                fragment.calculateBmis(weightList, averageHeightList, 0f)
            } else {
                // The first height bucket has no value: query all heights up to the end of the start day
                val dataTypesHeight = listOf(DataType.TYPE_HEIGHT)
                
                // The query start is built from a fixed epoch-second instant in the device's
                // default zone; any exception from the conversion turns into null instead of
                // escaping the callback.
                val localDateTimeStart = try {
                    LocalDateTime.ofInstant(Instant.ofEpochSecond(1L), ZoneId.systemDefault())
                } catch (e: Exception) {
                    null
                }
                
                // A null start clears the chart, so the user sees an empty chart rather than a
                // stale one.
                if (localDateTimeStart == null) {
                    fragment.updateChart(emptyList())
                } else {
                    // Keeps the date of tempStartDate and sets the time to LocalTime.MAX
                    // (23:59:59.999999999), so the read covers that whole day.
                    val localDateTimeEnd = fragment.tempStartDate.with(LocalTime.MAX)
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached, so this branch relies on the fragment still being on screen when
                    // the read completes.
                    val activity = fragment.requireActivity()
                    
                    // Starts a height-only read over the computed range and passes the weight and
                    // height series built here to FitnessTaskHandler, so they are available when
                    // that read's result arrives.
                    fragment.fitnessHelper.readRange(
                        activity, 
                        dataTypesHeight, 
                        localDateTimeStart, 
                        localDateTimeEnd, 
                        FitnessTaskHandler(fragment, weightList, averageHeightList)
                    )
                }
            }
        }
    }
}
