/*
 * Logs messages to Android logcat under one tag. Verbose and debug calls are dropped unless
 * enabled is set; when they pass, they are prefixed with the calling class, method and line found
 * on the current stack. Arguments are applied with String.format only when present, a throwable's
 * stack trace is appended, and output of 4000 or more characters is split by line and then into
 * 4000-character chunks.
 */
package app.logcat

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.math.min

open class TagLogger(val tag: String) {

    var enabled = false

    /**
     * Number of stack frames skipped before the caller search; callerLocation clamps it into the
     * trace's index range and keeps the clamped value.
     */
    var sStackDepth = 5

    fun callerLocation(): String {
        val sStackTrace = Thread.currentThread().stackTrace
        if (sStackDepth >= sStackTrace.size) {
            sStackDepth = sStackTrace.size - 1
        } else if (sStackDepth < 0) {
            sStackDepth = 0
        }
        val caller = sStackTrace.slice(
            IntRange(
                min(sStackDepth, sStackTrace.size),
                sStackTrace.size - 1
            )
        ).firstOrNull { stackTraceElement -> stackTraceElement.className != this.javaClass.name }
        // Returns an empty string when every remaining frame belongs to this logger's class.
        return caller?.let { "${it.className}#${it.methodName}:${it.lineNumber} " } ?: ""
    }

    /**
     * Synchronized on this instance, so chunked output from concurrent calls on the same logger
     * does not interleave.
     */
    @Synchronized
    fun log(priority: Int, e: Throwable?, msg: String?, vararg args: Any?) {
        // Only VERBOSE and DEBUG fall at or below DEBUG, so warnings and errors are logged even
        // when enabled is false.
        if (priority <= Log.DEBUG && !enabled) {
            return
        }
        val sb = StringWriter(256)
        if (priority <= Log.DEBUG) {
            sb.append(callerLocation())
        }
        // With no args the message is used as is, so a literal percent sign is not treated as a
        // format specifier.
        val message = if (!msg.isNullOrEmpty() && args.isNotEmpty()) {
            msg.format(*args)
        } else msg
        sb.append(message)
        if (e != null) {
            sb.append("\nCaused by: ")
            val pw = PrintWriter(sb, false)
            e.printStackTrace(pw)
            pw.flush()
        }
        val resources = sb.toString()

        // Logcat truncates messages over 4K, so longer ones are logged line by line in chunks.
        if (resources.length < 4000 && priority == Log.ASSERT) {
            Log.wtf(tag, resources)
        } else if (resources.length < 4000) {
            Log.println(priority, tag, resources)
        } else {
            // For example, a single 9000-character line is logged as chunks of 4000, 4000 and 1000
            // characters.
            resources.split("\n").forEach { line ->
                line.chunked(4000).forEach {
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, it)
                    } else {
                        Log.println(priority, tag, it)
                    }
                }
            }
        }
    }

    fun debugWithCause(e: Throwable?, message: String?, vararg args: Any?) {
        log(Log.DEBUG, e, message, *args)
    }

    fun errorWithCause(e: Throwable?, message: String?, vararg args: Any?) {
        log(Log.ERROR, e, message, *args)
    }

    fun warnWithCause(e: Exception?, message: String?, vararg args: Any?) {
        log(Log.WARN, e, message, *args)
    }

    fun warn(message: String?, vararg args: Any?) {
        log(Log.WARN, null, message, *args)
    }

    fun debug(message: String?, vararg args: Any?) {
        log(Log.DEBUG, null, message, *args)
    }

    fun error(message: String?, vararg args: Any?) {
        log(Log.ERROR, null, message, *args)
    }
}
