/*
 * Runs one of two jobs selected by kind, casting the four arguments to the types that job expects,
 * so callers must pass them in that order. Kind 0 reads an object from a file and reports it to a
 * LocalDataCallback. Any other kind runs a FutureTask on this thread and posts onSuccess with the
 * result, or onFailure with the exception, to the Handler in a TaskWrapper. The post is skipped
 * when that function is null or the task is cancelled.
 */
package app.auth2

import android.os.Handler
import app.core.LocalDataCallback
import app.task2.TaskWrapper
import java.io.File
import java.io.IOException
import java.util.concurrent.FutureTask

class TaskRunner (
	private val kind: Int,
	private val arg0: Any?,
	private val arg1: Any?,
	private val arg2: Any?,
	private val arg3: Any?) : Runnable {

	override fun run() {
		when (kind) {
			0 -> {
				val objectFileStore = arg0 as ObjectFileStore
				val file = arg1 as File
				val filePath = arg2 as String
				val callback = arg3 as LocalDataCallback
				try {
					val objectA: Any = ObjectFileStore.readObjectFromFile(file, filePath)
					val message = "object has been read from $filePath [${file.path}] file."
					callback.onSuccess(objectA, message)
				} catch (ex: IOException) {
					val message = if (ex != null && ex.message != null && ex.message!!.isNotBlank()) ex.message!! else "$filePath [${file.path}] could not be read."
					val error = Throwable(message, ex)
					(callback as LocalStoreSuccessCallback).callback.onFailure(error)
				}
			}
			else -> {
				val task = arg0 as FutureTask<Any>
				val onSuccess = arg1 as Function1<Any, Unit>?
				val handler = arg2 as Handler
				val onFailure = arg3 as Function1<Exception, Unit>?
				try {
					task.run()
					// Because run has finished, get returns at once; a task error surfaces as
					// ExecutionException.
					val taskResult = task.get()
					if (onSuccess != null) {
						if (!task.isCancelled) {
							val taskWrapper = TaskWrapper(1, onSuccess, taskResult)
							handler.post(taskWrapper)
						}
					}
				}
				catch (ex : Exception) {
					if (onFailure != null) {
						if (!task.isCancelled) {
							val taskWrapper = TaskWrapper(1, onFailure, ex)
							handler.post(taskWrapper)
						}
					}
				}
			}
		}
	}

}
