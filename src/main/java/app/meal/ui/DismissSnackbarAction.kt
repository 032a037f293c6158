/*
 * Function object that dismisses whichever Snackbar it is given.
 */
package app.meal.ui

import com.google.android.material.snackbar.Snackbar

object DismissSnackbarAction : (Snackbar) -> Unit {
    override fun invoke(snackbar: Snackbar) {
        snackbar.dismiss()
    }
}
