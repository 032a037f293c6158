/*
 * Runs the draw-count use case and, for each non-null result, posts a navigation event when a
 * private-promotion draw happened, the draw total is at least three and enough time has passed
 * since the last review prompt. Upstream failures end loading and record the error in state.
 */
package app.home

import app.util.postUnitValue
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import java.time.LocalDateTime
import java.time.ZoneOffset

internal suspend fun reviewPromptCoroutine(viewModel: HomeViewModel, hasDrawInPrivatePromotion: Boolean) {
    // 90 days in seconds: 7,776,000.
    val oldDuration = 60 * 60 * 24 * 90
    viewModel.increaseLotteryDrawCountUseCase(null)
        .catch { throwable ->
            viewModel.homeState.update {
                it.copy(isLoading = false, exception = throwable.toApiError())
            }
        }
        .collect { prefs ->
            prefs?.let {
                val newDuration = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC) - it.lastTimeDisplayAppReview

                // Asks for a review after at least three draws and 90 days since the last prompt
                if (hasDrawInPrivatePromotion &&
                    it.totalDrawLottery >= 3 &&
                    newDuration >= oldDuration) {
                    viewModel.navigationLiveData.postUnitValue()
                }
            }
        }
}
