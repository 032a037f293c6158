/*
 * Handles each successful search result. The list is wrapped in a Box and posted to
 * recentDishesEvent, and then addMealState ends loading and is given Redirect(-1, true).
 */
package app.meal.add

import app.dialog.Box
import net.dorveza.Redirect
import jp.co.valvilio.health.android.presentation.ui.main.meal.add.AddMealViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.health.model.TrackingUser

class AddMealSearchResultCollector(
    private val viewModel: AddMealViewModel,
) : FlowCollector<List<TrackingUser>> {
    override suspend fun emit(value: List<TrackingUser>) {
        viewModel.recentDishesEvent.postValue(Box(value))
        viewModel.addMealState.update {
            it.copy(
                isLoading = false,
                redirect = Redirect(-1, true),
            )
        }
    }
}
