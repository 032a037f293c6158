/*
 * Saves one height measurement through the view model's use case and mirrors its progress in
 * heightState: loading first, then either an ApiError or a redirect carrying the measurement time.
 */
package addheight

import app.error.toApiError
import fitness.usecase.SaveMeasurement
import jp.co.valvilio.health.android.presentation.ui.main.data.height.add.AddHeightViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import net.dorveza.Redirect

class SubmitHeightLambda(private val viewModel: AddHeightViewModel, private val timeMillis: Long, private val height: Float) {

    /**
     * Saves the height measured at [timeMillis] and reflects loading, failure and success in [AddHeightViewState].
     */
    suspend operator fun invoke() {
        viewModel.heightState.update { it.copy(isLoading = true) }
        val thresholdState2 = viewModel.createHeightUseCase.invoke(SaveMeasurement.Params(timeMillis, height))

        // catch handles only upstream failures, clearing isLoading and storing the converted
        // error; each emitted value is ignored apart from setting a redirect built from
        // timeMillis.
        thresholdState2.catch { cause -> viewModel.heightState.update { it.copy(isLoading = false, exception = cause.toApiError()) } }
            .collect { output ->
                viewModel.heightState.update { it.copy(isLoading = false, redirect = Redirect(-1, timeMillis)) }
            }
    }
}
