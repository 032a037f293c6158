/*
 * Loading flag and optional API error, both passed up to Settings2.
 */
package nutrition.detail

import app.dialog.Settings2
import app.error.ApiError

data class DetailNutritionViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
