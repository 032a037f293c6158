/*
 * Applies a picked hour and minute to the registration timestamp in the edit form state. The date
 * is kept and seconds are dropped, and the value is written back as epoch seconds through an
 * atomic update. Unlike the date path, the result is not capped at the current time.
 */
package app.weight.edit

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.update

/**
 * 登録時間の時間を更新する処理を定義する
 */
class RegisterTimeUpdateLambda(
    private val viewModel: EditWeightFragment
) : Function2<@ParameterName(name = "hour") Int, @ParameterName(name = "minute") Int, Unit> {
    override fun invoke(hour: Int, minute: Int) {
        val timestamp = viewModel.viewModel.weightForm.value.registerTime
        val dateTime = try {
            timestamp?.run {
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(this),
                    ZoneId.systemDefault()
                )
            }
        } catch (e: Exception) { null}
        // A null or unconvertible registerTime leaves state untouched. Hour must be 0–23 and
        // minute 0–59, or java.time throws.
        dateTime?.let {
            val dateTime = it.withHour(hour)
                .withMinute(minute)
                .truncatedTo(ChronoUnit.MINUTES)
            // A failing zone conversion stores 0 instead.
            val time = try {
                dateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
            } catch (e: Exception) { 0L }
            viewModel.viewModel.weightForm.update { state ->
                state.copy(
                    registerTime = time
                )
            }
        }
    }
}
