/*
 * Converts each popup response into view data, mapping each popup with the view model's detail
 * mapper, and forwards it to the wrapped collector.
 */
package app.home

import api.response.HomePopupsResponse
import app.viewdata.HomePopupsViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class HomeMappingCollector(
    private val collector: FlowCollector<HomePopupsViewDataModel>,
    private val viewModel: HomeViewModel
) : FlowCollector<HomePopupsResponse> {
    override suspend fun emit(value: HomePopupsResponse) {
        collector.emit(HomePopupsViewDataModel(
            date = value.date.orEmpty(),
            listPopup = value.listPopup?.map {
                viewModel.homePopupsMapper.homePopupDetailMapper.map(it)
            } ?: listOf()
        ))
    }
}
