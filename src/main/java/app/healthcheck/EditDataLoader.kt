/*
 * Submits edit data through the view model's update use case and mirrors progress and outcome in
 * editDataState. load marks the state as loading before the flow is collected. Each emitted value
 * clears loading and sets a redirect. A thrown error is converted to an ApiError and stored as the
 * exception, with loading also cleared.
 */
package app.healthcheck

import app.error.ApiError
import app.viewdata.HealthCheckEditData
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.editdata.HealthCheckEditDataViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import net.dorveza.Redirect

class EditDataLoader(
    private val viewModel: HealthCheckEditDataViewModel,
    private val editData: HealthCheckEditData,
) {
    suspend fun load() {
        viewModel.editDataState.update {
            it.copy(
                isLoading = true,
            )
        }

        // An upstream error goes to the catch handler and ends the flow, so the collector runs
        // only for successful emissions. The emitted values themselves are ignored.
        viewModel.updateHealthCheckDataUseCase.invoke(editData)
            .catch(EditDataErrorHandler(viewModel).catch())
            .collect(EditDataCollector(viewModel).collector())
    }

    private class EditDataCollector(
        private val viewModel: HealthCheckEditDataViewModel,
    ) {
        /**
         * Every emission sets the same redirect whatever its value, so repeated emissions leave
         * the same state.
         */
        fun collector(): FlowCollector<Any?> = FlowCollector { _ ->
            viewModel.editDataState.update {
                it.copy(
                    isLoading = false,
                    redirect = Redirect(12, null),
                )
            }
        }
    }

    private class EditDataErrorHandler(
        private val viewModel: HealthCheckEditDataViewModel,
    ) {
        fun catch(): suspend FlowCollector<Any?>.(Throwable) -> Unit = { error ->
            val apiError = error.toApiError()

            viewModel.editDataState.update {
                it.copy(
                    isLoading = false,
                    // Codes 606 and 1005 are turned into error results carrying the message
                    exception = when (apiError.code) {
                        606 -> {
                            ApiError.ErrorResult(apiError.message ?: "", 2)
                        }
                        1005 -> {
                            ApiError.ErrorResult(apiError.message ?: "", 1005)
                        }
                        else -> apiError
                    },
                )
            }
        }
    }
}
