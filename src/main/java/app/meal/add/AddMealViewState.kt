/*
 * Holds the add-meal screen state: a loading flag and an error passed up to Settings2, plus an
 * optional redirect target.
 */
package app.meal.add

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

data class AddMealViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
) : Settings2(isLoading, exception)
