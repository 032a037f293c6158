/*
 * Submits the profile edit form: marks the view model's profileEditState as loading, runs
 * updateCurrentUserInfoUseCase with the three field values, and writes the outcome back into the
 * same state. Each state change is a compareAndSet retry loop, so a concurrent change is re-read
 * rather than overwritten. A use case error ends loading and stores an ApiError.CodeError; each
 * emitted value is mapped by ResultMappingCollector and stored as a Redirect.
 */
package app.fragments2

import app.error.ApiError
import app.health.model.UserInfo
import app.viewdata.UserInfoViewDataModel
import app.error.toApiError
import health.profile.UpdateProfileWithDefaultsUseCase
import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.edit.ProfileEditViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import net.dorveza.Redirect

class ProfileEditSubmit(
    private val viewModel: ProfileEditViewModel,
    private val fieldOne: String,
    private val fieldTwo: String,
    private val fieldThree: String
) {
    suspend operator fun invoke() {

        val state: MutableStateFlow<ProfileEditViewState> = viewModel.profileEditState

        // The loop repeats only while setting isLoading loses a race; after one collect it breaks,
        // so the use case runs once per call.
        while (true) {
            val current = state.value

            if (!state.compareAndSet(current, current.copy(isLoading = true))) {
                continue
            }

            val params = UpdateProfileWithDefaultsUseCase.Params(
                name = fieldOne,
                purposeOfUse = fieldTwo,
                dailyPattern = fieldThree
            )

            viewModel.updateCurrentUserInfoUseCase(params)
                .catch { throwable ->

                    val error = throwable.toApiError()

                    while (true) {
                        val latest = state.value

                        if (!state.compareAndSet(
                                latest,
                                latest.copy(
                                    isLoading = false,
                                    exception = ApiError.CodeError(602, error.message ?: "")
                                )
                            )
                        ) {
                            continue
                        }
                        break
                    }
                }
                .collect(
                    ResultMappingCollector<Any?>(
                        FlowCollector<UserInfoViewDataModel> { userInfo ->
                            while (true) {
                                val latest = state.value
                                // Each emitted value replaces any earlier redirect, so the last
                                // emission wins.
                                val redirect: Redirect = Redirect(7, userInfo)
                                if (!state.compareAndSet(latest, latest.copy(isLoading = false, redirect = redirect))) continue
                                break
                            }
                        },
                        viewModel,
                    )
                )
            break
        }

    }
}
