/*
 * Drives a dish search screen. loadDishes fetches recent dishes, passes them through
 * DishMapCollector and stores them with amounts taken from the current selection. Load failures go
 * to searchState.exception. onDishSelected merges a pick into the selection and mirrors it into
 * the recent and search lists. Loading reads the selection only when results arrive, so a
 * selection set earlier through setCurrentSelectedDishes is carried into recentlyDishes.
 */
package jp.co.valvilio.health.android.presentation.ui.main.meal.dish.search

import androidx.lifecycle.MutableLiveData
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import app.dish.search.DishMapCollector
import app.dish.search.SearchDishDataState
import app.dish.search.SearchDishDishState
import app.dish.search.SearchDishViewState
import app.nutrition.NutritionMapper
import app.util.postUnitValue
import app.viewdata.DishViewDataModel
import app.error.ApiError
import app.error.toApiError
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import meal.usecase.GetRecentlyDishesUseCase
import meal.usecase.SearchDishUseCase

class SearchDishViewModel(
    private val getRecentlyDishesUseCase: GetRecentlyDishesUseCase,
    val searchDishUseCase: SearchDishUseCase,
    val dishMapper: NutritionMapper
) : BaseViewModel(searchDishUseCase) {
    private val _searchState = MutableStateFlow(SearchDishViewState())
    val searchState get() = _searchState
    private val _loadingState = MutableStateFlow(SearchDishDataState())
    val loadingState get() = _loadingState
    private val _selectionState = MutableStateFlow(SearchDishDishState())
    val selectionState get() = _selectionState
    val events = MutableLiveData<Box<Unit>>()

    /**
     * Any event, null included, swaps searchState for a fresh default; selection and loading state
     * are untouched.
     */
    override fun handleEvent(event: Settings2?) {
        _searchState.update {
            SearchDishViewState()
        }
    }

    /**
     * Passing null clears the stored error.
     */
    fun setError(error: ApiError?) {
        _searchState.update { it.copy(exception = error) }
    }

    /**
     * This never deselects. A dish already in the list only takes the new ratio. A new dish is
     * appended and sets the loading state. The same ratio and isSelected are mirrored into
     * recentlyDishes and searchDishes wherever the calomealId appears.
     */
    fun onDishSelected(dish: DishViewDataModel) {
        // Changes are made on copies of the current lists and stored in one update, so the
        // previous state value is never mutated.
        val list = _selectionState.value.currentSelectedDishes.toMutableList()
        val data = _selectionState.value.recentlyDishes?.toMutableList()
        val data2 = _selectionState.value.searchDishes?.toMutableList()
        val index = list.indexOfFirst { it.calomealId == dish.calomealId }
        val indexData = data?.indexOfFirst { it.calomealId == dish.calomealId }
        // When a list is null its index stays null, the list is skipped, and it is stored back as
        // null.
        val indexData2 = data2?.indexOfFirst { it.calomealId == dish.calomealId }
        if (index > -1) {
            list[index] = list[index].copy(ratio = dish.getRatio(), isSelected = true)
        } else {
            // The loading flag is raised only when a new dish is appended, not when the ratio of a
            // selected dish changes.
            _loadingState.update {
                SearchDishDataState(true)
            }
            list.add(dish.copy(isSelected = true))
        }
        if (data != null && indexData != null && indexData > -1) data[indexData] =
            data[indexData].copy(ratio = dish.getRatio(), isSelected = true)
        if (data2 != null && indexData2 != null && indexData2 > -1) data2[indexData2] =
            data2[indexData2].copy(ratio = dish.getRatio(), isSelected = true)
        _selectionState.update {
            it.copy(
                currentSelectedDishes = list,
                recentlyDishes = data,
                searchDishes = data2
            )
        }
    }

    /**
     * Returns the launched Job. isSearching stays true until either a result list or an error
     * arrives.
     */
    fun loadDishes() = viewModelScope.launch {
        _selectionState.update { it.copy(isSearching = true) }
        getRecentlyDishesUseCase(null)
            .catch { error ->
                _searchState.update { state ->
                    state.copy(exception = error.toApiError())
                }
                // After an error, recentlyDishes keeps its previous value and only the searching
                // flag is cleared.
                _selectionState.update { searchDishState ->
                    searchDishState.copy(isSearching = false)
                }
            }
            .collect(DishMapCollector(FlowCollector<List<DishViewDataModel>> { dishesList ->
                events.postUnitValue()
                // Observers of events are notified 100 ms before recentlyDishes holds the new
                // list.
                delay(100)
                // The selection is read at this moment, not when the load started, so dishes
                // picked during the load still get their amounts.
                _selectionState.update { searchDishState ->
                    searchDishState.copy(recentlyDishes = withSelectedAmounts(dishesList, _selectionState.value.currentSelectedDishes), isSearching = false)
                }
            }, this@SearchDishViewModel))
    }

    // Takes ratio and selection over from dishes that are already selected; others get 100.0 and stay unselected.
    fun withSelectedAmounts(
        dishes: List<DishViewDataModel>,
        preselectedDishes: List<DishViewDataModel>
    ): ArrayList<DishViewDataModel> {
        // For example, a dish preselected with ratio 50.0 keeps 50.0 and isSelected true. An
        // unmatched dish gets 100.0 and false. Source order is kept.
        return dishes.map { dish ->
            val matched = preselectedDishes.firstOrNull { it.calomealId == dish.calomealId }
            // If the same calomealId appears more than once among the preselected dishes,
            // firstOrNull takes the first match.
            dish.copy(
                ratio = matched?.getRatio() ?: 100.0,
                isSelected = matched != null
            )
        }.toCollection(ArrayList(dishes.size))
    }

    /**
     * Replaces the whole selection. The isSelected flags and ratios in recentlyDishes are not
     * recomputed until the next loadDishes, and those in searchDishes are not recomputed here.
     */
    fun setCurrentSelectedDishes(currentSelectedDishes: ArrayList<DishViewDataModel>) {
        _selectionState.update {
            it.copy(currentSelectedDishes = currentSelectedDishes)
        }
    }
}
