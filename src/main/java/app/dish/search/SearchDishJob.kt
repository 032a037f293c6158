/*
 * Runs one dish search for a query and writes the outcome into the view model's state flows. It
 * sets selectionState to searching first. An empty query skips the use case and clears the
 * results. Otherwise each result list from searchDishUseCase is mapped to view data by
 * DishMapFlowCollector and merged with the current selections. Upstream errors go to searchState
 * as an ApiError and turn the searching flag off.
 */
package app.dish.search

import app.util.postUnitValue
import app.viewdata.DishViewDataModel
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.search.SearchDishViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class SearchDishJob(private val viewModel: SearchDishViewModel, private val query: String) {
    suspend fun run() {
        viewModel.selectionState.update { it.copy(isSearching = true) }

        if (query.isEmpty()) {
            // Posts an event, then waits EVENT_DELAY_TIME before changing the results.
            viewModel.events.postUnitValue()
            delay(EVENT_DELAY_TIME)

            // An empty query clears the search results
            viewModel.selectionState.update {
                it.copy(isSearching = false, keyword = query, searchDishes = null)
            }
            return
        }

        // catch only handles failures from searchDishUseCase. Failures inside the terminal mapping
        // collector propagate out of run.
        viewModel.searchDishUseCase(query)
            .catch { err ->
                viewModel.searchState.update {
                    // Keeps the current isLoading and replaces any earlier error with the
                    // converted one.
                    SearchDishViewState(
                        isLoading = it.isLoading,
                        exception = err.toApiError()
                    )
                }

                viewModel.selectionState.update { it.copy(isSearching = false) }
            }
            .collect(
                DishMapFlowCollector(
                    collector = object :
                        FlowCollector<List<DishViewDataModel>> {
                        override suspend fun emit(value: List<DishViewDataModel>) {
                            viewModel.events.postUnitValue()
                            delay(EVENT_DELAY_TIME)

                            // Selected amounts come from the current selectionState, so existing
                            // selections carry over onto each new result list.
                            viewModel.selectionState.update {
                                it.copy(
                                    searchDishes = viewModel.withSelectedAmounts(
                                        value,
                                        viewModel.selectionState.value.currentSelectedDishes
                                    ),
                                    keyword = query,
                                    isSearching = false
                                )
                            }
                        }
                    },
                    viewModel = viewModel
                )
            )
    }

    companion object {
        /**
         * Milliseconds, as passed to delay.
         */
        private const val EVENT_DELAY_TIME = 100L
    }
}
