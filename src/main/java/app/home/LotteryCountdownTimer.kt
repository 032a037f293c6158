/*
 * Runs a once-per-second countdown shown on the fragment's draw button. When it ends, the button
 * shows the finished text, lotteries for the user's lot ids are reloaded, and main view model
 * state is collected again.
 */
package app.home

import android.os.CountDownTimer
import app.media.DateTimeUtils
import androidx.databinding.adapters.TextViewBindingAdapter
import java.time.LocalTime
import jp.co.valvilio.health.android.R

class LotteryCountdownTimer(
    endTime: Long,
    private val fragment: HomeFragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {
    /**
     * endTime is read as seconds of the day and must be 0 to 86399, or LocalTime throws; for
     * example, 90 gives 00:01:30.
     */
    var remainingTime: LocalTime = LocalTime.ofSecondOfDay(endTime)

    override fun onFinish() {
        TextViewBindingAdapter.setText(
            fragment.binding.buttonDrawLottery,
            fragment.getString(R.string.lottery_countdown_disable)
        )
        // Lotteries reload only when lotIds is non-null; the user info, which holds the lottery
        // ids, always reloads.
        val myLotteryList = fragment.mainViewModel.userInfoState.value.userInfo?.lotIds
        // reload lottery
        myLotteryList?.let { impactedIds -> fragment.getViewModel().updateLotteries(impactedIds) }
        fragment.mainViewModel.collectState()
    }

    override fun onTick(millisUntilFinished: Long) {
        // One second is subtracted before each display, so 00:01:30 first shows 00:01:29. Going
        // below 00:00:00 wraps to 23:59:59.
        remainingTime = remainingTime.minusSeconds(1)
        TextViewBindingAdapter.setText(
            fragment.binding.buttonDrawLottery,
            fragment.getString(R.string.lottery_countdown, DateTimeUtils.formatTime(remainingTime))
        )
    }
}
