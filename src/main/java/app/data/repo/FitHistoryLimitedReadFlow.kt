package app.data.repo

import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

/**
 * Flow body that reads raw fitness data for the given time range (in seconds) from the
 * Google Fitness history client, optionally capped by [limit], and emits the response.
 */
class FitHistoryLimitedReadFlow(
    private val startTime: Long,
    private val endTime: Long,
    private val source: FitnessDataSource,
    private val dataTypes: List<DataType>,
    private val limit: Int?
) : suspend (FlowCollector<DataReadResponse>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<DataReadResponse>) {
        // Same clamping as the bucketed read, e.g. 100 becomes 99 and 0 becomes 1; there is no
        // bucket setting here.
        val safeStartTime = if (startTime - 1 > 0) startTime - 1 else 1L
        val safeEndTime = if (endTime > 0) endTime else 1L

        val fitnessOptions = source.buildFitnessOptions(dataTypes)
        val account = source.getGoogleAccount(fitnessOptions)

        val requestBuilder = DataReadRequest.Builder()
        requestBuilder.setTimeRange(safeStartTime, safeEndTime, TimeUnit.SECONDS)
        for (dataType in dataTypes) {
            requestBuilder.read(dataType)
        }
        // The limit caps how many raw items come back; only positive limits are applied.
        if (limit != null && limit > 0) {
            Preconditions.checkArgument(limit > 0, "Invalid limit %d is specified", limit)
            // When the limit is null, zero or negative, requestBuilder.k is left untouched here.
            requestBuilder.setLimit(limit)
        }
        val request = requestBuilder.build()
        val historyClient = Fitness.getHistoryClient(source.context, account)

        // Suspends until the callback resumes; a mapped failure is thrown here and skips the emit.
        val response = suspendCancellableCoroutine<DataReadResponse> { continuation ->
            historyClient.readData(request).addOnCompleteListener(FitLimitedReadCallback(continuation, source))
        }
        collector.emit(response)
    }

    class FitLimitedReadCallback(
        private val continuation: CancellableContinuation<DataReadResponse>,
        private val source: FitnessDataSource
    ) : OnCompleteListener<DataReadResponse> {
        override fun onComplete(task: Task<DataReadResponse>) {
            // When task.isSuccessful is true, the value of task.result resumes the coroutine; otherwise the
            // error from task.exception, mapped by exceptionMapper, is raised instead.
            val result: Result<DataReadResponse> = if (task.isSuccessful) {
                Result.success(task.result)
            } else {
                Result.failure(source.exceptionMapper.toErrorInfo(task.exception))
            }
            continuation.resumeWith(result)
        }
    }
}
