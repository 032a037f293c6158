/*
 * Makes sure an auth session exists: when getSession returns null it creates one, and if creation
 * fails it posts a logout event on the view model.
 */
package mypage

import jp.co.valvilio.health.android.presentation.ui.main.mypage.MyPageViewModel
import app.util.postUnitValue

class LoadUserInfoIfMissing(
    private val viewModel: MyPageViewModel
) {
    suspend operator fun invoke() {
        if (viewModel.authHelper
                .getSession() == null
        ) {
            val fetch = viewModel.authHelper
                .createSession()
            if (fetch.isFailure) {
                viewModel.logoutEvent.postUnitValue()
            }
        }
    }
}
