/*
 * Reads Google Fit history for the given data types over a time window, bucketed by time, and
 * exposes the result as a cold Flow that emits one DataReadResponse on each collection. read()
 * gets fitness options and the account from the repository, builds a DataReadRequest, then
 * suspends on the History client's task. AggregateReadCallback resumes that suspension with the
 * response on success or with the repository's mapped error on failure, and the error ends the
 * flow.
 */
package app.data.repo

import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.TimeUnit
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class AggregateReadFlow(
    private val startTime: Long,
    private val endTime: Long,
    private val bucketCount: Int,
    private val repository: FitnessDataSource,
    private val dataTypes: List<DataType>,
) {

    fun read(): Flow<DataReadResponse> = flow {
        // The window runs from startTime minus one to endTime, and each end is at least 1. For
        // example, startTime 1000 gives 999 and startTime 0 gives 1.
        val start = startTime - 1
        val adjustedStart = if (start > 0) start else 1L
        val adjustedEnd = if (endTime > 0) endTime else 1L
        // The local shadows the property, so a zero or negative value becomes 1 for this read.
        val bucketCount = if (bucketCount > 0) bucketCount else 1

        val fitnessOptions = repository.buildFitnessOptions(dataTypes)
        val account = repository.getGoogleAccount(fitnessOptions)
        val builder = DataReadRequest.Builder()
        builder.setTimeRange(adjustedStart, adjustedEnd, TimeUnit.SECONDS)
        // The count is passed as a bucket length in seconds, so 60 gives one bucket per minute
        // across the window.
        builder.bucketByTime(bucketCount, TimeUnit.SECONDS)
        dataTypes.forEach { builder.read(it) }
        val request: DataReadRequest = builder.build()

        // The flow stays suspended here until the completion listener resumes the continuation.
        val response = suspendCancellableCoroutine<DataReadResponse> { continuation ->
            val context = repository.context
            val client = Fitness.getHistoryClient(context, account)
            val task = client.readData(request)
            task.addOnCompleteListener(AggregateReadCallback<DataReadResponse>(continuation, repository))
        }

        emit(response)
    }

    /**
     * Bridges the task's completion callback to the suspended coroutine.
     */
    class AggregateReadCallback<TResult>(private val continuation: CancellableContinuation<DataReadResponse>, private val repository: FitnessDataSource) : OnCompleteListener<DataReadResponse> {

        override fun onComplete(task: Task<DataReadResponse>) {
            if (task.isSuccessful) {
                continuation.resumeWith(Result.success(task.result))
            } else {
                // The raw task exception is passed through exceptionMapper.toErrorInfo, so
                // collectors see the mapped error instead.
                continuation.resumeWith(Result.failure(repository.exceptionMapper.toErrorInfo(task.exception)))
            }
        }
    }
}
