package app.dailydetail.height

import app.util.postUnitValue
import app.error.ApiError
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.data.height.daily.DailyDetailHeightViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class DailyHeightLoader(
    private val viewModel: DailyDetailHeightViewModel,
    private val date: String
) {

    suspend fun load() {
        // Start loading
        viewModel.dailyState.update { it.copy(isLoading = true) }

        // Only failures from the use case flow are caught; they go into dailyState rather than
        // being thrown from load(). If the flow finishes without emitting, isLoading stays true.
        viewModel.deleteHeightUseCase.execute(date)
            .catch { throwable -> ErrorMapper().map(throwable) }
            .collect(ResultCollector())
    }

    private inner class ResultCollector : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            viewModel.dailyState.update { it.copy(isLoading = false) }
            // The refresh flag is set before the event is posted, so an observer reacting to the
            // event already sees it true.
            viewModel.isLoading = true
            viewModel.events.postUnitValue()
        }
    }

    private inner class ErrorMapper {
        fun map(throwable: Throwable) {
            var exception = throwable.toApiError()

            // Error code 606 is replaced by a generic error result carrying its message
            if (exception.code == 606) {
                exception = ApiError.ErrorResult(exception.message ?: "", 1)
            }

            viewModel.dailyState.update {
                it.copy(isLoading = false, exception = exception)
            }
        }
    }
}
