package app.data.repo

import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import t6.n_2
import y7.Task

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
) : suspend (FlowCollector<f7.a_2>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<f7.a_2>) {
        // Same clamping as the bucketed read, e.g. 100 becomes 99 and 0 becomes 1; there is no
        // bucket setting here.
        val safeStartTime = if (startTime - 1 > 0) startTime - 1 else 1L
        val safeEndTime = if (endTime > 0) endTime else 1L

        val fitnessOptions = FitnessDataSource.buildFitnessOptions(source, dataTypes)
        val account = source.getGoogleAccount(fitnessOptions)

        val requestBuilder = e7.a_2.a_3()
        requestBuilder.f(safeStartTime, safeEndTime, TimeUnit.SECONDS)
        for (dataType in dataTypes) {
            requestBuilder.e(dataType)
        }
        // The limit caps how many raw items come back; only positive limits are applied.
        if (limit != null && limit > 0) {
            n_2.c(limit > 0, "Invalid limit %d is specified", limit)
            // When the limit is null, zero or negative, requestBuilder.k is left untouched here.
            requestBuilder.k = limit
        }
        val request = requestBuilder.d()
        val historyClient = c7.c_2(
            source.context,
            c7.f_2(source.context, account)
        )

        // Suspends until the callback resumes; a mapped failure is thrown here and skips the emit.
        val response = suspendCancellableCoroutine<f7.a_2> { continuation ->
            historyClient.e(request).c(FitLimitedReadCallback(continuation, source))
        }
        collector.emit(response)
    }

    class FitLimitedReadCallback(
        private val continuation: CancellableContinuation<f7.a_2>,
        private val source: FitnessDataSource
    ) : y7.d_2<f7.a_2> {
        override fun a(task: Task<f7.a_2>) {
            // When task.p() is true, the value of task.l() resumes the coroutine; otherwise the
            // error from task.k(), mapped by exceptionMapper, is raised instead.
            val result: Result<f7.a_2> = if (task.p()) {
                Result.success(task.l())
            } else {
                Result.failure(source.exceptionMapper.toErrorInfo(task.k()))
            }
            continuation.resumeWith(result)
        }
    }
}
