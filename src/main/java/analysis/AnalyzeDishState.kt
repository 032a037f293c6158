package analysis

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

/**
 * isLoading and exception are also handed to Settings2, so both views always agree.
 */
data class AnalyzeDishState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
) : Settings2(
    isLoading = isLoading,
    exception = exception,
) {
    /**
     * The text uses the name AnalyzeDishViewState, not the class name.
     */
    override fun toString(): String {
        return "AnalyzeDishViewState(" +
                "isLoading=$isLoading, " +
                "exception=$exception, " +
                "redirect=$redirect" +
                ")"
    }
}
