package app.main.state

import analytics.AnalyticsProvider
import analytics.EventFilter2
import app.logging.LogHub
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity

/**
 * ラムダの代替クラス
 * Pitariバナーの取得
 */
class EvnerenBannerLambda(val activity: MainActivity) {
    /**
     * A client id scoped to evneren_sdk is requested; if the request fails, no banner is loaded.
     */
    suspend operator fun invoke() {
        LogHub.instance.info("getEvnerenBanner")
        activity.authHelper.exchangeToken("https://prod.api-catalogue.gateway-api.example", setOf("evneren_sdk")).onSuccess { clientId ->
            if (AnalyticsProvider.instance == null) {
                // 参照してクラスを初期化させる
                EventFilter2.provider
            }
            // The current time in milliseconds is sent as a string, and the endpoint is null when
            // no provider exists.
            activity.viewModel.loadEvnerenBanner(
                System.currentTimeMillis().toString(),
                clientId,
                AnalyticsProvider.instance?.endpoint
            )
        }
    }
}
