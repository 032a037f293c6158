package app.auth4

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import selection.BrowserSelection

/** The intents the browser lookup resolves. */
internal object BrowserIntents {
    /** A plain web link: every full browser handles it. */
    val browse: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")).addCategory(Intent.CATEGORY_BROWSABLE)
}

/** Keeps full browsers: activities that view any http and https link, not only some hosts. */
internal object BrowserActivityFilter : (ResolveInfo) -> Boolean {
    override fun invoke(info: ResolveInfo): Boolean {
        val filter = info.filter ?: return false
        return filter.hasAction(Intent.ACTION_VIEW) &&
            filter.hasCategory(Intent.CATEGORY_BROWSABLE) &&
            filter.hasDataScheme("http") && filter.hasDataScheme("https") &&
            filter.countDataAuthorities() == 0
    }
}

internal object BrowserPackageMapper {
    fun map(info: ResolveInfo): String = info.activityInfo.packageName
}

/** Picks installed browser packages and turns them into the selection the sign-in uses. */
internal class BrowserResolver(val packageManager: PackageManager) {

    /** The installed package [packageName], or null when it cannot be read. */
    fun select(packageName: String): PackageInfo? = try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun toBrowser(info: PackageInfo): BrowserSelection = BrowserSelection(info.packageName)
}

/** A selected browser is opened with a custom tab intent (a browser without custom tabs treats it as a plain view). */
internal val BrowserSelection.useCustomTab: Boolean get() = true

/** No installed browser can show the sign-in page. */
class BrowserNotFoundException : AppError("No browser is available for the sign-in", null)
