/*
 * Loads sleep-time points for a time range and passes them through a two-stage collector chain
 * into the view model's state. SleepTimeMapper turns the raw points into grouped records, then
 * SleepDataCollector clears the loading flag and stores the records in listState.
 */
package app.sleeptime.detail2

import app.sleep.usecase.GetSleepTimes
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.detail.DetailSleepTimeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * 根据请求参数加载睡眠时长数据
 * @param startTime Long 开始时间
 * @param endTime Long 结束时间
 * @param timezone String 时区
 * @param groupSize Int 分组大小
 * @param timePeriodType String
 */
internal suspend fun DetailSleepTimeViewModel.loadSleepTimeCoroutine(
    startTime: Long,
    endTime: Long,
    timezone: String,
    groupSize: Int,
    timePeriodType: String
) {
    // The timezone goes only to the use case. On failure the error is stored first, and then an
    // empty list is emitted so that both collectors still run. The stored exception is kept, and
    // listState gets whatever the mapper builds from no points.
    getSleepTimesUseCase(GetSleepTimes.Params(startTime, endTime, timezone))
        //异常回调
        .catch { throwable ->
            detailState.update {
                DetailSleepTimeViewState(
                    isLoading = false,
                    exception = throwable.toApiError()
                )
            }
            //走空值
            emit(listOf())
        }
        //先映射为数据集，再更新状态
        .collect(
            SleepTimeMapper(
                SleepDataCollector(this),
                this,
                startTime,
                endTime,
                groupSize,
                timePeriodType
            )
        )
}
