package analysis

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

/**
 * isLoading and exception also feed Settings2 as enabled and callback, so both views always agree.
 */
data class AnalyzeDishState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
) : Settings2(
    enabled = isLoading,
    callback = exception,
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
