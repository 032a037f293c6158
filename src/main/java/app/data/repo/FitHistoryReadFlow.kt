package app.data.repo

import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import y7.Task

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
) : suspend (FlowCollector<f7.a_2>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<f7.a_2>) {
        // Starts one second early and is clamped to at least 1, e.g. 100 becomes 99, while 1 or 0
        // becomes 1.
        val safeStartTime = if (startTime - 1 > 0) startTime - 1 else 1L
        val safeEndTime = if (endTime > 0) endTime else 1L
        // A zero or negative value becomes 1; it is passed in seconds.
        val safeBucketCount = if (bucketCount > 0) bucketCount else 1

        val fitnessOptions = FitnessDataSource.buildFitnessOptions(source, dataTypes)
        val account = source.getGoogleAccount(fitnessOptions)

        val requestBuilder = e7.a_2.a_3()
        requestBuilder.f(safeStartTime, safeEndTime, TimeUnit.SECONDS)
        requestBuilder.c(safeBucketCount, TimeUnit.SECONDS)

        for (dataType in dataTypes) {
            requestBuilder.a(dataType)
        }

        val request = requestBuilder.d()
        val historyClient = c7.c_2(
            source.context,
            c7.f_2(source.context, account)
        )

        // Suspends until the callback resumes; on failure this throws, so nothing is emitted.
        val response = suspendCancellableCoroutine<f7.a_2> { continuation ->
            historyClient.e(request).c(FitReadCallback(continuation, source))
        }

        collector.emit(response)
    }

    class FitReadCallback(
        private val continuation: CancellableContinuation<f7.a_2>,
        private val source: FitnessDataSource
    ) : y7.d_2<f7.a_2> {
        override fun a(task: Task<f7.a_2>) {
            // When task.p() is true, the value of task.l() resumes the coroutine; otherwise
            // task.k() goes through exceptionMapper and is thrown at the suspension point.
            val result: Result<f7.a_2> = if (task.p()) {
                Result.success(task.l())
            } else {
                Result.failure(source.exceptionMapper.toErrorInfo(task.k()))
            }
            continuation.resumeWith(result)
        }
    }
}
