/*
 * Adapts an untyped flow to a UserInfoViewDataModel collector by converting each value with the
 * view model's userInfoMapper.
 */
package app.main.state

import app.health.model.UserInfo
import app.viewdata.UserInfoViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * ラムダの代替クラス
 * UserInfoを表示用データに変換して流す
 */
class ResultMappingCollector<T>(private val collector: FlowCollector<UserInfoViewDataModel>, val viewModel: MainViewModel) : FlowCollector<T> {
    /**
     * A value that is not a UserInfo throws ClassCastException.
     */
    override suspend fun emit(value: T) = collector.emit(viewModel.userInfoMapper.toViewDataModel(value as UserInfo))
}
