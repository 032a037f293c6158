/*
 * Holds the main screen's shared state and starts its background work. Many StateFlows and
 * one-shot Event LiveData are exposed publicly. Helper loader classes receive this view model and
 * run inside viewModelScope, so each launcher method starts a coroutine and returns at once.
 * toChallengeState turns a challenge response plus an unread count into a MainChallengeState,
 * copying per-item flags over from the current state. Two jobs are tracked so that a new call
 * replaces the old one: durationJob for loadDuration and refreshJob for refresh, and the block at
 * the end gives other screens alias names for the same members.
 */
package jp.co.valvilio.health.android.presentation.ui.main

import app.fitness.FitnessDataFlowUseCase
import androidx.lifecycle.MutableLiveData
import advertisement.BannerDetailUseCase
import advertisement.BannersUseCase
import advertisement.LinkDeviceUseCase
import app.dialog.BaseViewModel
import app.dialog.Event
import app.dialog.Settings2
import app.error.ApiError
import health.usecases.FetchDetailDataUseCase
import health.usecases.WatchHealthDataUseCase
import androidx.lifecycle.viewModelScope
import fitness.FitnessDataUseCase
import app.media.DateTimeUtils
import app.data.health.ActiveCaloriesViewModelData
import app.data.health.DataPointMapper
import app.data.health.DataSetMapper
import app.data.health.DistanceViewDataModel
import app.data.health.StepsViewDataModel
import app.banner.BannerMapper
import domain.usecase.GetHealthCheckSummaryUseCase
import domain.usecase.UpdateHealthCheckUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.mission.usecase.MissionDetailUseCase
import app.health.model.ChallengeCompletedEvent
import app.health.model.Duration
import app.health.model.TrackingUser
import app.pnp.usecase.ExchangeTokenUseCase
import app.pnp.usecase.GetPnpTokenUseCase
import app.pnp.usecase.IsPnpEnabledUseCase
import api.response.ChallengeResponse
import app.viewdata.ChallengeItemBannerViewDataMapper
import app.main.state.MainActiveCaloriesState
import app.main.state.BannerState
import app.main.state.MainDistanceState
import app.main.state.HealthCheckTemporaryDataState
import app.main.state.MainHealthDataState
import app.main.state.MainHeightState
import app.main.state.MainActivityDurationState
import app.main.state.MainAdvertisementState
import app.main.state.MainBMIState
import app.main.state.MainChallengeState
import app.main.state.MainDailyStepsState
import app.main.state.MainSleepTimeState
import app.main.state.MainViewState
import app.main.state.TopBannerDataState
import app.main.state.MainUserInfoState
import app.main.state.MainWeightState
import app.main.state.FetchHealthDataSuspend
import app.main.state.MainViewModelCollectLambda
import app.main.state.MainDurationLoader
import app.main.state.DefaultStateLoader
import app.main.state.EvnerenBannerLoader
import app.main.state.EvnerenErrorLogger
import app.main.state.DataRefreshLambda
import app.main.state.LoadTodayStatsAction
import app.main.state.ObserveNotificationCountLambda
import app.main.state.RetryRefreshLoop
import app.util.postUnitValue
import app.viewdata.FloatingBannerViewDataModel
import app.viewdata.TopDataBannerMapper
import health.profile.FetchPnpStatusUseCase
import health.profile.GetCurrentUserInfoUseCase
import app.viewdata.ChallengeBannerMappers
import app.viewdata.ChallengeCompletedViewDataModel
import app.viewdata.ChallengeEventViewDataModel
import app.viewdata.ChallengeFinishedViewDataModel
import app.viewdata.ChallengeItemBannerMapper
import app.viewdata.ChallengeOngoingViewDataModel
import app.viewdata.FitnessDataMapper
import app.viewdata.GroupBannerViewDataModel
import app.viewdata.HealthCheckEditData
import app.viewdata.UserInfoMapper
import app.home.state.DailyHealthUseCase
import app.home.state.WeeklyHealthUseCase

