/*
 * Dialog button handler that sends the fragment back with a refresh only when the API error code
 * is HTTP 404. Every other code leaves the fragment where it is.
 */
package dishdetail

import android.content.DialogInterface
import app.error.ApiError
import java.net.HttpURLConnection

class ErrorDialogClickListener(
    private val exception: ApiError,
    private val fragment: MealDetailFragment
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (exception.code == HttpURLConnection.HTTP_NOT_FOUND) {
            fragment.navigateBackWithRefresh()
        }
    }
}
