/*
 * Turns a stream of challenge responses into pairs of response and unread count, updating stored
 * notification state for every item. For each response, the collector reads the previous state
 * from the tracker's prefsHelper, builds a new state whose total is the size of the completed
 * list, saves it, and only then passes the pair downstream.
 */
package app.flow2

import api.response.ChallengeResponse
import app.health.model.NotificationInfo
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountedFlow(
    private val source: Flow<ChallengeResponse>,
    private val tracker: HealthRepositoryImpl
) : Flow<Pair<ChallengeResponse, Int>> {

    /**
     * Inner so it can reach the enclosing flow's tracker.
     */
    inner class Collector(
        private val collector: FlowCollector<Pair<ChallengeResponse, Int>>
    ) : FlowCollector<ChallengeResponse> {
        override suspend fun emit(response: ChallengeResponse) {
            val previous: NotificationInfo? = tracker.prefsHelper.state
            // The read count carries over only when the stored state is from today.
            val data = previous?.let {
                // The epoch-second timestamp is converted in the system default zone, so "today"
                // means the device's local calendar day.
                val last = LocalDateTime.ofInstant(Instant.ofEpochSecond(it.timestamp), ZoneId.systemDefault()).toLocalDate()
                // A null completed list counts as zero notifications, and the timestamp is reset
                // to now on every emission.
                NotificationInfo(
                    notificationTotalCount = response.completed?.size ?: 0,
                    notificationReadCount = if(last.isEqual(LocalDate.now())) it.notificationReadCount else 0,
                    userId = it.userId,
                    timestamp = DateUtils2.toEpochSeconds(LocalDateTime.now())
                )
            } ?: run {
                // With no stored state, the read count starts at zero and the user id is taken
                // from the stored label.
                NotificationInfo(
                    notificationTotalCount = response.completed?.size ?: 0,
                    notificationReadCount = 0,
                    timestamp = DateUtils2.toEpochSeconds(LocalDateTime.now()),
                    userId = tracker.prefsHelper.label
                )
            }
            // Saved before emitting, so the new state is stored even if the downstream collector
            // throws.
            tracker.prefsHelper.setState(data)
            collector.emit(response to data.getUnreadCount())
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<ChallengeResponse, Int>>) {
        source.collect(Collector(collector))
    }
}
