// Stand-in for the in-app messaging SDK's check whether the RMC SDK may configure it: this stand-in
// always allows it.
package app.net

import android.content.Context

object ContextUtils {
    fun isRmcAllowed(context: Context): Boolean = true
}
