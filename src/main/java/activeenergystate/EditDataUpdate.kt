package activeenergystate

import app.dialog.Settings2
import app.error.ApiError
import app.viewdata.BrimeRiaSummary

/**
 * State of the active energy detail screen: the loaded period's summary, whether a load is
 * running and the last load error.
 */
data class EditDataUpdate(
    override val isLoading: Boolean = false,
    val error: ApiError? = null,
    val summary: BrimeRiaSummary = BrimeRiaSummary()
) : Settings2(isLoading, error)
