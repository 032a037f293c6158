package jp.co.valvilio.health.android.presentation.ui.splash

/**
 * Redirect codes of the splash screen's state (the Int in its Redirect).
 */
internal object SplashNavs {
    const val STORE_UPDATE = 0
    const val CHALLENGE_SCREEN = 1
    const val EXPLORE_APP_SCREEN = 2
    const val LOGIN_SCREEN = 3
    const val MAIN_SCREEN = 5
    const val CREATE_USER_SCREEN = 6
}
