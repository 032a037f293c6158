package healthcheck

import api.response.TopDataBannerResponse
import app.viewdata.TopDataBannerViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.HealthCheckDataTopViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class MapStatusCollector<T> (private val collector: FlowCollector<TopDataBannerViewDataModel>, private val viewModel: HealthCheckDataTopViewModel): FlowCollector<T>{

    /**
     * Maps each collected value with the view model's banner mapper and
     * delivers the result to the given [collector].
     */
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if T is not TopDataBannerResponse. The mapper's
        // result is forwarded unchanged.
        collector.emit(
            (value as TopDataBannerResponse).let { model ->
                viewModel.topDataBannerMapper.map(model)
            }
        )
    }
}
