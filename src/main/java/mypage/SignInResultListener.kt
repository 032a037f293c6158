/*
 * Continues logout after a Google sign-out task completes. On success, a coroutine in the view
 * model's scope marks myPageState loading, revokes the auth session and then runs the logout use
 * case. Each emission of that flow clears loading and sets a Redirect with code 3. An error from
 * the flow, or a failed revocation, clears loading and sets an ApiError.ErrorResult with code 601.
 * Every change goes through update, which applies each copy atomically to the current state value.
 */
package mypage

import app.error.toApiError
import androidx.lifecycle.viewModelScope
import app.error.ApiError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.dorveza.Redirect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

class SignInResultListener(
    private val fragment: MyPageFragment
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // When task.isSuccessful is false nothing is launched and only the logout failure is shown.
        if (task.isSuccessful) {
            val viewModel = fragment.getViewModel()
            viewModel.viewModelScope
                .launch {
                    // Loading is set before any auth call, so the state reports loading for the
                    // whole revoke and logout sequence.
                    viewModel.myPageState
                        .update {
                            it.copy(isLoading = true)
                        }
                    // Logout ends the ID session: revokeSession refreshes it first and then revokes
                    // it, so the login screen that follows starts a new sign-in.
                    val refreshResult = viewModel.authHelper
                        .revokeSession()
                    // A failed revocation skips the logout use case entirely and reports the error
                    // with an empty message.
                    if (refreshResult.isSuccess) {
                        viewModel.logoutUserUseCase
                            .execute(null)
                            .catch { error ->
                                val mapped = error.toApiError()
                                // The mapped error's message becomes the ErrorResult text, and a
                                // null message is stored as an empty string.
                                viewModel.myPageState
                                    .update {
                                        it.copy(
                                            isLoading = false, exception = ApiError.ErrorResult(
                                                mapped.message ?: "",
                                                601
                                            )
                                        )
                                    }
                            }
                            .collect {
                                // This runs once per emitted value. If the flow completes without
                                // emitting, no redirect is set and isLoading stays true.
                                viewModel.myPageState
                                    .update {
                                        it.copy(
                                            isLoading = false,
                                            redirect = Redirect(
                                                3,
                                                null
                                            )
                                        )
                                    }
                            }
                    } else {
                        viewModel.myPageState
                            .update {
                                it.copy(
                                    isLoading = false, exception = ApiError.ErrorResult(
                                        "",
                                        601
                                    )
                                )
                            }
                    }
                }
        } else {
            fragment.showLogoutFailure()
        }
    }
}
