/*
 * Turns callback-based PushManager calls into cold Flows and keeps the push access token in
 * SessionController. Each suspendCancellableCoroutine waits for a success or error callback, and
 * the flow then emits the result or throws the error to its collector. Registration reads the
 * stored token, so a token saved through saveAccessToken is used only by later collections of
 * observeDeviceId.
 */
package pnp

import app.flow.singleValueFlow
import app.logging.LogHub
import app.prefs.SessionController
import app.push.PushApiParameters
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.suspendCancellableCoroutine
import push.PushManager

internal class PushTokenRepository(
    internal val pushManager: PushManager,
    internal val prefHelper: SessionController
) : PnpHelper {
    override fun observeDeviceId(): Flow<String> = flow {
        val sessionId = prefHelper.getPushAccessToken()
        // Each collection calls register again. The success callback resumes with the device id,
        // and the error callback rethrows its exception to the collector.
        val deviceId = suspendCancellableCoroutine<String> { continuation ->
            pushManager.register(sessionId, { idCallback ->
                continuation.resume(idCallback)
                LogHub.instance.info("Pnp registered successfully")
            }, { exception ->
                LogHub.instance.logWithCause(exception, "Pnp registered error: ${exception.message}")
                continuation.resumeWithException(exception)
            })
        }
        emit(deviceId)
    }

    /**
     * The first catch handles collector failures inside the timed section. The second catch also
     * receives the timeout's exception, which is raised when no value arrives within 6000 ms.
     */
    override fun registerWithTimeout(): Flow<Unit> =
        flow { PnpUnregisterCollector(this@PushTokenRepository).collect(this) }
            .catch { RetryEmitOnError().invoke(this, it) }
            .timeout(6000.toDuration(DurationUnit.MILLISECONDS))
            .catch { SkipEmitOnError().invoke(this, it) }

    override fun isRegistered(): Boolean = prefHelper.getPushAccessToken().isNotEmpty()

    override fun exchangeToken(exchangeToken: String): Flow<String> = flow {
        val accessToken = suspendCancellableCoroutine<String> { continuation ->
            pushManager.exchange(PushApiParameters(exchangeToken), { accessTokenCallback ->
                if (accessTokenCallback != null) {
                    LogHub.instance.info("Pnp access token fetched successfully")
                    continuation.resume(accessTokenCallback)
                } else {
                    LogHub.instance.info("Pnp access token empty")
                    continuation.resumeWithException(IllegalStateException("Pnp access token empty"))
                }
            }, { exception ->
                LogHub.instance.logWithCause(exception, "Pnp access token failed: $exception")
                continuation.resumeWithException(exception)
            })
        }
        emit(accessToken)
    }

    override fun saveAccessToken(accessToken: String): Flow<Unit> {
        // The token is written at call time, not on collection, so it is stored even if the
        // returned flow is never collected.
        prefHelper.setPushAccessToken(accessToken)
        return singleValueFlow(Unit)
    }
}
