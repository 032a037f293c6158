/*
 * Builds a LoginContext from stored preferences, the shared DishDetailState, the session's app
 * state, the app context and region holders and, when allowed, the device's last known location.
 * Each collect call reads everything fresh. The only thing it writes back is the location stored
 * on the helper's userLocation.
 */
package analytics

import android.app.Activity
import android.location.Location
import identity.AppContextHolder
import region.RegionHolder
import java.util.Date

internal class StateCollector(private val owner: DishDetailState) {
    fun collect(): LoginContext {
        val state = owner
        val session = state.session
        val appState = session.appState
        val prefs = state.externalInfoStore.prefs

        val loginContext = LoginContext()

        val loginMethodStr = prefs.getString("loginMethod", null)
        // valueOf throws IllegalArgumentException when the stored string names no constant, so an
        // unknown stored value makes collect fail.
        loginContext.loginType = loginMethodStr?.let { LoginContext.LoginMethod.valueOf(it) }

        val scopeStr = prefs.getString("logoutMethod", null)
        loginContext.scope = scopeStr?.let { LoginContext.Scope2.valueOf(it) }

        // broadcastedUserId is used only when userId is absent or empty, and an empty result is
        // stored as null.
        var email = prefs.getString("userId", "")
        if (email == null || email.isEmpty()) {
            email = prefs.getString("broadcastedUserId", "")
        }
        loginContext.email = email?.takeIf { it.isNotEmpty() }

        prefs.getBoolean("isLoggedIn", false)

        loginContext.accessToken = state.advertisingId

        loginContext.locale = state.locale
        loginContext.createdAt = state.createdAt

        val appContext = AppContextHolder.instance
        loginContext.phoneNumber = appContext?.userId?.takeIf { it.isNotEmpty() }

        loginContext.refreshToken = state.appSetId

        val lastLocation: Location?
        if (state.locationEnabled && session.useLocation) {
            val helper = state.locationHelper.value
            helper.refresh()
            val locationManager = helper.locationManager
            val coarsePerm = helper.coarsePermission
            // The lookup goes ahead when coarsePermission is 0 and the network provider is
            // enabled, or finePermission is 0 and the passive provider is enabled. A null
            // locationManager counts as a disabled provider.
            val canUseNetwork = coarsePerm == 0 &&
                locationManager?.isProviderEnabled("network") == true

            if (canUseNetwork || helper.finePermission == 0 &&
                locationManager?.isProviderEnabled("passive") == true
            ) {
                val helper2 = state.locationHelper.value
                helper2.refresh()
                val fine = helper2.finePermission
                val userLocation = helper2.userLocation
                val log = helper2.logger
                var passiveLocation: Location? = null
                if (fine == 0) {
                    passiveLocation = helper2.lastKnownLocation("passive")
                    userLocation.location = passiveLocation
                } else {
                    log.debug("Application does not have ACCESS_FINE_LOCATION permission")
                }
                val coarse = helper2.coarsePermission
                if (coarse == 0) {
                    // Fall back to the network fix when the passive one is missing or older than an hour
                    if (passiveLocation == null ||
                        passiveLocation.time < Date().time - 60 * 60 * 1000.toLong()
                    ) {
                        // For example, a passive fix 90 minutes old is older than 3,600,000 ms, so
                        // the network result replaces it, even if that result is null.
                        userLocation.location = helper2.lastKnownLocation("network")
                    }
                } else {
                    log.debug("Application does not have ACCESS_COARSE_LOCATION permission")
                }
                // If neither permission is 0 after the second refresh, whatever userLocation
                // already held is returned.
                lastLocation = userLocation.location
            } else {
                lastLocation = null
            }
        } else {
            lastLocation = null
        }
        loginContext.lastLocation = lastLocation

        val regionStr = RegionHolder.instance.region()
        loginContext.region = regionStr ?: ""

        loginContext.deviceId = appState.deviceId
        loginContext.retryCount = appState.retryCount
        loginContext.lastUpdated = appState.lastUpdated
        loginContext.expiresAt = appState.expiresAt
        loginContext.lastSeen = appState.lastSeen
        loginContext.activityRef = appState.activityRef
        loginContext.sessionId = ""

        val ref = loginContext.activityRef
        // With no reference, or a reference whose get returns null, the launch is counted as
        // internal.
        val activity: Activity? = ref?.get()

        // A MAIN intent aimed at an activity other than the launcher counts as an external launch
        var isExternal = false
        if (activity != null) {
            val activityIntent = activity.intent
            if (activityIntent != null) {
                val launcherClass = session.launcherActivity
                val component = activityIntent.component
                val intentClass = component?.className ?: ""
                // For example, a MAIN intent whose component class differs from
                // session.launcherActivity gives external. The same intent aimed at the launcher
                // class, or one with no component, gives internal.
                if (intentClass.isNotEmpty() &&
                    launcherClass != intentClass &&
                    activityIntent.action == "android.intent.action.MAIN"
                ) {
                    isExternal = true
                }
            }
        }
        loginContext.sessionId = if (isExternal) "external" else "internal"

        loginContext.clientId = prefs.getString("easyId", null)

        return loginContext
    }
}
