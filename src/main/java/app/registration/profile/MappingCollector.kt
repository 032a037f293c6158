/*
 * Adapter collector: each UserInfo it receives is converted by the view model's userInfoMapper and
 * forwarded to the wrapped collector, so downstream code sees only view data.
 */
package app.registration.profile

import app.health.model.UserInfo
import app.viewdata.UserInfoViewDataModel
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationViewModel
import kotlinx.coroutines.flow.FlowCollector

// Maps from UserInfo to UserInfoViewDataModel
class MappingCollector(
        private val collector: FlowCollector<UserInfoViewDataModel>,
        private val viewModel: ProfileRegistrationViewModel
): FlowCollector<UserInfo> {
    override suspend fun emit(value: UserInfo) {
        collector.emit(viewModel.userInfoMapper.toViewDataModel(value))
    }
}
