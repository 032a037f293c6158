/*
 * Builds the home screen state for a single day as a Flow of Result. The day's steps, distance and
 * active calories go to the repository history query for "day", whose completed-challenge events
 * then decide whether challenge info is loaded, based on the 5000-step threshold. Each later stage
 * copies the earlier fields forward and adds current user info and the banner list. Because every
 * stage uses flatMapLatest, a new upstream emission cancels the inner flow started for the
 * previous one. A null Params skips the repository and yields an error flow.
 */
package app.home.state

import android.content.Context
import api.response.ChallengeResponse
import app.data.health.ActiveCaloriesViewModelData
import app.data.health.DistanceViewDataModel
import app.data.health.StepsViewDataModel
import app.data.repository.HealthCheckRepository
import app.error.ApiError
import app.flow.catchErrors
import app.flow.errorFlow
import app.flow.singleValueFlow
import app.health.model.ChallengeCompletedEvent
import app.health.model.GroupBanner
import app.health.model.UserInfo
import app.runa.RunaHelper
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class DailyHealthUseCase(
    private val repository: HealthCheckRepository,
    private val runaHelper: RunaHelper,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<DailyHealthUseCase.Params?, DailyHealthUseCase.Result>(dispatcher) {

    override fun execute(params: Params?): Flow<Result> {
        // Each present reading is wrapped in a one-element list and each missing one becomes an
        // empty list, so the history query always runs; the other eight metric slots are always
        // empty for the daily view.
        return if (params != null) {
            (
                repository.getHealthCheckHistoryFlow(
                    if (params.steps != null) listOf(params.steps) else emptyList(),
                    if (params.distances != null) listOf(params.distances) else emptyList(),
                    if (params.activeCalories != null) listOf(
                        params.activeCalories
                    ) else emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    "day"
                )
            ).catchErrors().flatMapLatest { part1 ->
                val isOverAchieveChallenge = (params.steps?.sum()?.toInt() ?: 0) >= 5000
                // Challenge info is only loaded when 5000 steps are reached and the challenge is not yet completed
                if (params.isStep5000ChallengeCompleted || !isOverAchieveChallenge) {
                    // For example, a step sum of 4999 stays on this branch whatever the completed
                    // flag is, and so does any sum once isStep5000ChallengeCompleted is true;
                    // challengeInfo is then left null.
                    singleValueFlow(
                        Result(
                            challengeCompletedEvent = if (part1.isPresent) part1.get() else null,
                        )
                    )
                } else {
                    (
                        repository.getUserInfoProvider()
                    ).catchErrors().map {
                        // One Result is produced for every emission of the user info provider, and
                        // an absent value leaves challengeInfo null rather than failing.
                        Result(
                            challengeCompletedEvent = if (part1.isPresent) part1.get() else null,
                            challengeInfo = if (it.isPresent) it.get() else null,
                        )
                    }
                }
            }.flatMapLatest { part2Data ->
                combine(
                    (
                        repository.getCurrentUserInfo()
                    ).catchErrors(),
                    (
                        repository.banners
                    ).catchErrors(),
                    transform = { userInfoResult, bannerList ->
                        if (bannerList.isPresent) {
                            // This runs each time combine emits, which happens after both sources
                            // have emitted once and then whenever either emits again; it sets
                            // runaBanners on the banner objects themselves.
                            bannerList.get().forEach {
                                if (it.type == "runa") {
                                    it.runaBanners = runaHelper.getRunaBanners()
                                }
                            }
                        }
                        Result(
                            challengeCompletedEvent = part2Data.challengeCompletedEvent,
                            challengeInfo = part2Data.challengeInfo,
                            userInfo = if (userInfoResult.isPresent) userInfoResult.get() else null,
                            bannerList = if (bannerList.isPresent) bannerList.get() else null
                        )
                    }
                )
            }
        } else {
            // The -1 code and the generic unknown-error text are used only when execute is called
            // with null Params.
            errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
        }
    }

    /**
     * A null metric is sent as an empty list, and setting isStep5000ChallengeCompleted to true
     * skips the challenge lookup even past 5000 steps.
     */
    data class Params(
        val steps: StepsViewDataModel?,
        val distances: DistanceViewDataModel?,
        val activeCalories: ActiveCaloriesViewModelData?,
        val isStep5000ChallengeCompleted: Boolean
    )

    /**
     * Every field defaults to null so early stages can fill only what they know; the final combine
     * stage fills all four.
     */
    data class Result(
        val challengeCompletedEvent: List<ChallengeCompletedEvent>? = null,
        val challengeInfo: Pair<ChallengeResponse, Int>? = null,
        val userInfo: UserInfo? = null,
        val bannerList: List<GroupBanner>? = null
    )
}
