/*
 * After each login response, stores its expiry, access token and id through the tracker's
 * prefsHelper, clears the running flag, then emits Unit to signal that the login has been
 * recorded.
 */
package app.flow2

import api.response.LoginUserResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SyncFlow(
    private val source: Flow<LoginUserResponse>,
    private val tracker: HealthRepositoryImpl
) : Flow<Unit> {

    inner class Collector(
        private val collector: FlowCollector<Unit>
    ) : FlowCollector<LoginUserResponse> {
        override suspend fun emit(response: LoginUserResponse) {
            tracker.prefsHelper.run {
                    // Missing fields are passed on as 0 or an empty string.
                    setDurationMs(response.expiresAt ?: 0)
                    setJwtToken(response.accessToken.orEmpty())
                    setLabel(response.id.orEmpty())
                    setRunning(false)
                    // Inside run, state and stop resolve against prefsHelper; stop is called when
                    // the stored user id differs from the response id, including when no state is
                    // stored.
                    if(state?.userId != response.id) stop()
                }
            collector.emit(Unit)
        }
    }

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(Collector(collector))
    }
}
