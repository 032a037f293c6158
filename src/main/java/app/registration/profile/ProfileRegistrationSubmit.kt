package app.registration.profile

import app.error.toApiError
import app.error.ApiError.CodeError
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import health.profile.UpdateProfileUseCase.UpdateProfileParams
import net.dorveza.Redirect
import viewdata.EmailPermissionViewDataModel

class ProfileRegistrationSubmit(
    private val viewModel: ProfileRegistrationViewModel,
    private val firstName: String?,
    private val lastName: String?,
    private val height: Float?,
    private val weight: Float?,
    private val birthDate: String?,
    private val gender: String?,
    private val nickname: String?,
    private val dataSource: EmailPermissionViewDataModel?
) {
    /**
     * All nullable fields are passed through unchanged. Loading is set first and cleared by either
     * the failure branch or the success branch.
     */
    suspend operator fun invoke() {
        with(viewModel._uiState) {
            update { it.copy(isLoading = true) }
            val params = UpdateProfileParams(
                firstName = firstName,
                lastName = lastName,
                height = height,
                weight = weight,
                birthDate = birthDate,
                gender = gender,
                nickname = nickname,
                dataSource = dataSource
            )
            // catch only sees failures from the use case flow; an exception thrown inside collect
            // is not caught here.
            viewModel.registerCurrentUserInfoUseCase.invoke(params)
                .catch { e ->
                    val returnThrowable = e.toApiError()
                    update {
                        it.copy(
                            isLoading = false,
                            exception = CodeError(
                                603,
                                returnThrowable.message ?: ""
                            )
                        )
                    }
                }
                .collect {
                    // Runs once per emitted value. If the flow completes without emitting,
                    // isLoading stays true.
                    update {
                        it.copy(
                            isLoading = false,
                            redirect = Redirect(5, null)
                        )
                    }
                }
        }
    }
}
