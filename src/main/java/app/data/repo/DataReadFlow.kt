/*
 * Reads Google Fit sessions recorded by any app within a time window and exposes them as a cold
 * Flow that emits one SessionReadResponse on each collection. read() gets fitness options and the
 * account from the repository and builds a SessionReadRequest. It chooses sleep or activity
 * sessions, adds each data type and then suspends on the Sessions client's task. DataReadCallback
 * resumes with the response, or with the repository's mapped error, which ends the flow.
 */
package app.data.repo

import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.SessionReadResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.TimeUnit
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class DataReadFlow(
    private val startTime: Long,
    private val endTime: Long,
    private val repository: FitnessDataSource,
    private val dataTypes: List<DataType>,
) {

  fun read(): Flow<SessionReadResponse> = flow {
    // The window follows the aggregate read's rule: startTime minus one to endTime, in seconds,
    // with each end at least 1.
    val start = startTime - 1
    val adjustedStart = if (start > 0) start else 1L
    val adjustedEnd = if (endTime > 0) endTime else 1L

    val fitnessOptions = repository.buildFitnessOptions(dataTypes)
    val account = repository.getGoogleAccount(fitnessOptions)
    val builder = SessionReadRequest.Builder()
    // The adjusted seconds are converted to milliseconds, so an adjusted start of 999 becomes
    // 999000 ms.
    builder.setTimeInterval(TimeUnit.SECONDS.toMillis(adjustedStart), TimeUnit.SECONDS.toMillis(adjustedEnd), TimeUnit.MILLISECONDS)
    builder.readSessionsFromAllApps()
    // Sleep sessions are read when DataType.TYPE_SLEEP_SEGMENT is requested, activity sessions otherwise.
    if (dataTypes.contains(DataType.TYPE_SLEEP_SEGMENT)) {
      builder.includeSleepSessions()
    } else {
      builder.includeActivitySessions()
    }
    // Lets the read include server-side session data as well as data on the device.
    builder.enableServerQueries()

    dataTypes.forEach {
      // A null element aborts the flow with this exception before any request is built or sent.
      if (it == null) {
        throw NullPointerException("Attempting to use a null data type")
      }
      // Each data type is added only once
      builder.read(it)
    }
    val request: SessionReadRequest = builder.build()
    val response = suspendCancellableCoroutine<SessionReadResponse> { continuation ->
      val context = repository.context
      Fitness.getSessionsClient(context, account).readSession(request).addOnCompleteListener(DataReadCallback<SessionReadResponse>(continuation, repository))
    }

    emit(response)
  }

  /**
   * Bridges the sessions task's completion to the suspended coroutine, in the same way as the
   * aggregate read's callback.
   */
  class DataReadCallback<TResult>(private val continuation: CancellableContinuation<SessionReadResponse>, private val repository: FitnessDataSource) : OnCompleteListener<SessionReadResponse> {

    override fun onComplete(task: Task<SessionReadResponse>) {
      if (task.isSuccessful) {
        continuation.resumeWith(Result.success(task.result))
      } else {
        // On failure, the collector receives the error from exceptionMapper.toErrorInfo rather
        // than the raw task exception.
        continuation.resumeWith(Result.failure(repository.exceptionMapper.toErrorInfo(task.exception)))
      }
    }
  }
}
