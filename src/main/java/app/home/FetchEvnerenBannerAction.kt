/*
 * Requests a token for the evneren_sdk scope through the fragment's auth helper, then passes it to
 * the main view model's banner setter. The current time in milliseconds, as a string, and the
 * analytics endpoint go with it. A failed exchange leaves the banner untouched.
 */
package app.home

import analytics.AnalyticsProvider
import app.logging.LogHub

class FetchEvnerenBannerAction(
    private val fragment: HomeFragment
) {

    /**
     * Fetch Evneren Banner
     */
    suspend operator fun invoke() {
        LogHub.instance.debug("getEvnerenBanner")
        // Token is requested only for the evneren_sdk scope.
        val accessTokenInfo = fragment.authHelper.exchangeToken(
            "https://api.gateway.example",
            setOf("evneren_sdk")
        )
        if (accessTokenInfo.isSuccess) {
            val evnerenToken = accessTokenInfo.getOrNull()
            // AnalyticsProvider.instance may be null, and then a null endpoint is passed.
            val ssoToken = AnalyticsProvider.instance?.getEndpoint()
            fragment.mainViewModel.setEvnerenBanner(
                System.currentTimeMillis().toString(),
                evnerenToken,
                ssoToken
            )
        }
    }
}
