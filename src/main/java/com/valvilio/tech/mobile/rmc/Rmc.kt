package com.valvilio.tech.mobile.rmc

import android.content.Context
import android.content.pm.PackageManager
import rmc.RmcImpl

/**
 * Public SDK class to call configure from a client app.
 *
 */
abstract class Rmc {

    /**
     * Volatile makes each write visible to other threads without locking, but read-then-write
     * sequences stay non-atomic.
     */
    @Volatile
    internal var configureStatus: ConfigureStatus = ConfigureStatus.NOT_STARTED

    internal enum class ConfigureStatus {
        NOT_STARTED, IN_PROGRESS, SUCCEED, FAILED
    }

    @Throws(PackageManager.NameNotFoundException::class)
    internal abstract fun configure(
        context: Context,
        rmcApiKey: String?,
        rmcApiUrl: String?,
        onCompletion: ((Boolean, String) -> Unit)?
    )

    companion object {

        /**
         * @param context - required Application context.
         * @param rmcApiKey - optional API key to make calls to RMC server.
         * @param rmcApiUrl - optional custom url to make calls to RMC server.
         * @param onCompletion - optional callback to notifying client app the status of configure call.
         */
        @JvmStatic
        @JvmOverloads
        @Throws(PackageManager.NameNotFoundException::class)
        fun configure(
            context: Context,
            rmcApiKey: String? = null,
            rmcApiUrl: String? = null,
            onCompletion: ((success: Boolean, errorOrData: String) -> Unit)? = null
        ) {
            // Each call builds a fresh RmcImpl, so configureStatus always starts at NOT_STARTED
            // and nothing carries over between calls.
            val rmcClient: Rmc = RmcImpl()
            rmcClient.configure(context, rmcApiKey, rmcApiUrl, onCompletion)
        }
    }
}
