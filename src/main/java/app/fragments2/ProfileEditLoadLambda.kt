/*
 * Loads the current user for profile editing. It marks the state as loading, then runs the use
 * case's flow and maps each emitted UserInfo to view data. For each result it clears loading and
 * publishes the result as a boxed save event. A failure also ends loading, but stores an error
 * instead.
 */
package app.fragments2

import app.error.toApiError

import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.edit.ProfileEditViewModel

import app.error.ApiError
import app.dialog.Box
import app.viewdata.UserInfoViewDataModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class ProfileEditLoadLambda(private val viewModel: ProfileEditViewModel) {

    suspend operator fun invoke() {
        viewModel.profileEditState.update {
            it.copy(isLoading = true)
        }
        viewModel.getCurrentUserInfoUseCase(null)
            .catch { throwable ->
                viewModel.profileEditState.update {
                    // Falls back to an empty message when the converted error carries none.
                    val message = throwable.toApiError().message ?: ""
                    // Code 601 is the value the error dialog listener checks before navigating
                    // back.
                    val result = ApiError.ErrorResult(message, 601)
                    it.copy(isLoading = false, exception = result)
                }
            }
            .collect(
                ProfileEditMappingCollector(object : FlowCollector<UserInfoViewDataModel> {
                    override suspend fun emit(value: UserInfoViewDataModel) {
                        viewModel.profileEditState.update {
                            it.copy(isLoading = false)
                        }
                        viewModel.profileSaveEvent.value = Box(value)
                    }

                }, viewModel)
            )
    }

}
