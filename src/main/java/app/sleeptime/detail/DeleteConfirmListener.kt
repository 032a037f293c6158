/*
 * Deletes the view model's current data point when the confirm dialog button is pressed. Progress
 * and errors go into dailyState, and an event is posted once the delete flow emits.
 */
package app.sleeptime.detail

import android.content.DialogInterface
import app.error.ApiError
import app.util.postUnitValue
import app.error.toApiError
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeleteConfirmListener(private val fragment: DailyDetailSleepTimeFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Nothing happens when the view model holds no data point.
        val dp = fragment.getViewModel().dataPoints ?: return
        val viewModel = fragment.getViewModel()
        // A data point without an id throws here, before loading is shown.
        val id = dp.id!!
        viewModel.viewModelScope.launch {
            viewModel.dailyState.update {
                it.copy(isLoading = true)
            }
            viewModel.deleteSleepTimeUseCase
                .execute(id)
                .catch { cause ->
                    val issue = cause.toApiError()
                    // Errors with code 606 are reported with their message only
                    val e = if (issue.code == 606) {
                        // The error becomes code 1 with the original message, or an empty string
                        // if the message is null.
                        ApiError.ErrorResult(message = issue.message.orEmpty(), code = 1)
                    } else {
                        issue
                    }
                    viewModel.dailyState.update {
                        it.copy(isLoading = false, exception = e)
                    }
                }
                .collect {
                    // Runs for each value the delete flow emits, clearing loading before the view
                    // model flag and the event are set.
                    viewModel.dailyState.update {
                        it.copy(isLoading = false)
                    }
                    viewModel.isLoading = true
                    viewModel.events.postUnitValue()
                }
        }
    }
}
