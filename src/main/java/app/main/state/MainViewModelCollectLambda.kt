/*
 * Loads the current user's info into the view model's state. On an error, the loading flag is
 * cleared and the mapped API error is stored. Each UserInfo is turned into view data by
 * ResultMappingCollector, then the loading flag is cleared and the state is stored.
 */
package app.main.state

import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * ラムダの代替クラス
 * ユーザー情報を取得して状態に反映する
 */
class MainViewModelCollectLambda(val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.getCurrentUserInfoUseCase.execute(null).catch { e ->
            viewModel.statusState.update {
                it.copy(isLoading = false, exception = e.toApiError())
            }
        }.collect(ResultMappingCollector(FlowCollector {
            viewModel.statusState.update { user ->
                user.copy(isLoading = false)
            }
            viewModel.userInfoState.value = MainUserInfoState(it)
        }, viewModel))
    }
}
