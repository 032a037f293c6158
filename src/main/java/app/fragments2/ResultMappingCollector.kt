/*
 * Adapts a flow of untyped values for a UserInfoViewDataModel collector: each value is cast to
 * UserInfo, mapped by the view model's userInfoMapper and passed on.
 */
package app.fragments2

import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.edit.ProfileEditViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.viewdata.UserInfoViewDataModel
import app.health.model.UserInfo

internal class ResultMappingCollector<T>(
    private val collector: FlowCollector<UserInfoViewDataModel>,
    private val viewModel: ProfileEditViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a UserInfo throws ClassCastException here.
        val mapped = viewModel.userInfoMapper.toViewDataModel(value as UserInfo)
        collector.emit(mapped)
    }
}
