/*
 * Applies a picked calendar date to the registration timestamp in the edit form state. The stored
 * epoch seconds are read as a local date-time in the system zone, and the year, month and day are
 * replaced. The result is truncated to minutes, capped at the present minute, and written back as
 * epoch seconds.
 */
package app.weight.edit

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.update

/**
 * 登録時間の日にちを更新する処理を定義する
 */
class RegisterDateUpdateLambda(
    private val viewModel: EditWeightFragment
) : Function3<@ParameterName(name = "year") Int, @ParameterName(name = "month") Int, @ParameterName(name = "day") Int, Unit> {
    override fun invoke(year: Int, month: Int, day: Int) {
        val timestamp = viewModel.viewModel.weightForm.value.registerTime
        val dateTime = try {
            timestamp?.run {
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(this),
                    ZoneId.systemDefault()
                )
            }
        } catch (e: Exception) { null}
        // A null registerTime, or one that fails to convert, leaves the form unchanged. withMonth
        // expects 1–12 and withDayOfMonth a day valid for that month, or java.time throws.
        dateTime?.let {
            val dateTime = it.withYear(year)
                .withMonth(month)
                .withDayOfMonth(day)
                .truncatedTo(ChronoUnit.MINUTES)
                .run {
                    // A date after now is clamped: picking tomorrow stores the current time
                    // truncated to minutes.
                    val current = LocalDateTime.now()
                    if (isAfter(current)) {
                        current.truncatedTo(ChronoUnit.MINUTES)
                    } else {
                        this
                    }
                }
            // If the zone conversion throws, 0 is stored as the timestamp.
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
