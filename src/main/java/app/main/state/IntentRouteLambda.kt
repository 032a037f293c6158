package app.main.state

import android.content.Intent
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import jp.co.valvilio.health.android.presentation.ui.splash.SplashActivity

/**
 * ラムダの代替クラス
 * Intentから表示する画面を決める
 */
class IntentRouteLambda(private val intent: Intent?, val activity: MainActivity, val isNewTask: Boolean) {
    suspend operator fun invoke() {
        if (intent != null && intent.hasExtra("INTENT_KEY")) {
            MainActivity.handleScreenRequest(activity, isNewTask, intent.getStringExtra("INTENT_KEY"))
        } else {
            val data = intent?.dataString
            // With the URI cleared, a later pass over this same intent finds no deep link and
            // yields an empty key.
            intent?.data = null
            val segments = data?.split("://")
            val segment = if (segments != null && segments.isNotEmpty() && segments.first() == activity.getString(R.string.healthcare_scheme)) {
                when (segments.last()) {
                    activity.getString(R.string.show_insurance_host) -> "SHOW_INSURANCE_WEB"
                    activity.getString(R.string.dashboard_screen) -> "SHOW_DASHBOARD_SCREEN"
                    activity.getString(R.string.challenge_screen) -> "SHOW_CHALLENGE_SCREEN"
                    activity.getString(R.string.record_screen) -> "SHOW_RECORD_SCREEN"
                    activity.getString(R.string.meal_screen) -> "SHOW_MEAL_SCREEN"
                    activity.getString(R.string.health_check_screen) -> "SHOW_HEALTH_CHECK_SCREEN"
                    activity.getString(R.string.my_page_screen) -> "SHOW_MY_PAGE_SCREEN"
                    activity.getString(R.string.notification_setting_screen) -> "SHOW_NOTIFICATION_SETTING_SCREEN"
                    activity.getString(R.string.setting_data_linkage) -> "SHOW_SETTING_DATA_LINKAGE_SCREEN"
                    activity.getString(R.string.top_banner_frame) -> "SHOW_TOP_BANNER_FRAME"
                    else -> ""
                }
            } else ""
            // getSession is checked first, so refreshSession runs only when a session exists.
            if (activity.authHelper.getSession() != null && activity.authHelper.refreshSession().isSuccess) {
                MainActivity.handleScreenRequest(activity, isNewTask, segment)
            } else {
                val intent = Intent(activity, SplashActivity::class.java)
                intent.putExtra("INTENT_KEY", segment)
                activity.startActivity(intent)
                // Zero resources turn off the activity switch animation.
                activity.overridePendingTransition(0, 0)
            }
        }
    }
}
