/*
 * Fetches a dish's detail and stores the mapped view data in dishDetailState. loadState is set to
 * loading first. It becomes a non-loading error state if the flow fails, or stops loading as each
 * detail is mapped through DishDetailMappingCollector.
 */
package dishdetail

import app.viewdata.DishDetailViewDataModel
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.meal.dishdetail.DishDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

suspend fun DishDetailViewModel.refreshDishDetail(dishId: String) {
    loadState.update { it.withLoading(true) }
    getDishDetailUseCase.execute(dishId)
        .catch { ex ->
            loadState.update {
                DishDetailViewState(false, ex.toApiError())
            }
        }
        .collect(DishDetailMappingCollector(object : FlowCollector<DishDetailViewDataModel> {
            override suspend fun emit(value: DishDetailViewDataModel) {
                loadState.update { it.withLoading(false) }
                // Replaces the whole state, so the latest mapped detail always wins.
                dishDetailState.update { DishDetailState(value) }
            }
        }, this))
}
