/*
 * Returns the host activity's default view model factory, or throws NullPointerException with the
 * message when it is null. requireActivity throws first when the fragment is detached.
 */
package ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

fun requireDefaultViewModelFactory(fragment: Fragment, message: String): ViewModelProvider.Factory {
    val factory: ViewModelProvider.Factory? = fragment.requireActivity().defaultViewModelProviderFactory
    return factory ?: throw NullPointerException("$message must not be null")
}
