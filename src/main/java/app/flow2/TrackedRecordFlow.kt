/*
 * Passes each user record through unchanged after storing its profile-complete flag with the
 * tracker's prefsHelper, so the flag is saved before any downstream collector sees the record.
 */
package app.flow2

import app.health.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackedRecordFlow (
    private val source: Flow<UserInfo>,
    private val tracker: HealthRepositoryImpl
) : Flow<UserInfo> {

    inner class Collector(private val collector: FlowCollector<UserInfo>) : FlowCollector<UserInfo> {
        override suspend fun emit(value: UserInfo) {
            tracker.prefsHelper.setStarted(value.isProfileComplete)
            collector.emit(value)
        }
    }

    override suspend fun collect(collector: FlowCollector<UserInfo>) {
        source.collect(Collector(collector))
    }
}
