/*
 * Holds the dish shown on a detail screen in selectedDishState. selectDish sets or clears that
 * dish, and updateServingSize changes its ratio. screenState starts from its defaults and is not
 * changed here.
 */
package jp.co.valvilio.health.android.presentation.ui.main.meal.dish.detail

import app.dialog.BaseViewModel
import app.dish.detail.DetailDishDataState
import app.dish.detail.DetailDishViewState
import app.viewdata.DishViewDataModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class DetailDishViewModel: BaseViewModel() {
    private val _screenState =
        MutableStateFlow(DetailDishViewState())
    val screenState get() = _screenState
    private val _selectedDishState =
        MutableStateFlow(DetailDishDataState())
    val selectedDishState get() = _selectedDishState

    fun updateServingSize(servingSize: Double) {
        _selectedDishState.update {
            // With no dish selected, it.dish is null, so the update leaves dish null and the
            // serving size is dropped.
            it.copy(dish = it.dish?.copy(ratio = servingSize))
        }
    }

    fun selectDish(dish: DishViewDataModel?) {
        _selectedDishState.update {
            it.copy(dish =  dish)
        }
    }
}
