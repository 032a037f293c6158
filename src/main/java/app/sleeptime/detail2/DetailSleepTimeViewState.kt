package app.sleeptime.detail2

import app.error.ApiError
import app.dialog.Settings2

/**
 * 详情页视图状态
 * @property isLoading Boolean
 * @property exception ApiError?
 */
data class DetailSleepTimeViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
