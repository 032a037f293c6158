/*
 * Holds the nutrition detail screen's state. setNutritionDetail wraps a dish in a new
 * DetailNutritionDataState, while nutritionState keeps its default here.
 */
package jp.co.valvilio.health.android.presentation.ui.main.meal.nutrition

import app.dialog.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import nutrition.detail.DetailNutritionDataState
import nutrition.detail.DetailNutritionViewState
import app.viewdata.DishViewDataModel

class DetailNutritionViewModel : BaseViewModel() {

    val nutritionState: MutableStateFlow<DetailNutritionViewState> =
        MutableStateFlow(DetailNutritionViewState())
    val detailNutritionState: MutableStateFlow<DetailNutritionDataState> =
        MutableStateFlow(DetailNutritionDataState(null))

    fun setNutritionDetail(dishViewDataModel: DishViewDataModel?) {
        // The previous state is ignored: each call replaces it wholesale, and passing null clears
        // the dish.
        detailNutritionState.update { state ->
            val updatedState = DetailNutritionDataState(dishViewDataModel)
            updatedState
        }
    }

}
