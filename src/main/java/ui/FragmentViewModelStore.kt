/*
 * Returns the host activity's default view model creation extras, throwing NullPointerException
 * with the message when null. requireActivity throws if detached.
 */
package ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

fun requireViewModelStore(fragment: Fragment, message: String): CreationExtras {
    val extras: CreationExtras? = fragment.requireActivity().defaultViewModelCreationExtras
    return extras ?: throw NullPointerException("$message must not be null")
}
