/*
 * Adapts an untyped flow to a typed collector. Each value is cast to UserInfo, mapped by the view
 * model's mapper, and forwarded, so any other value type throws on the cast.
 */
package app.fragments2

import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.edit.ProfileEditViewModel

import app.viewdata.UserInfoViewDataModel
import app.health.model.UserInfo

import kotlinx.coroutines.flow.FlowCollector

class ProfileEditMappingCollector(
    private val collector: FlowCollector<UserInfoViewDataModel>,
    private val viewModel: ProfileEditViewModel
) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        return collector.emit(viewModel.userInfoMapper.toViewDataModel(value as UserInfo))
    }

}
