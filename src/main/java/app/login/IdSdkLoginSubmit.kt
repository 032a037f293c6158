/*
 * Runs one login exchange through the view model's login use case and records the outcome in the
 * shared uiState2, setting isLoading before the call and clearing it on either outcome. A failure
 * posts a logout event and stores the converted API error. Each emitted user info is mapped to
 * view data and stored together with a redirect.
 */
package app.login

import app.util.postUnitValue
import app.error.toApiError
import health.profile.ExchangeTokenUseCase
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import net.dorveza.Redirect

class IdSdkLoginSubmit(
    private val model: LoginRakutenViewModel,
    private val state: String,
    private val idSdkToken: String,
    private val email: String
) {
    suspend operator fun invoke() {
        model.uiState2.update { currentUiState ->
            currentUiState.copy(isLoading = true)
        }

        val param = ExchangeTokenUseCase.Params(state, idSdkToken, email)

        model.loginUseCase.execute(param)
            .catch { e ->
                model.logoutEvents.postUnitValue()
                // The catch operator handles only upstream failures, so an exception thrown inside
                // the collector lambda below is not turned into a logout.
                model.uiState2.update { currentUiState ->
                    currentUiState.copy(isLoading = false, exception = e.toApiError())
                }
            }
            .collect(ResultMappingCollector({ userData ->
                model.uiState2.update { currentUiState ->
                    val redirect = if (userData.hasRequiredFields()) {
                        // Redirect 5 when the mapped user data reports all its required fields,
                        // otherwise redirect 6.
                        Redirect(5, null)
                    } else {
                        Redirect(6, null)
                    }
                    currentUiState.copy(isLoading = false, redirect = redirect, userInfo = userData)
                }
            }, model))
    }

}
