package app.data.repo

import com.google.android.gms.fitness.data.DataType
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.TimeUnit

internal class DataReadFlow(
    private val endTime: Long,
    private val startTime: Long,
    private val repository: FitnessDataSource,
    private val dataTypes: List<DataType>,
) {

  fun read(): Flow<f7.c_2> = flow {
    // The window follows the aggregate read's rule: endTime minus one to startTime, in seconds,
    // with each end at least 1.
    val start = endTime - 1
    val adjustedStart = if (start > 0) start else 1L
    val adjustedEnd = if (startTime > 0) startTime else 1L

    val fitnessOptions = FitnessDataSource.buildFitnessOptions(repository, dataTypes)
    val account = repository.getGoogleAccount(fitnessOptions)
    val builder = e7.b_2.a_2()
    // The builder takes milliseconds, so 999 seconds becomes 999000.
    builder.a = TimeUnit.SECONDS.toMillis(adjustedStart)
    builder.b = TimeUnit.SECONDS.toMillis(adjustedEnd)
    builder.e = true
    // Which flags are set depends on whether DataType.g is requested; j is set either way.
    if (dataTypes.contains(DataType.g)) {
      builder.i = true
      builder.j = true
    } else {
      builder.h = true
      builder.j = true
    }
    builder.f = true

    dataTypes.forEach {
      // A null entry aborts the whole read before any request is sent.
      if (it == null) {
        throw NullPointerException("Attempting to use a null data type")
      }
      // Each data type is added only once
      val types = builder.c
      if (!types.contains(it)) {
        types.add(it)
      }
    }
    val request: e7.b_2 = builder.a()
    val response = suspendCancellableCoroutine<f7.c_2> { continuation ->
      val context = repository.context
      val userPoints = c7.f_2(context, account)
      val client: r6.c_2 = c7.d_2(context, userPoints)
      // Enqueue the read on the API client and complete a task with its result
      val apiClient = client.h
      val pendingRead = n7.m0_2(apiClient, request)
      apiClient.b.c(0, pendingRead)
      val converter = t6.e0_2(f7.c_2())
      val completion = y7.i_2<f7.c_2>()
      pendingRead.b(t6.d0_2(pendingRead, completion, converter))
      // The callback resumes the coroutine once, either with the response or with the mapped
      // error.
      completion.a.c(DataReadCallback<f7.c_2>(continuation, repository))
    }

    emit(response)
  }

  class DataReadCallback<TResult>(private val continuation: CancellableContinuation<f7.c_2>, private val repository: FitnessDataSource) : y7.d_2<f7.c_2> {

    override fun a(task: y7.Task<f7.c_2>) {
      if (task.p()) {
        continuation.resumeWith(Result.success(task.l()))
      } else {
        continuation.resumeWith(Result.failure(repository.exceptionMapper.toErrorInfo(task.k())))
      }
    }
  }
}
