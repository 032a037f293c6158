/*
 * Reads this app's own ApplicationInfo, including manifest meta-data, choosing the PackageManager
 * overload by API level.
 */
package analytics

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build

object PackageInfoUtil {
    @JvmStatic
    fun getAppInfo(context: Context): ApplicationInfo {
        // API 33 added the overload that takes an ApplicationInfoFlags object and deprecated the
        // int-flag form, which older devices still need.
        return if (Build.VERSION.SDK_INT >= 33) {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            context.packageManager.getApplicationInfo(
                context.packageName,
                @Suppress("DEPRECATION")
                PackageManager.GET_META_DATA
            )
        }
    }
}
