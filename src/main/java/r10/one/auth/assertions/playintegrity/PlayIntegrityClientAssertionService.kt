/*
 * Runs a started Android service that turns a REQUEST_ACTION intent, carrying a string-map config
 * and a nonce, into a client assertion from AssertionRequest, then broadcasts it back as
 * RESPONSE_ACTION. The companion's provider descriptor uses the same action and extra keys, so
 * those constants must stay in step with onStartCommand. Every request coroutine runs in one IO
 * scope that onDestroy cancels.
 */
package r10.one.auth.assertions.playintegrity

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.auth5.AssertionRequest
import app.auth5.ContinuationCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import r10.one.auth.ClientAssertion
import r10.one.auth.ClientAssertionProvider
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

class PlayIntegrityClientAssertionService : Service(), CoroutineScope {

    /**
     * This background scope backs the service's own CoroutineScope, so every launch below shares
     * its job.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    companion object {
        const val DEFAULT_TIMEOUT = 0

        private const val REQUEST_ACTION = "r10.one.auth.assertions.playintegrity.action.request"
        private const val RESPONSE_ACTION = "r10.one.auth.assertions.playintegrity.action.response"
        private const val EXTRA_CONFIG = "r10.one.auth.assertions.playintegrity.extra.config"
        private const val EXTRA_CLIENT_ASSERTION = "r10.one.auth.assertions.playintegrity.extra.client_assertion"

        /** The provider that asks this service of the app [packageName] for a Play Integrity client assertion. */
        fun provider(packageName: String) = ClientAssertionProvider(
            packageName,
            PlayIntegrityClientAssertionService::class.java.name,
            REQUEST_ACTION,
            EXTRA_CONFIG,
            mapOf("timeout" to DEFAULT_TIMEOUT.toString()),
            RESPONSE_ACTION,
            EXTRA_CLIENT_ASSERTION
        )
    }

    /**
     * Returning null means the service can only be started with intents, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the shared scope's job; launches made after this do not run.
        cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when(intent?.action) {
            REQUEST_ACTION -> {
                val config = intent?.getSerializableExtra(EXTRA_CONFIG) as Map<String, String>
                // A missing, negative or non-numeric timeout falls back to 0; for example "30"
                // gives 30 and "-5" gives 0.
                val timeout = config["timeout"]?.toUIntOrNull()?.toInt() ?: 0
                launch {
                    // Suspends until AssertionRequest reports through ContinuationCallback;
                    // without a "nonce" extra no request is made and the assertion stays null.
                    val clientAssertion = intent?.getStringExtra("nonce")?.let { nonce ->
                        suspendCoroutine<ClientAssertion> { continuation ->
                            AssertionRequest(
                                this@PlayIntegrityClientAssertionService,
                                nonce,
                                config["cloud_project_number"]?.toLongOrNull(),
                                timeout).request(ContinuationCallback(continuation))
                        }
                    }
                    // This is sent even when the assertion is null; setPackage limits delivery to
                    // receivers in this service's own package.
                    sendBroadcast(Intent(RESPONSE_ACTION).apply {
                        putExtra(EXTRA_CLIENT_ASSERTION, clientAssertion)
                        setPackage(packageName)
                    })
                }
            }
        }
        // The system does not recreate the service after killing it unless new start intents are
        // pending.
        return START_NOT_STICKY
    }

}
