/*
 * Fetches home popups for the query, maps each response through HomeMappingCollector and posts
 * each result to eventLiveData wrapped in Box.
 */
package app.home

import app.dialog.Box
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

internal suspend fun homeLoadCoroutine(viewModel: HomeViewModel, queryParams: String) {
    viewModel.getHomePopupsUseCase(queryParams)
        .catch { throwable ->
            viewModel.homeState.update {
                // Upstream failures end loading and record the converted error in state rather
                // than propagating.
                it.copy(isLoading = false, exception = throwable.toApiError())
            }
        }
        .collect(HomeMappingCollector(FlowCollector { viewModel.eventLiveData.postValue(Box(it)) }, viewModel))
}
