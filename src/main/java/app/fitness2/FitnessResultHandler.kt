package app.fitness2

import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.result.DataReadResponse

import com.google.android.gms.tasks.Task

class FitnessResultHandler(val fragement: BodyMeasurementsFragment): (Task<*>) -> Unit {
    override fun invoke(task: Task<*>) {
        if (task.isSuccessful) {

            val readings = mutableListOf<Float>()
            val dataReadResponse = task.result as DataReadResponse

            val allDataSet = mutableListOf<DataSet>()

            // Data sets from all buckets are flattened in bucket order, giving one chart reading
            // per data set.
            for (bucket in dataReadResponse.buckets) {

                allDataSet.addAll(bucket.dataSets)

            }

            allDataSet.forEach {

               // -1 marks a data set without any data points
               var nextValue: Float = -1.0f

                if (!it.dataPoints.isEmpty()) {
                    // height is scaled by 100, other measurements are used as read
                    nextValue =  if (fragement.bodyMeasurementsScreenId == "KEY_HEIGHT_SCREEN_ID") {
                        // Only the last data point of each set counts; for example, a height of
                        // 1.75 is charted as 175.
                        it.dataPoints[it.dataPoints.size - 1].getValue(fragement.dataField).asFloat() * 100
                    } else {
                        it.dataPoints[it.dataPoints.size - 1].getValue(fragement.dataField).asFloat()
                    }
                }
                readings.add(nextValue)
            }
            fragement.updateChart(readings)
        } else {
            // When task.isSuccessful is false, the chart is still updated, with no readings.
            fragement.updateChart(emptyList())
        }
    }

}
