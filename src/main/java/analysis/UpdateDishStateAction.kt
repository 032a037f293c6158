package analysis

import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.analyze.AnalyzeDishViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import app.util.postUnitValue
import app.viewdata.DishViewDataModel

class UpdateDishStateAction(
    private val model: AnalyzeDishViewModel,
    private val dishes: List<DishViewDataModel>,
    private val isRefreshing: Boolean
) {
    suspend operator fun invoke() {
        // The user action flag is set here and this action never clears it.
        model.submitState.update { AnalyzeDishDataState(true) }

        model.mealState.update { state ->
            val resetCurrent = dishes.map {
                // Previously chosen dishes are kept but all deselected.
                it.copy(isSelected = false)
            }
            // Carry over the ratio of an already chosen dish with the same id, else 100.
            val synced = state.searchDishes?.map { item ->
                val previous = dishes.firstOrNull { prev -> prev.calomealId == item.calomealId }
                item.copy(
                    ratio = previous?.getRatio() ?: 100.0,
                    isSelected = previous != null
                )
            }
            // isShowImage can only become true here: refreshing sets it, otherwise the old value
            // stays.
            state.copy(currentSelectedDishes = resetCurrent, searchDishes = synced, isShowImage = isRefreshing || state.isShowImage)
        }

        delay(100)
        model.navigationEvents.postUnitValue()

    }
}
