package healthcheck2

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.error.toApiError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.dorveza.Redirect

class SubmitClickListener(private val fragment: HealthCheckRegisterDataFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        val model = fragment.getViewModel()
        // The request runs in viewModelScope, so it is cancelled when the view model is cleared,
        // not when the dialog closes.
        model.viewModelScope.launch {
            // Each emitted value sets a redirect. A failure sets only exception and leaves
            // redirect unchanged.
            model.repository.registerData(null)
                .catch { e -> model.viewState.update { it.copy(exception = e.toApiError()) } }
                .collect { isRegistered ->
                    // The redirect target depends on the registration result
                    if (isRegistered) {
                        model.viewState.update { it.copy(redirect = Redirect(14, null)) }
                    } else {
                        model.viewState.update { it.copy(redirect = Redirect(13, null)) }
                    }
                }
        }
    }
}
