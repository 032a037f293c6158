/*
 * Reduces a fitness history read to one distance total per data set, flattening buckets in order,
 * and passes the list to the fragment's chart update; a failed read sends an empty list.
 */
package distance.ui

import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class DistanceBucketsCompleteListener(private val mFragment: DistanceDetailFragment) :
    OnCompleteListener<DataReadResponse> {
    override fun onComplete(task: Task<DataReadResponse>) {
        if (task.isSuccessful) {
            val totalValues = ArrayList<Float>()
            val response = task.result
            for (dataSet in response.buckets
                .flatMap { bucket -> bucket.dataSets }) {
                var sumDistance = 0.0f
                // Reversing does not change the sum, and a data set with no points totals 0.
                for (dp: DataPoint in dataSet.dataPoints.reversed()) {
                    for (field: Field in dp.dataType.fields) {
                        if (field == Field.FIELD_DISTANCE) {
                            // metres to kilometres
                            sumDistance += dp.getValue(field).asFloat() / 1000
                        }
                    }
                }
                // One entry per data set, so the chart gets as many values as the buckets hold
                // data sets.
                totalValues.add(sumDistance)
            }
            mFragment.updateChart(totalValues)
        } else {
            mFragment.updateChart(listOf())
        }
    }
}
