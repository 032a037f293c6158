/*
 * Runs callables off the main thread and reads the app's manifest metadata. runInBackground wraps
 * the task in a FutureTask and hands it, with the callbacks and a main-looper Handler, to
 * TaskRunner. All tasks go to one shared single-thread executor, so they run one at a time in the
 * order they were submitted.
 */
package push

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.auth2.TaskRunner
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

object BackgroundRunner {
    private val executor = Executors.newSingleThreadExecutor()

    fun <T> runInBackground(
        backgroundTask: Callable<T>,
        onResult: ((T) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ): FutureTask<T> {
        // Returning this same FutureTask that TaskRunner runs lets the caller block on the result
        // or cancel it.
        val futureTask = FutureTask(backgroundTask)
        val runner = TaskRunner(1, futureTask, onResult, Handler(Looper.getMainLooper()), onError)
        executor.submit(runner)
        return futureTask
    }

    fun isDebugEnabled(context: Context): Boolean {
        return try {
            val debugKey = "com.valvilio.tech.mobile.push.Debug"
            @Suppress("DEPRECATION")
            val ai = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            }

            // The result is false when the manifest has no metadata bundle or the key is absent.
            ai.metaData?.getBoolean(debugKey, false) ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun getMetaDataString(context: Context, name: String): String? {
        return try {
            @Suppress("DEPRECATION")
            val ai = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            }

            // Trims every leading and trailing character up to the space code point. The result is
            // null when the metadata or the key is missing or the package lookup fails.
            ai.metaData?.getString(name)?.trim { it <= ' ' }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
