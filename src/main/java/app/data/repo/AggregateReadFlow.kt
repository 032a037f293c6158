package app.data.repo

import com.google.android.gms.fitness.data.DataType
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.TimeUnit

internal class AggregateReadFlow(
    private val endTime: Long,
    private val startTime: Long,
    private val bucketCount: Int,
    private val repository: FitnessDataSource,
    private val dataTypes: List<DataType>,
) {

    /**
     * Each collection builds and sends a fresh request and emits exactly one response. A failed
     * task ends the flow with the mapped error instead.
     */
    fun read(): Flow<f7.a_2> = flow {
        // The window runs from endTime minus one to startTime, and each end is at least 1. For
        // example, endTime 1000 gives 999 and endTime 0 gives 1.
        val start = endTime - 1
        val adjustedStart = if (start > 0) start else 1L
        val adjustedEnd = if (startTime > 0) startTime else 1L
        // A non-positive bucket count falls back to 1.
        val bucketCount = if (bucketCount > 0) bucketCount else 1

        val fitnessOptions = FitnessDataSource.buildFitnessOptions(repository, dataTypes)
        val account = repository.getGoogleAccount(fitnessOptions)
        val builder = e7.a_2.a_3()
        builder.f(adjustedStart, adjustedEnd, TimeUnit.SECONDS)
        builder.c(bucketCount, TimeUnit.SECONDS)
        dataTypes.forEach { builder.e(it) }
        val request: e7.a_2 = builder.d()

        val response = suspendCancellableCoroutine<f7.a_2> { continuation ->
            val context = repository.context
            val userPoints = c7.f_2(context, account)
            val client = c7.c_2(context, userPoints)
            val task = client.e(request)
            task.c(AggregateReadCallback<f7.a_2>(continuation, repository))
        }

        emit(response)
    }

    class AggregateReadCallback<TResult>(private val continuation: CancellableContinuation<f7.a_2>, private val repository: FitnessDataSource) : y7.d_2<f7.a_2> {

        override fun a(task: y7.Task<f7.a_2>) {
            if (task.p()) {
                continuation.resumeWith(Result.success(task.l()))
            } else {
                continuation.resumeWith(Result.failure(repository.exceptionMapper.toErrorInfo(task.k())))
            }
        }
    }
}
