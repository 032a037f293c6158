/*
 * Fetches measurement data through the repository as a Flow of a string paired with a list of data
 * points, using the dispatcher passed to the base class. Params map onto the repository call field
 * by field: timePeriodMillis goes in as interval and bmi as fatPercentage. Each Duration may be
 * null and is forwarded as is.
 */
package fitness

import android.content.Context
import app.error.ApiError
import app.data.repository.FitnessRepository
import app.flow.errorFlow
import app.health.model.AppDataPoint
import app.health.model.Duration
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 計測データ取得処理をするクラス
 * @param fitnessRepository 計測データデータソース
 */
class FitnessDataUseCase(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<FitnessDataUseCase.Params, Pair<String, List<AppDataPoint>>>(dispatcher) {

    /**
     * 実行に必要なパラメーター
     * @property timezone タイムゾーン
     * @property timePeriodMillis せんぱー受信時のタイムスタンプ
     * @property height 身長データ
     * @property weight 体重データ
     * @property bmi BMIデータ
     * @property sleepTime 睡眠時間データ
     */
    data class Params(
        val timezone: String,
        val timePeriodMillis: Long,
        val height: Duration?,
        val weight: Duration?,
        val bmi: Duration?,
        val sleepTime: Duration?
    )

    override fun execute(params: Params?): Flow<Pair<String, List<AppDataPoint>>> {
        /**
         * Inside run, the Params fields are read unqualified, so each named argument takes the
         * matching property of params.
         */
        return params?.run {
            fitnessRepository.getDataTop(
                timezone = timezone,
                interval = timePeriodMillis,
                height = height,
                weight = weight,
                fatPercentage = bmi,
                sleepTime = sleepTime
            )
        } ?: run {
            // Without params, no repository call is made. An error flow carrying the localized
            // unknown-error text and code -1 is returned instead, so collectors still receive a
            // result.
            errorFlow(
                ApiError.ErrorResult(
                    context.getString(R.string.error_unknown),
                    -1
                )
            )
        }
    }
}
