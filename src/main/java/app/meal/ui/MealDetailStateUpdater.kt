package app.meal.ui

import jp.co.valvilio.health.android.presentation.ui.main.meal.mealdetail.MealDetailViewModel
import kotlinx.coroutines.flow.update

/**
 * Utility class to manage the visibility of the loading spinner in the UI.
 */
internal class MealDetailStateUpdater(
    private val viewModel: MealDetailViewModel,
    private val isVisible: Boolean,
) {

    /**
     * Atomically updates the loading state within the view model's flow.
     */
    fun update() {
        // update may rerun this lambda under contention, so keep it free of side effects.
        // exception and other fields are kept as they are.
        viewModel.mealDetailState.update {
            it.copy(isLoading = isVisible)
        }
    }
}
