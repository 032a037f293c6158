/*
 * Submits a login exchange through the view model's login use case and maps each emitted user info
 * to view data through StateMappingCollector. Failures are split by HTTP status: a 400 only posts
 * a login event, while any other error posts a logout event, clears loading and stores the error.
 * Success clears loading and stores the user data with a chosen redirect.
 */
package app.login

import app.util.postUnitValue
import app.error.toApiError
import health.profile.ExchangeTokenUseCase
import java.net.HttpURLConnection
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import net.dorveza.Redirect

class LoginSubmit(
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
                val error = e.toApiError()
                // Only the else branch touches uiState2, so an error with code 400 posts
                // loginEvents and leaves isLoading true with no exception stored.
                if(error.code == HttpURLConnection.HTTP_BAD_REQUEST){
                    model.loginEvents.postUnitValue()
                } else {
                    model.logoutEvents.postUnitValue()
                    model.uiState2.update { currentUiState ->
                        currentUiState.copy(isLoading = false, exception = error)
                    }
                }
            }
            .collect(StateMappingCollector({ userData ->
                model.uiState2.update { currentUiState ->
                    val redirect = if (userData.hasRequiredFields()) {
                        // The redirect depends only on hasRequiredFields: 5 when it is true, 6
                        // when it is false.
                        Redirect(5, null)
                    } else {
                        Redirect(6, null)
                    }
                    currentUiState.copy(isLoading = false, redirect = redirect, userInfo = userData)
                }
            }, model))
    }

}
