package app.data.repo

import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

/**
 * Flow body that reads aggregated fitness data for the given time range (in seconds),
 * grouped into time buckets, from the Google Fitness history client and emits the response.
 */
class FitHistoryReadFlow(
    private val startTime: Long,
    private val endTime: Long,
    private val bucketCount: Int,
    private val source: FitnessDataSource,
    private val dataTypes: List<DataType>
) : suspend (FlowCollector<DataReadResponse>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<DataReadResponse>) {
        // Starts one second early and is clamped to at least 1, e.g. 100 becomes 99, while 1 or 0
        // becomes 1.
        val safeStartTime = if (startTime - 1 > 0) startTime - 1 else 1L
        val safeEndTime = if (endTime > 0) endTime else 1L
        // A zero or negative value becomes 1; it is passed in seconds.
        val safeBucketCount = if (bucketCount > 0) bucketCount else 1

        val fitnessOptions = source.buildFitnessOptions(dataTypes)
        val account = source.getGoogleAccount(fitnessOptions)

        val requestBuilder = DataReadRequest.Builder()
        requestBuilder.setTimeRange(safeStartTime, safeEndTime, TimeUnit.SECONDS)
        requestBuilder.bucketByTime(safeBucketCount, TimeUnit.SECONDS)

        for (dataType in dataTypes) {
            requestBuilder.aggregate(dataType)
        }

        val request = requestBuilder.build()
        val historyClient = Fitness.getHistoryClient(source.context, account)

        // Suspends until the callback resumes; on failure this throws, so nothing is emitted.
        val response = suspendCancellableCoroutine<DataReadResponse> { continuation ->
            historyClient.readData(request).addOnCompleteListener(FitReadCallback(continuation, source))
        }

        collector.emit(response)
    }

    class FitReadCallback(
        private val continuation: CancellableContinuation<DataReadResponse>,
        private val source: FitnessDataSource
    ) : OnCompleteListener<DataReadResponse> {
        override fun onComplete(task: Task<DataReadResponse>) {
            // When task.isSuccessful is true, the value of task.result resumes the coroutine; otherwise
            // task.exception goes through exceptionMapper and is thrown at the suspension point.
            val result: Result<DataReadResponse> = if (task.isSuccessful) {
                Result.success(task.result)
            } else {
                Result.failure(source.exceptionMapper.toErrorInfo(task.exception))
            }
            continuation.resumeWith(result)
        }
    }
}
