/*
 * Builds the home screen state for a week as a Flow of Result. All eleven metric lists from Params
 * go unchanged to the repository history query for "week". Each emission of that query is passed
 * to flatMapLatest through a HomeStateFlow built from this use case, and any new history emission
 * cancels the flow started for the previous one. A null Params yields an error flow instead of
 * querying the repository.
 */
package app.home.state

import android.content.Context
import api.response.ChallengeResponse
import api.response.TopDataBannerResponse
import app.data.health.ActiveCaloriesViewModelData
import app.data.health.ActivityDurationViewModelData
import app.data.health.BloodPressureViewModelData
import app.data.health.BMIViewModelData
import app.data.health.BodyFatViewModelData
import app.data.health.DistanceViewDataModel
import app.data.health.HeartRateViewModelData
import app.data.health.HeightViewModelData
import app.data.health.SleepingTimeViewModelData
import app.data.health.StepsViewDataModel
import app.data.health.WeightViewModelData
import app.data.repository.HealthCheckRepository
import app.error.ApiError
import app.flow.catchErrors
import app.flow.errorFlow
import app.health.model.ChallengeCompletedEvent
import app.health.model.GroupBanner
import app.health.model.UserInfo
import app.runa.RunaHelper
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * repository and runaHelper are public properties, unlike in the daily use case, so code that
 * holds this instance, such as the HomeStateFlow created in execute, can read them.
 */
class WeeklyHealthUseCase(
    val repository: HealthCheckRepository,
    val runaHelper: RunaHelper,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<WeeklyHealthUseCase.Params?, WeeklyHealthUseCase.Result>(dispatcher) {

    /**
     * The query is built only when params is non-null, and catchErrors is applied before
     * flatMapLatest, so the HomeStateFlow only sees the history results it lets through.
     */
    override fun execute(params: Params?): Flow<Result> {
        return if (params != null) {
            (
                repository.getHealthCheckHistoryFlow(
                    params.steps,
                    params.distances,
                    params.activeCalories,
                    params.weights,
                    params.heights,
                    params.bodyFats,
                    params.bmi,
                    params.heartRates,
                    params.bloodPressures,
                    params.sleepingTimes,
                    params.activityDurations,
                    "week"
                )
            ).catchErrors().flatMapLatest(HomeStateFlow(this))
        } else {
            // The error text and the -1 code match the daily use case's null-Params path.
            errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
        }
    }

    /**
     * The lists are passed as given, with no wrapping, so an empty list simply means that metric
     * has no data for the week.
     */
    data class Params(
        val steps: List<StepsViewDataModel>,
        val distances: List<DistanceViewDataModel>,
        val activeCalories: List<ActiveCaloriesViewModelData>,
        val weights: List<WeightViewModelData>,
        val heights: List<HeightViewModelData>,
        val bodyFats: List<BodyFatViewModelData>,
        val bmi: List<BMIViewModelData>,
        val heartRates: List<HeartRateViewModelData>,
        val bloodPressures: List<BloodPressureViewModelData>,
        val sleepingTimes: List<SleepingTimeViewModelData>,
        val activityDurations: List<ActivityDurationViewModelData>
    )

    /**
     * Unlike the daily Result, this adds topDataBanner, and all fields default to null.
     */
    data class Result(
        val challengeCompletedEvent: List<ChallengeCompletedEvent>? = null,
        val userInfo: UserInfo? = null,
        val challengeInfo: Pair<ChallengeResponse, Int>? = null,
        val bannerList: List<GroupBanner>? = null,
        val topDataBanner: TopDataBannerResponse? = null
    )
}
