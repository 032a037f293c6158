/*
 * Submits the profile fields captured at construction through the view model's registration use
 * case and reflects progress in the view model's UI state flow. Invoking it sets loading, builds
 * the use case parameters from the stored values, then collects the returned flow: an upstream
 * error clears loading and records a coded error, while each emitted value clears loading and sets
 * a redirect.
 */
package app.registration.profile

import app.error.toApiError
import app.error.ApiError.CodeError
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import health.profile.UpdateProfileUseCase
import net.dorveza.Redirect
import app.viewdata.EmailPermissionViewDataModel

class ProfileRegistrationSubmit(
    private val viewModel: ProfileRegistrationViewModel,
    private val name: String?,
    private val sex: String?,
    private val height: Float?,
    private val weight: Float?,
    private val birthday: String?,
    private val purposeOfUse: String?,
    private val dailyPattern: String?,
    private val emailPermissions: EmailPermissionViewDataModel?
) {
    suspend operator fun invoke() {
        with(viewModel.uiState) {
            // Loading is raised before the request starts.
            update { it.copy(isLoading = true) }
            val params = UpdateProfileUseCase.Params(
                name = name,
                sex = sex,
                height = height,
                weight = weight,
                birthday = birthday,
                purposeOfUse = purposeOfUse,
                dailyPattern = dailyPattern,
                emailPermissions = emailPermissions
            )
            // Errors raised while the flow is produced are turned into an API error whose message,
            // or an empty string when absent, becomes the text of the fixed-code error.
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
