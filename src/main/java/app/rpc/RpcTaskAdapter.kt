/*
 * Unwraps Bundle results of Play Services tasks and turns any failed task into an IOException. It
 * also holds helpers that read a charset from headers and attach one to text content types.
 */
package app.rpc

import android.os.Bundle
import android.util.Log
import app.analytics3.FlagRegistry
import app.analytics3.Supplier
import com.google.android.gms.internal.measurement.jb_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import net.charsets.CharsetUtils
import io.ktor.http.ContentType
import net.jalvovia.Headers

class RpcTaskAdapter : Continuation<Bundle, Bundle>, Supplier {
    /**
     * A successful task returns its result bundle. Otherwise the failure is logged only when debug
     * logging is on for the Rpc tag, and it is rethrown with the task's exception as cause.
     */
    override fun then(task: Task<Bundle>): Bundle? {
        if (task.isSuccessful()) {
            return task.getResult()
        } else {
            if (Log.isLoggable("Rpc", Log.DEBUG)) {
                val message = "Error making request: ${task.getException()}"
                Log.d("Rpc", message)
            }
            throw IOException("SERVICE_NOT_AVAILABLE", task.getException())
        }
    }

    override fun get(): Any? {
        // Touches the flag list so that its class gets initialized.
        FlagRegistry.flags
        return jb_2.b.zza().r()
    }

    companion object {
        @JvmField
        var rpcThread: Thread? = null

        @JvmField
        val instance = RpcTaskAdapter()

        @JvmField
        val fallbackInstance = RpcTaskAdapter()

        @JvmStatic
        fun extractCharset(headers: Headers): Charset? {
            // A missing header gives null, and so does a name that Charset.forName rejects,
            // instead of throwing.
            return headers.find("charset")?.let { charsetString ->
                try {
                    Charset.forName(charsetString)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }

        @JvmStatic
        fun withCharset(plugin: ContentType, charset: Charset): ContentType =
            when (plugin.contentType.lowercase(Locale.ROOT)) {
                "text" -> plugin.withCharset(CharsetUtils.getName(charset))
                else -> plugin
            }
    }
}
