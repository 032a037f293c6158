/*
 * Requests the banner for a site, segment and bucket, maps each result to view data and stores it
 * in mainAdvertisementState. Use-case errors are only logged through LogHub, so the banner state
 * stays as it was.
 */
package app.main.state

import advertisement.LinkDeviceUseCase
import app.logging.LogHub
import app.viewdata.EvnerenBannerViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * Loader responsible for loading Evneren banner and updating MainViewModel's bannerState.
 */
class EvnerenBannerLoader(
    private val viewModel: MainViewModel,
    private val siteId: String,
    private val segmentId: String?,
    private val bucketId: String?
) {
    suspend fun load() {
        val collector = EvnerenBannerCollector(viewModel)
        // The mapper wraps the collector, so each banner is converted before it reaches the state
        // update.
        val mapper = EvnerenBannerMapper(collector, viewModel)
        viewModel.getEvnerenBannerUseCase(
            LinkDeviceUseCase.Params(siteId, segmentId, bucketId)
        ).catch { throwable ->
            LogHub.instance.logWithCause(throwable, "getEvnerenBanner error")
        }.collect(mapper)
    }

    private class EvnerenBannerCollector(
        private val viewModel: MainViewModel
    ) : FlowCollector<EvnerenBannerViewDataModel?> {
        override suspend fun emit(value: EvnerenBannerViewDataModel?) {
            // A null banner gives a null model, which clears any banner shown before.
            viewModel.mainAdvertisementState.update { currentState ->
                currentState.copy(evnerenBanner = value)
            }
        }
    }
}
