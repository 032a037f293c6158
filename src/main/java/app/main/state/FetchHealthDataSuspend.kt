/*
 * Runs the daily vital activities use case once, maps each result into a StateDataHolder via
 * ViewModelCollector and lets HealthDataCollector write it into the view model. Parts missing from
 * a result leave their state untouched, except banners, whose state is rebuilt on every emission
 * through a compare-and-set loop so a concurrent write is not lost to a stale read.
 */
package app.main.state

import app.data.health.ActiveCaloriesViewModelData
import app.data.health.DistanceViewDataModel
import app.data.health.StepsViewDataModel
import app.dialog.Box
import app.home.state.DailyHealthUseCase
import app.util.postUnitValue
import java.time.LocalDateTime
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Loads the daily health data, ignores upstream failures and pushes the collected results into
 * the view model's challenge, user info, challenge event and banner state.
 */
class FetchHealthDataSuspend(
    private val viewModel: MainViewModel,
    private val steps: StepsViewDataModel?,
    private val distances: DistanceViewDataModel?,
    private val activeCalories: ActiveCaloriesViewModelData?,
    private val forceRefresh: Boolean,
) {
    suspend fun fetch() {
        viewModel.createDailyVitalActivitiesUseCase
            .execute(DailyHealthUseCase.Params(steps, distances, activeCalories, forceRefresh))
            .catch { }
            .collect(
                ViewModelCollector(
                    FetchHealthDataSuspend.HealthDataCollector(viewModel, steps, forceRefresh),
                    viewModel,
                )
            )
    }

    /**
     * Receives one StateDataHolder per use case emission; steps and forceRefresh only decide
     * whether the completed event fires.
     */
    class HealthDataCollector(
        private val viewModel: MainViewModel,
        private val steps: StepsViewDataModel?,
        private val forceRefresh: Boolean,
    ) : FlowCollector<StateDataHolder> {
        override suspend fun emit(collected: StateDataHolder) {
                val mainChallengeState = collected.mainChallengeState
                if (mainChallengeState != null) {
                    viewModel.challengeState.value = mainChallengeState
                    viewModel.challengeUpdatedEvent.postUnitValue()
                }

                val userInfo = collected.userInfoViewDataModel
                if (userInfo != null) {
                    viewModel.userInfoState.value = MainUserInfoState(userInfo)
                }

                val challengeEvents = collected.challengeEventList
                if (challengeEvents != null) {
                    val challengeEventsLiveData = viewModel.challengeEvents
                    challengeEventsLiveData.value = Box(challengeEvents)
                    // A null steps model counts as zero steps.
                    val stepCount = (steps?.sum() ?: 0).toInt()
                    // Fires only for a non-forced refresh with at least one event and 5000 or more
                    // steps: 4999 steps, an empty list or a forced refresh posts nothing.
                    if (challengeEvents.isNotEmpty() && !forceRefresh && stepCount >= 5000)
                        viewModel.challengeCompletedEvent.postUnitValue()
                }

                val bannerFlow = viewModel.bannerState
                // Repeats until compareAndSet succeeds, that is until bannerState still equals the
                // value read at the top of this pass.
                while (true) {
                    val currentState = bannerFlow.value
                    val bannerStateRef = currentState
                    // A fresh copy on every attempt, so a failed compareAndSet never leaves a modified list behind.
                    val groupBanners = collected.bannerViewDataList?.let { it.toMutableList() }
                    val updates = groupBanners
                    // Within an hour of the last update the cached "runa" banner replaces the new one.
                    val usedCachedBanner = run {
                        val updateTime = bannerStateRef.runaBannerUpdateTime
                        if (updateTime != null && updateTime.isAfter(LocalDateTime.now().minusHours(1L))) {
                            val cachedRunaBanner = bannerStateRef.groupBanners?.find { it.type == "runa" }
                            if (cachedRunaBanner != null) {
                                if (updates != null) {
                                    val index = updates.indexOfFirst { it.type == "runa" }
                                    if (index > -1)
                                        updates[index] = cachedRunaBanner
                                }
                            }
                            return@run true
                        }
                        false
                    }
                    // isGetRunaBanner is set only when a fresh update time is recorded.
                    val updateRunaBannerTime = !usedCachedBanner
                    val updateTime = if (usedCachedBanner) bannerStateRef.runaBannerUpdateTime else LocalDateTime.now()
                    val newBannerState = BannerState(
                        groupBanners = updates,
                        isGetRunaBanner = updateRunaBannerTime,
                        runaBannerUpdateTime = updateTime,
                    )
                    if (bannerFlow.compareAndSet(bannerStateRef, newBannerState)) break
                }
                // Reads bannerState again, so this may post a list written by a concurrent update;
                // a null list posts nothing.
                viewModel.bannerState.value.groupBanners?.let {
                    viewModel.groupBannersEvent.value = Box(it)
                }
        }
    }
}
