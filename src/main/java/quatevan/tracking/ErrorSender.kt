/*
 * Sends an error log through a SendError API call, taken from the ApiCall instance pool or built
 * by reflection, and reports the outcome to the optional callbacks. On failure the caller receives
 * the error together with the log that failed.
 */
package quatevan.tracking

import com.valvilio.android.ads.core.api.ApiCall
import com.valvilio.android.ads.core.api.Convertible
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.lang.isEqualType
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog
import com.valvilio.android.ads.runa.track.internal.infrastructure.api.SendError

class ErrorSender : ErrorSink {
    override fun send(
        errorLog: ErrorLog,
        onSuccess: (() -> Unit)?,
        onFailure: ((Error, ErrorLog) -> Unit)?
    ) {
        // Reuse a pooled SendError, or create one through a constructor matching the arguments
        val args = arrayOf<Any>()
        // The first constructor found whose parameter count and types match args is used to build
        // the call.
        val constructors = SendError::class.java.constructors
        val name = SendError::class.java.name
        var call: SendError? = ApiCall.InstancePool.apiCache[name] as? SendError
        if (call == null) {
            for (constructor in constructors) {
                val parameterTypes = constructor.parameterTypes
                // args is empty, so only a constructor without parameters can match; a
                // one-parameter constructor, for example, fails the size check below and is
                // skipped.
                if (parameterTypes.isEmpty() && args.isEmpty()) {
                    call = SendError::class.java.newInstance()
                    break
                }
                if (parameterTypes.size != args.size) {
                    continue
                }
                var matches = true
                for (i in parameterTypes.indices) {
                    matches = parameterTypes[i].isEqualType(args[i].javaClass)
                    if (!matches) {
                        break
                    }
                }
                if (!matches) {
                    continue
                }
                call = SendError::class.java.getConstructor(*parameterTypes).newInstance(*args)
                break
            }
            // No matching constructor means no call can be made, so this throws
            // IllegalArgumentException instead of silently sending nothing.
            if (call == null) {
                throw IllegalArgumentException("It are incorect arguments!! Maybe argument's type or argument size is wrong.")
            }
            if (call is Convertible) {
                call.klass(SendError::class.java)
            }
            if (call.isSingleton()) {
                ApiCall.InstancePool.cache("", call)
            }
        }
        // The log is handed to set and the returned call is enqueued; a null onSuccess or
        // onFailure makes that outcome a no-op.
        call.set(errorLog).enqueue(
            { onSuccess?.invoke() },
            { _, error -> onFailure?.invoke(error, errorLog) },
            false
        )
    }
}