/**
 * Thirteen of the use cases are also handed to BaseViewModel, in their own order. The mappers, the
 * activity duration use case and the three PnP use cases are kept only as properties here.
 * getBannerListUseCase is a plain parameter, not a property of this class.
 */
class MainViewModel(
    val createVitalActivitiesUseCase: WeeklyHealthUseCase,
    val createDailyVitalActivitiesUseCase: DailyHealthUseCase,
    val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    val userInfoMapper: UserInfoMapper,
    val getChallengeListUseCase: WatchHealthDataUseCase,
    val getHealthCheckTemporaryDataUseCase: GetHealthCheckSummaryUseCase,
    val setHealthCheckTemporaryDataUseCase: UpdateHealthCheckUseCase,
    val challengeMapper: ChallengeItemBannerMapper,
    val challengeCompletedMapper: ChallengeItemBannerMapper,
    val challengeOngoingMapper: ChallengeBannerMappers,
    val challengeFinishedMapper: ChallengeBannerMappers,
    val readChallengeNotificationUseCase: FetchDetailDataUseCase,
    getBannerListUseCase: BannersUseCase,
    val groupBannerMapper: BannerMapper,
    val getEvnerenBannerUseCase: LinkDeviceUseCase,
    val evnerenBannerMapper: FitnessDataMapper,
    val sendEvnerenEventUseCase: BannerDetailUseCase,
    val getDataTopUseCase: FitnessDataUseCase,
    val getActivityDurationUseCase: FitnessDataFlowUseCase,
    val dataPointMapper: DataPointMapper,
    val dataSetMapper: DataSetMapper,
    val trackingUserUseCase: FetchPnpStatusUseCase,
    val topDataBannerMapper: TopDataBannerMapper,
    val isPnpAccessTokenFetchedUseCase: IsPnpEnabledUseCase,
    val fetchPnpAccessTokenUseCase: ExchangeTokenUseCase,
    val registerPnpClientUseCase: GetPnpTokenUseCase,
    val createLotteriesUseCase: MissionDetailUseCase,
) : BaseViewModel(
    createVitalActivitiesUseCase,
    createDailyVitalActivitiesUseCase,
    getCurrentUserInfoUseCase,
    getChallengeListUseCase,
    readChallengeNotificationUseCase,
    getBannerListUseCase,
    getEvnerenBannerUseCase,
    sendEvnerenEventUseCase,
    getDataTopUseCase,
    trackingUserUseCase,
    getHealthCheckTemporaryDataUseCase,
    setHealthCheckTemporaryDataUseCase,
    createLotteriesUseCase
) {
    // Carries the current ApiError. setError sets it and handleEvent clears it, both through
    // update, so the other fields of the state are kept.
    val statusState = MutableStateFlow(MainViewState())
    // A second MainViewState, separate from statusState; loadingState below returns this same
    // flow.
    val dataStatus = MutableStateFlow(MainViewState())
    val userInfoState = MutableStateFlow(MainUserInfoState())
    val dailyChallengeState = MutableStateFlow(MainDailyStepsState())
    val distanceState = MutableStateFlow(MainDistanceState())
    val activeCaloriesState = MutableStateFlow(MainActiveCaloriesState())
    val healthDataState = MutableStateFlow(MainHealthDataState())
    val challengeState = MutableStateFlow(MainChallengeState())
    val topBannerState = MutableStateFlow(TopBannerDataState())
    val advertisementNavigateEvent = MutableLiveData<Event<Unit>>()
    val refreshEvent = MutableLiveData<Event<Unit>>()
    val retryEvent = MutableLiveData<Event<Unit>>()
    val refreshLoadingEvent = MutableLiveData<Event<Boolean>>()
    val bannerState = MutableStateFlow(BannerState())
    val groupBannersEvent = MutableLiveData<Event<List<GroupBannerViewDataModel>>>()
    val isBottomSheetOpen = MutableLiveData<Event<Unit>>()
    val isBottomSheetClose = MutableLiveData<Event<Unit>>()
    val isBannerClicked = MutableLiveData<Event<Unit>>()
    val isError = MutableLiveData<Event<Unit>>()
    val scrollEvent = MutableLiveData<Event<Unit>>()
    val challengeEvents = MutableLiveData<Event<List<ChallengeCompletedEvent>>>()
    val trackingEvents = MutableLiveData<Event<List<TrackingUser>>>()
    val challengeCompletedEvent get() = refreshEvent // completed challenges reload missions and popups
    val mainAdvertisementState = MutableStateFlow(MainAdvertisementState())
    val mainBMIState = MutableStateFlow(MainBMIState())
    val heightState = MutableStateFlow(MainHeightState())
    val weightState = MutableStateFlow(MainWeightState())
    val sleepTimeState = MutableStateFlow(MainSleepTimeState())
    val activityDuration = MutableStateFlow(MainActivityDurationState())
    val healthCheckTemporaryDataState = MutableStateFlow(HealthCheckTemporaryDataState())
    val evnerenBannerErrorEvent = MutableLiveData<Event<Unit>>()
    // The one LiveData behind five aliases at the end of the class, so a value posted through any
    // of them reaches the observers of all of them.
    val isPitaliWebEventListForceReload = MutableLiveData<Event<Boolean>>()

    val EvnerenBannerWebEveventList = MutableLiveData<Event<Boolean>>()

    val EvnerenBannerEventData = MutableLiveData<Event<Unit>>()

    val EvnerenBannerEventList = MutableLiveData<Event<Unit>>()

    val evnerenBannerBannerEventData = MutableLiveData<Event<Int>>()

    val RefreshEventList = MutableLiveData<Event<String>>()

    val mainErrorEvent = MutableLiveData<Event<Unit>>()

    val mainErrorState = MutableLiveData<Event<Unit>>()

    val mainNotifyEvent = MutableLiveData<Event<Unit>>()
    // Plain mutable fields with no synchronization of their own; they are shared with the helper
    // classes that receive this view model.
    var currentTimezone: String = ""
    var timezone: String? = null
    var lastRefreshTime: Long = 0
    var hasLoaded = false
    var lastUpdateTime: Long? = null
    // Captured once when the view model is built. loadDuration takes its own start time as a
    // parameter and does not write this field.
    var durationStartTimeMillis: Long = System.currentTimeMillis()


    // Latest job from loadDuration. It is cancelled by the next loadDuration and by onCleared, and
    // pendingFetch reports it only while it is active.
    var durationJob: Job? = null

    // Posted after challengeState has been replaced.
    val challengeUpdatedEvent = MutableLiveData<Event<Unit>>()
    // Screen requests routed by MainActivity to its tabs.
    val resetRecordScreenEvent = MutableLiveData<Event<Unit>>()
    val homeTabPositionEvent = MutableLiveData<Event<Int>>()
    val myPageChildScreenEvent = MutableLiveData<Event<String>>()
    val showTopBannerEvent = MutableLiveData<Event<Unit>>()
    val showHealthCheckEvent = MutableLiveData<Event<Unit>>()
    val showStepScreenEvent = MutableLiveData<Event<Unit>>()
    val showMyPageEvent = MutableLiveData<Event<Unit>>()
    val restoreViewPagerEvent = MutableLiveData<Event<Unit>>()
    val bottomNavigationVisibleEvent = MutableLiveData<Event<Boolean>>()
    val dayChangedEvent = MutableLiveData<Event<Unit>>()
    val dateChangedEvent = MutableLiveData<Event<Unit>>()
    // Posted once per fetched PnP access token.
    val tokenState = MutableLiveData<Event<Unit>>()
    // Whether the PnP access token has been fetched.
    val flagEvent = MutableLiveData<Event<Boolean>>()
    // Posted when a duration load starts, after its delay.
    val unitValue = MutableLiveData<Event<Unit>>()
    // End date of the last seven-day load, in the form MainActivity compares against.
    var lastFormattedDate: String? = null
    var lastWaitUntil: String? = null
    private var screenRequestHandled = false

    fun setScreenRequestHandled(handled: Boolean) {
        screenRequestHandled = handled
    }

    // Replaces only the exception field; passing null clears the error, as handleEvent also does.
    fun setError(error: ApiError?) {
        statusState.update { it.copy(exception = error) }
    }


    // Cancels the running duration load explicitly before the base class clears up.
    override fun onCleared() {
        durationJob?.cancel()
        super.onCleared()
    }

    // Reads the previous challengeState. Call it before assigning the result to challengeState,
    // otherwise the flag carry-over below copies items onto themselves.
    fun toChallengeState(pair: Pair<ChallengeResponse, Int>): MainChallengeState {
            // model is this view model, so the flag-copying step below reads challengeState from
            // the same instance.
            val model = this
            // One banner mapper is shared by every list below. It is a property initialised during
            // construction, so it exists by the time this method can be called.
            val b_2 = BannerOf

            // items lists completed challenges first, then ongoing, then finished. A missing title
            // or campaign code becomes an empty string, missing banners become an empty list, and
            // a null group adds nothing.
            val items = arrayListOf<ChallengeEventViewDataModel>()

            items.addAll(pair.first.completed?.map { ChallengeEventViewDataModel(it.title ?: "", it.campaignCode ?: "", it.banners?.map { banner -> b_2.map(banner) } ?: listOf()) } ?: listOf())
            items.addAll(pair.first.onGoing?.map { ChallengeEventViewDataModel(it.title ?: "", it.campaignCode ?: "", it.banners?.map { banner -> b_2.map(banner) } ?: listOf()) } ?: listOf())
            items.addAll(pair.first.finished?.map { ChallengeEventViewDataModel(it.title ?: "", it.campaignCode ?: "", it.banners?.map { banner -> b_2.map(banner) } ?: listOf()) } ?: listOf())

            // Each completed challenge becomes a ChallengeCompletedViewDataModel; the ongoing and
            // finished lists below apply the same campaign-type rule.
            val completed = pair.first.completed?.map {
                val rawCampaignType = it.type
                val groupId = it.publisherGroup
                // A null or empty type gives an empty string. Type download within that one
                // publisher group is replaced by a combined type, and any other value passes
                // through unchanged, so download under a different group stays download.
                val campaignType = if (rawCampaignType.isNullOrEmpty()) {
                    ""
                } else if (groupId == "rakuten_yoyakusuri" && rawCampaignType == "download") {
                    "yoyakusuri_download"
                } else {
                    rawCampaignType
                }
                // tomorrow's date in the default locale, empty if it cannot be formatted
                val tomorrow = LocalDateTime.now().plusDays(1)
                val locale = Locale.getDefault()
                val tomorrowDate = try {
                    // The pattern yyyy/M/d writes month and day without leading zeros, so month 3,
                    // day 5 ends in 3/5; any formatting exception gives an empty string instead.
                    val formatter = DateTimeFormatter.ofPattern("yyyy/M/d", locale)
                    tomorrow.format(formatter)
                } catch (e: Exception) {
                    ""
                }
                val rawPrizeDate = it.endTime
                // An endTime is parsed with the millisecond pattern and its literal Z, then
                // rewritten as yyyy/M/d. A null or empty endTime gives an empty string, and so
                // does a null result from parseDateTime.
                val prizeDate = if (!rawPrizeDate.isNullOrEmpty()) {
                    DateTimeUtils.parseDateTime(rawPrizeDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        ?.let { time -> DateTimeUtils.formatDateTime(time, "yyyy/M/d") } ?: ""
                } else {
                    ""
                }
                // The arguments are positional, so their order must match the constructor of
                // ChallengeCompletedViewDataModel. awards defaults to 0 and both flags default to
                // false.
                ChallengeCompletedViewDataModel(
                    campaignType,
                    it.campaignCode ?: "",
                    it.title ?: "",
                    it.description ?: "",
                    it.condition ?: "",
                    it.awards ?: 0,
                    it.banners?.map { banner -> b_2.map(banner) } ?: listOf(),
                    it.isCompleted ?: false,
                    it.lotteryPublishType ?: "",
                    tomorrowDate,
                    it.sponsored ?: "",
                    prizeDate,
                    it.userMissionId ?: "",
                    it.isLotteryIssued ?: false
                )
            } ?: listOf()

            val onGoing = pair.first.onGoing?.map {
                val rawCampaignType = it.type
                val groupId = it.publisherGroup
                val campaignType = if (rawCampaignType.isNullOrEmpty()) {
                    ""
                } else if (groupId == "rakuten_yoyakusuri" && rawCampaignType == "download") {
                    "yoyakusuri_download"
                } else {
                    rawCampaignType
                }
                val rawPrizeDate = it.endTime
                val prizeDate = if (!rawPrizeDate.isNullOrEmpty()) {
                    DateTimeUtils.parseDateTime(rawPrizeDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        ?.let { time -> DateTimeUtils.formatDateTime(time, "yyyy/M/d") } ?: ""
                } else {
                    ""
                }
                // Progress falls back from steps to completedDays, and the goal from totalSteps to
                // totalDays, each ending at 0 when both are null. The first flag is true whenever
                // totalSteps is present, the second only when totalSteps is null and totalDays is
                // exactly 3. Example: steps null, completedDays 2, totalSteps null, totalDays 3
                // gives progress 2, goal 3, false and true.
                ChallengeOngoingViewDataModel(
                    it.title ?: "",
                    it.campaignCode ?: "",
                    it.description ?: "",
                    it.condition ?: "",
                    it.awards ?: 0,
                    it.isCompleted ?: false,
                    it.steps ?: it.completedDays ?: 0,
                    it.totalSteps ?: it.totalDays ?: 0,
                    campaignType,
                    it.banners?.map { banner -> b_2.map(banner) } ?: listOf(),
                    it.totalSteps != null,
                    it.totalSteps == null && it.totalDays == 3,
                    it.sponsored ?: "",
                    prizeDate
                )
            } ?: listOf()

            val finished = pair.first.finished?.map {
                val rawCampaignType = it.type
                val groupId = it.publisherGroup
                val campaignType = if (rawCampaignType.isNullOrEmpty()) {
                    ""
                } else if (groupId == "rakuten_yoyakusuri" && rawCampaignType == "download") {
                    "yoyakusuri_download"
                } else {
                    rawCampaignType
                }
                val rawPrizeDate = it.endTime
                // Unlike the other two lists, finished items keep the parsed date value itself, or
                // null, rather than a formatted string.
                val prizeDate = if (rawPrizeDate.isNullOrEmpty()) {
                    null
                } else {
                    DateTimeUtils.parseDateTime(rawPrizeDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                }
                // The same progress, goal and flag fallbacks as the ongoing mapping, with
                // positional arguments in that same order.
                ChallengeFinishedViewDataModel(
                    it.title ?: "",
                    it.campaignCode ?: "",
                    it.description ?: "",
                    it.condition ?: "",
                    it.awards ?: 0,
                    it.isCompleted ?: false,
                    it.steps ?: it.completedDays ?: 0,
                    it.totalSteps ?: it.totalDays ?: 0,
                    campaignType,
                    it.banners?.map { banner -> b_2.map(banner) } ?: listOf(),
                    it.totalSteps != null,
                    it.totalSteps == null && it.totalDays == 3,
                    it.sponsored ?: "",
                    prizeDate
                )
            } ?: listOf()

            // carry the flags of already known challenges over to the new items
            val challengeEventList = model.challengeState.value.challenges
            // Skipped when there is no previous list, such as on the first load; the new items
            // then keep whatever isEnabled and isVisible values they were built with.
            if (!challengeEventList.isNullOrEmpty()) {
                items.forEach { item ->
                    val previous = challengeEventList.firstOrNull { item.campaignCode == it.campaignCode }
                    // Both flags are written onto the new item objects, which are the same objects
                    // stored in challenges below.
                    previous?.let { item.isEnabled = it.isEnabled; item.isVisible = it.isVisible }
                }
            }

            // The state is only built here, never assigned, so the caller decides when to publish
            // it to challengeState.
            return MainChallengeState(
                challengeCompleted = completed,
                challengeOngoing = onGoing,
                challengeFinished = finished,
                challenges = items,
                notificationUnreadCount = pair.second
            )
    }

    private val BannerOf = ChallengeItemBannerViewDataMapper()

    // Any event, null included, only clears the exception in statusState; the event itself is not
    // inspected.
    override fun handleEvent(event: Settings2?) {
        statusState.update { currentState ->
            currentState.copy(exception = null)
        }
    }

    // Each call launches its own coroutine and keeps no job, so repeated calls are not cancelled
    // and may run side by side.
    fun updateHealthData(
        stepsAPIData: StepsViewDataModel?,
        distanceAPIData: DistanceViewDataModel?,
        activeCaloriesAPIData: ActiveCaloriesViewModelData?,
        fromBackground: Boolean
    ) {
        this.viewModelScope.launch {
            FetchHealthDataSuspend(
                this@MainViewModel,
                stepsAPIData,
                distanceAPIData,
                activeCaloriesAPIData,
                fromBackground
            ).fetch()
        }
    }

    // Starts a new collector on each call, so calling it twice leaves two collectors running on
    // the same view model.
    fun collectState() {
        this.viewModelScope
            .launch { MainViewModelCollectLambda(this@MainViewModel)() }
    }

    // The timezone and start time arrive as parameters and go straight to MainDurationLoader; the
    // fields of the same names are neither read nor written here.
    fun loadDuration(
        timezone: String,
        durationStartTimeMillis: Long,
        heightBounds: Duration?,
        weightBounds: Duration?,
        sleepBounds: Duration?,
        bmiBounds: Duration?
    ) {
        // Cancelling first means only the newest load is meant to finish; the old one stops at its
        // next cancellation point.
        durationJob?.cancel()
        durationJob = this.viewModelScope.launch {
            MainDurationLoader(
                10000L,
                this@MainViewModel,
                timezone,
                durationStartTimeMillis,
                heightBounds = heightBounds,
                weightBounds = weightBounds,
                sleepBounds = sleepBounds,
                bmiBounds = bmiBounds
            ).load()
        }
    }

    // Fire-and-forget like the other launchers; no job is kept, so only the end of viewModelScope
    // can cancel it.
    fun loadDefaultState(){
        this.viewModelScope.launch {
            DefaultStateLoader(this@MainViewModel).load()
        }
    }
    // fileName and bannerName may be null and are passed on unchanged; setEvnerenBanner is the
    // same call under another name.
    fun loadEvnerenBanner(
        id: String,
        fileName: String?,
        bannerName: String?,
    ){
        this.viewModelScope.launch {
            EvnerenBannerLoader(
                this@MainViewModel,
                id,
                fileName,
                bannerName
            ).load()
        }
    }
    // Sends the fixed label click through EvnerenErrorLogger. loadAdvertisement and
    // refreshEvnerenBanner also end here, so all three send the same thing.
    fun sendClickEvent(){
        this.viewModelScope.launch {
            EvnerenErrorLogger(this@MainViewModel, "click").send()
        }
    }

    // Null edit data is passed through as it is; setTemporaryData and setRedirect are other names
    // for this method.
    fun refreshHealthCheck(healthCheckEditData: HealthCheckEditData?) {
        this.viewModelScope.launch {
            DataRefreshLambda(this@MainViewModel, healthCheckEditData).refresh()
        }
    }

    // Uses value rather than post, so it must be called on the main thread, as LiveData's setValue
    // requires.
    fun setRefreshing(status: Boolean) {
        refreshLoadingEvent.value = Event(status)
    }

    // A property of the view model, distinct from the local list of the same name inside
    // toChallengeState.
    val items = mutableListOf<ChallengeEventViewDataModel>()

    // Last tap on a steps tile, shared by the home and dashboard pages for their 300 ms guard.
    var lastStepsClickTime: Long = 0
    // Set once the home page has sent its deemed banner views; cleared when the page pauses.
    var deemedViewsSent = false
    // Banner items already logged as viewed since the home page last paused.
    val viewedBannerItems = mutableListOf<FloatingBannerViewDataModel>()
    // Posted when a home pager page has laid out again, so the pager height follows it.
    val syncBannerEvents = MutableLiveData<Event<Unit>>()
    // Posted by refresh() once the challenge list reload has started.
    val refreshEvents = MutableLiveData<Event<Unit>>()
    // The running refresh() load; MainActivity cancels it when paused.
    var refreshJob: Job? = null
    // The duration load while it still runs, null once it has finished or before any load.
    val pendingFetch: Job? get() = durationJob?.takeIf { it.isActive }

    // Reloads today's challenge list and tells the home page to refresh.
    fun refresh() {
        // Cancels the previous refresh first, so a second refresh replaces the first one instead
        // of running beside it.
        refreshJob?.cancel()
        refreshJob = this.viewModelScope.launch { LoadTodayStatsAction(this@MainViewModel)() }
        // Posted right after the launch, without waiting for the load, so listeners react while
        // the reload is still running.
        refreshEvents.postUnitValue()
    }

    // Runs the same action as refresh but keeps no job and posts no event, so neither refresh nor
    // the pause handling that cancels refreshJob can stop it.
    fun fetchTodayStats() {
        this.viewModelScope.launch { LoadTodayStatsAction(this@MainViewModel)() }
    }

    fun observeNotificationCount() {
        // Launches a new observer on each call, with no job kept to cancel an earlier one.
        this.viewModelScope.launch { ObserveNotificationCountLambda(this@MainViewModel).invoke() }
    }

    // Reloads the mission of a completed medication-reminder challenge, retrying twice.
    fun onRetryRefreshAfterCompletingMedicationReminders(userMissionId: String) {
        // Each call starts its own loop, given the retry count 2 and the mission id; loops from
        // repeated calls are not merged.
        this.viewModelScope.launch { RetryRefreshLoop(2, this@MainViewModel, userMissionId).refresh() }
    }

    // Same values as updateHealthData, with calories before distance.
    fun updateOngoingState(
        steps: StepsViewDataModel?,
        activeCalories: ActiveCaloriesViewModelData?,
        distance: DistanceViewDataModel?,
        fromBackground: Boolean
    ) = updateHealthData(steps, distance, activeCalories, fromBackground)

    // Shows (true) or hides (false) MainActivity's bottom navigation.
    fun updateVisibility(visible: Boolean) {
        // Set synchronously, so callers must be on the main thread.
        bottomNavigationVisibleEvent.value = Event(visible)
    }

    // Passes its flag on as the visibility, so true shows the navigation and false hides it.
    fun setAtRoot(atRoot: Boolean) = updateVisibility(atRoot)
    // Also passes its flag on as the visibility: disableTab(false) hides the navigation and
    // disableTab(true) shows it.
    fun disableTab(enabled: Boolean) = updateVisibility(enabled)

    // Names the other screens use for the members above.
    val advertisementState get() = mainAdvertisementState
    val evnerenBannerState get() = mainAdvertisementState
    fun loadAdvertisement() = sendClickEvent()
    fun refreshEvnerenBanner() = sendClickEvent()
    fun setEvnerenBanner(id: String, fileName: String?, bannerName: String?) = loadEvnerenBanner(id, fileName, bannerName)
    // These getters return the existing objects, not copies, so an update made through an alias
    // changes the original.
    val loadingState get() = dataStatus
    val initParamsHome get() = syncBannerEvents
    val userState get() = userInfoState
    val userInfo get() = userInfoState
    // Asks the health check top page to reload its data (true: its status as well).
    val reloadEvent get() = isPitaliWebEventListForceReload
    val refreshState get() = isPitaliWebEventListForceReload
    val booleanEvent get() = isPitaliWebEventListForceReload
    val displayDisclaimer get() = isPitaliWebEventListForceReload
    val navigationVisibilityEvent get() = isPitaliWebEventListForceReload
    // Returns showHealthCheckEvent itself, so both names share the same observers.
    val healthCheckTabEvent get() = showHealthCheckEvent
    fun setTemporaryData(data: HealthCheckEditData?) = refreshHealthCheck(data)
    fun setRedirect(data: HealthCheckEditData?) = refreshHealthCheck(data)
}
