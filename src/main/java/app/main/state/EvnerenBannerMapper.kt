package app.main.state

import app.health.model.EvnerenBanner
import app.viewdata.EvnerenBannerViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapper for converting EvnerenBanner to EvnerenBannerViewDataModel.
 */
class EvnerenBannerMapper(
    private val collector: FlowCollector<EvnerenBannerViewDataModel?>,
    private val viewModel: MainViewModel
) : FlowCollector<EvnerenBanner?> {
    override suspend fun emit(value: EvnerenBanner?) {
        // Missing banner values are mapped to empty strings
        val model = value?.let {
            // A null banner stays null and clears the state. Only missing fields inside a present
            // banner become empty strings.
            EvnerenBannerViewDataModel(it.id ?: "", it.imageUrl ?: "", it.url ?: "")
        }
        collector.emit(model)
    }
}
