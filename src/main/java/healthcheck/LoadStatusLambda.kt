/*
 * Fetches the top banner through the view model's use case and publishes it as banner state.
 * MapStatusCollector maps each response with the view model's banner mapper, and the result is
 * wrapped in HealthCheckTopBannerState. isLoading is never changed.
 */
package healthcheck

import api.response.TopDataBannerResponse
import app.viewdata.TopDataBannerViewDataModel
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.HealthCheckDataTopViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

internal class LoadStatusLambda (private val viewModel: HealthCheckDataTopViewModel){
    suspend operator fun invoke() {
        // A failure only records the converted exception in uiState, so bannerState keeps its
        // previous value.
        viewModel.getHealthCheckTopBannerUseCase.execute(null)
            .catch { e ->
                // add exception handle.
                this@LoadStatusLambda.viewModel.uiState.update { state ->
                    state.copy(
                        exception = e.toApiError()
                    )
                }
            }
            .collect(
                MapStatusCollector<TopDataBannerResponse>(object :
                    FlowCollector<TopDataBannerViewDataModel> {
                    override suspend fun emit(value: TopDataBannerViewDataModel){
                        // The previous banner state is ignored and replaced outright on each
                        // emission.
                        this@LoadStatusLambda.viewModel.bannerState.update { state ->
                            HealthCheckTopBannerState(value)
                        }
                    }
                }, this@LoadStatusLambda.viewModel)
            )
    }
}
