/*
 * Finishes logout once a Google sign-out task completes. When the task succeeded, a coroutine in
 * the view model's scope marks myPageState loading, refreshes the auth session and, if that works,
 * runs the logout use case with a null argument. Each value that flow emits clears loading and
 * sets a Redirect with code 9. An error thrown by the flow sets an ApiError.ErrorResult with code
 * 601. A failed refresh sets the same code with an empty message and clears loading.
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

class SignInSuccessListener(
    private val fragment: MyPageFragment
) : OnCompleteListener<Void> {
    /**
     * When task.isSuccessful is false nothing is launched and only the logout failure is shown.
     */
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            val viewModel = fragment.getViewModel()
            viewModel.viewModelScope
                .launch {
                    viewModel.myPageState
                        .update {
                            it.copy(isLoading = true)
                        }
                    val refreshResult = viewModel.authHelper
                        .refreshSession()
                    // The session is refreshed, not revoked, before logout, and a failed refresh
                    // means the logout use case is never called.
                    if (refreshResult.isSuccess) {
                        viewModel.logoutUserUseCase
                            .execute(null)
                            .catch { error ->
                                val mapped = error.toApiError()
                                // Only the error is set here; the loading flag keeps its value
                                viewModel.myPageState
                                    .update {
                                        // Because isLoading is still true from the start of the
                                        // coroutine, the resulting state is both loading and in
                                        // error, and a null message is stored as an empty string.
                                        it.copy(
                                            exception = ApiError.ErrorResult(
                                                mapped.message ?: "",
                                                601
                                            )
                                        )
                                    }
                            }
                            .collect {
                                // This runs for each emission. If the flow completes without
                                // emitting, no redirect is set and isLoading stays true.
                                viewModel.myPageState
                                    .update {
                                        it.copy(
                                            isLoading = false,
                                            redirect = Redirect(
                                                9,
                                                null
                                            )
                                        )
                                    }
                            }
                    } else {
                        // The failed-refresh branch reports code 601 with an empty message and
                        // clears loading.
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
