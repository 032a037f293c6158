/*
 * Lets a view-data collector accept UserInfo by converting each emitted value with the view
 * model's userInfoMapper before passing it on.
 */
package app.login

import app.health.model.UserInfo
import app.viewdata.UserInfoViewDataModel
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenViewModel
import kotlinx.coroutines.flow.FlowCollector

class StateMappingCollector(
    private val collector: FlowCollector<UserInfoViewDataModel>,
    private val model: LoginRakutenViewModel
) : FlowCollector<UserInfo> {

    override suspend fun emit(value: UserInfo) {
        val userInfoData = model.userInfoMapper.toViewDataModel(value)
        collector.emit(userInfoData)
    }
}
