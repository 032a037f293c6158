/*
 * A cold flow that maps each AppInfo from source to exactly one emitted item. That item is a
 * first-bonus-challenge view model when shouldShowFirstBonusChallenge is set, and null otherwise.
 * Titles and the expiry text come from owner.context, so the owner is needed for as long as
 * collection runs. Nothing is cached, and each collection collects source again, using the clock
 * at the moment each item arrives.
 */
package health.usecases

import java.time.LocalDateTime
import java.time.LocalTime
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.health.model.AppInfo
import app.media.DateTimeUtils
import app.viewdata.ChallengeCompletedViewDataModel

class BonusChallengeFlow(
    val source: Flow<AppInfo>,
    val owner: BonusChallengeUseCase
) : Flow<ChallengeCompletedViewDataModel?> {
    override suspend fun collect(collector: FlowCollector<ChallengeCompletedViewDataModel?>) {
        source.collect {
            // The first bonus challenge is offered for the whole of the next day
            val daily = if (it.shouldShowFirstBonusChallenge) {
                val expireTime = LocalDateTime.now().plusDays(1)
                val title = owner.context.getString(R.string.first_bonus_challenge_title)
                // Both ends of the range use tomorrow's date. LocalTime.MAX printed with H:mm
                // shows 23:59, so the text runs from 0:00 to 23:59.
                val dateTime = owner.context.getString(
                    R.string.bonus_challenge_expire_time_format,
                    DateTimeUtils.formatDateTime(expireTime.with(LocalTime.MIN), "yyyy/M/d H:mm"),
                    DateTimeUtils.formatDateTime(expireTime.with(LocalTime.MAX), "yyyy/M/d H:mm")
                )
                ChallengeCompletedViewDataModel(
                    "",
                    "",
                    title,
                    "",
                    "",
                    1,
                    emptyList(),
                    true,
                    "profile",
                    dateTime,
                    "",
                    "",
                    "",
                    true
                )
            } else {
                null
            }
            // Null is emitted as well, so collectors get one value for every source item.
            collector.emit(daily)
        }
    }
}
