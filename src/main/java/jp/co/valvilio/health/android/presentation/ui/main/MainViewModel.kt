package jp.co.valvilio.health.android.presentation.ui.main

import app.fitness.FitnessDataFlowUseCase
import androidx.lifecycle.MutableLiveData
import advertisement.BannerDetailUseCase
import advertisement.BannersUseCase
import advertisement.LinkDeviceUseCase
import app.dialog.BaseViewModel
import app.dialog.Event
import app.dialog.Settings2
import health.usecases.FetchDetailDataUseCase
import health.usecases.WatchHealthDataUseCase
import com.bumptech.glide.manager.b_2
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
import mapper.ChallengeBannerMapper
import mapping.ChallengeMapper
import app.health.model.ChallengeCompletedEvent
import app.health.model.Duration
import app.health.model.TrackingUser
import app.pnp.usecase.ExchangeTokenUseCase
import app.pnp.usecase.GetPnpTokenUseCase
import app.pnp.usecase.IsPnpEnabledUseCase
import api.response.ChallengeResponse
import app.main.state.MainActiveCaloriesState
import state.BannerState
import app.main.state.DistanceState
import app.main.state.HealthCheckTemporaryDataState
import app.main.state.HealthDataState
import app.main.state.HeightState
import app.main.state.MainActivityDurationState
import app.main.state.MainAdvertisementState
import app.main.state.MainBMIState
import app.main.state.MainChallengeState
import app.main.state.MainDailyStepsState
import app.main.state.SleepTimeState
import state.StatusUiState
import app.main.state.TopBannerDataState
import app.main.state.UserInfoState
import app.main.state.WeightState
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
 * Arguments go to BaseViewModel by position, so their order there must match its parameter list.
 * getBannerListUseCase is only passed on and is not kept as a property here.
 */
class MainViewModel(
    val createVitalActivitiesUseCase: WeeklyHealthUseCase,
    val createDailyVitalActivitiesUseCase: DailyHealthUseCase,
    val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    val userInfoMapper: UserInfoMapper,
    val getChallengeListUseCase: WatchHealthDataUseCase,
    val getHealthCheckTemporaryDataUseCase: GetHealthCheckSummaryUseCase,
    val setHealthCheckTemporaryDataUseCase: UpdateHealthCheckUseCase,
    val challengeMapper: ChallengeMapper,
    val challengeCompletedMapper: ChallengeItemBannerMapper,
    val challengeOngoingMapper: ChallengeBannerMapper,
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
    val statusState = MutableStateFlow(StatusUiState())
    val dataStatus = MutableStateFlow(StatusUiState())
    val userInfoState = MutableStateFlow(UserInfoState())
    val dailyChallengeState = MutableStateFlow(MainDailyStepsState())
    val distanceState = MutableStateFlow(DistanceState())
    val activeCaloriesState = MutableStateFlow(MainActiveCaloriesState())
    val healthDataState = MutableStateFlow(HealthDataState())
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
    val challengeCompletedEvent = MutableLiveData<Event<Unit>>()
    val mainAdvertisementState = MutableStateFlow(MainAdvertisementState())
    val mainBMIState = MutableStateFlow(MainBMIState())
    val heightState = MutableStateFlow(HeightState())
    val weightState = MutableStateFlow(WeightState())
    val sleepTimeState = MutableStateFlow(SleepTimeState())
    val activityDuration = MutableStateFlow(MainActivityDurationState())
    val healthCheckTemporaryDataState = MutableStateFlow(HealthCheckTemporaryDataState())
    val evnerenBannerErrorEvent = MutableLiveData<Event<Unit>>()
    val isPitaliWebEventListForceReload = MutableLiveData<Event<Boolean>>()

    val EvnerenBannerWebEveventList = MutableLiveData<Event<Boolean>>()

    val EvnerenBannerEventData = MutableLiveData<Event<Unit>>()

    val EvnerenBannerEventList = MutableLiveData<Event<Unit>>()

    val evnerenBannerBannerEventData = MutableLiveData<Event<Int>>()

    val RefreshEventList = MutableLiveData<Event<String>>()

    val mainErrorEvent = MutableLiveData<Event<Unit>>()

    val mainErrorState = MutableLiveData<Event<Unit>>()

    val mainNotifyEvent = MutableLiveData<Event<Unit>>()
    // Empty until a timezone is known, while timezone below stays null.
    var currentTimezone: String = ""
    var timezone: String? = null
    // Zero means no refresh has been recorded yet.
    var lastRefreshTime: Long = 0
    var hasLoaded = false
    var lastUpdateTime: Long? = null
    // Set when the view model is built, not when the screen is shown.
    var durationStartTimeMillis: Long = System.currentTimeMillis()


    var durationJob: Job? = null


    // Cancels the duration fetch before the base class tears down.
    override fun onCleared() {
        durationJob?.cancel()
        super.onCleared()
    }

    // Takes the view model explicitly so it can read the previous challengeState. Call it before
    // assigning the result to challengeState, otherwise the flag carry-over below copies items
    // onto themselves.
    companion object {
        @JvmStatic
        fun toChallengeState(model: MainViewModel, pair: Pair<ChallengeResponse, Int>): MainChallengeState {

            val items = arrayListOf<ChallengeEventViewDataModel>()

            // Combined list in a fixed order: completed, then ongoing, then finished. A null
            // section adds nothing instead of failing.
            items.addAll(pair.first.completed?.map { model.challengeMapper.map(it) } ?: listOf())
            items.addAll(pair.first.ongoing?.map { model.challengeMapper.map(it) } ?: listOf())
            items.addAll(pair.first.finished?.map { model.challengeMapper.map(it) } ?: listOf())

            val completed = pair.first.completed?.map {
                val rawCampaignType = it.campaignType
                val groupId = it.groupId
                // Null or empty campaign type becomes "". The one groupId/"download" pair is
                // renamed to "yoyakusuri_download". The ongoing and finished blocks apply the same
                // rule, so change all three together.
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
                    val formatter = DateTimeFormatter.ofPattern("yyyy/M/d", locale)
                    tomorrow.format(formatter)
                } catch (e: Exception) {
                    ""
                }
                val rawPrizeDate = it.prizeDate
                // The server value must match the pattern with a literal 'Z' and milliseconds. A
                // missing, empty or unparseable value gives "" rather than an error.
                val prizeDate = if (!rawPrizeDate.isNullOrEmpty()) {
                    DateTimeUtils.parseDateTime(rawPrizeDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        ?.let { time -> DateTimeUtils.formatDateTime(time, "yyyy/M/d") } ?: ""
                } else {
                    ""
                }
                ChallengeCompletedViewDataModel(
                    campaignType,
                    it.campaignId ?: "",
                    it.challengeId ?: "",
                    it.title ?: "",
                    it.icon ?: "",
                    it.stepCount ?: 0,
                    it.banners?.map { banner -> b_2.a(banner) } ?: listOf(),
                    it.isCompleted ?: false,
                    "",
                    tomorrowDate,
                    it.formattedMissionDate ?: "",
                    prizeDate,
                    it.rewardType ?: "",
                    it.isLongTerm ?: false
                )
            } ?: listOf()

            val onGoing = pair.first.ongoing?.map {
                val rawCampaignType = it.campaignType
                val groupId = it.groupId
                val campaignType = if (rawCampaignType.isNullOrEmpty()) {
                    ""
                } else if (groupId == "rakuten_yoyakusuri" && rawCampaignType == "download") {
                    "yoyakusuri_download"
                } else {
                    rawCampaignType
                }
                val rawPrizeDate = it.prizeDate
                val prizeDate = if (!rawPrizeDate.isNullOrEmpty()) {
                    DateTimeUtils.parseDateTime(rawPrizeDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        ?.let { time -> DateTimeUtils.formatDateTime(time, "yyyy/M/d") } ?: ""
                } else {
                    ""
                }
                ChallengeOngoingViewDataModel(
                    it.challengeId ?: "",
                    it.campaignId ?: "",
                    it.title ?: "",
                    it.icon ?: "",
                    it.stepCount ?: 0,
                    it.isCompleted ?: false,
                    it.currentCount ?: it.defaultCurrentCount ?: 0,
                    it.goalCount ?: it.defaultGoalCount ?: 0,
                    campaignType,
                    it.banners?.map { banner -> b_2.a(banner) } ?: listOf(),
                    it.goalCount != null,
                    it.goalCount == null && it.defaultGoalCount == 3,
                    it.formattedMissionDate ?: "",
                    prizeDate
                )
            } ?: listOf()

            val finished = pair.first.finished?.map {
                val rawCampaignType = it.campaignType
                val groupId = it.groupId
                val campaignType = if (rawCampaignType.isNullOrEmpty()) {
                    ""
                } else if (groupId == "rakuten_yoyakusuri" && rawCampaignType == "download") {
                    "yoyakusuri_download"
                } else {
                    rawCampaignType
                }
                val rawPrizeDate = it.prizeDate
                // Unlike completed and ongoing, finished items keep the parsed value, and a
                // missing value stays null instead of "".
                val prizeDate = if (rawPrizeDate.isNullOrEmpty()) {
                    null
                } else {
                    DateTimeUtils.parseDateTime(rawPrizeDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                }
                ChallengeFinishedViewDataModel(
                    it.challengeId ?: "",
                    it.campaignId ?: "",
                    it.title ?: "",
                    it.icon ?: "",
                    it.stepCount ?: 0,
                    it.isCompleted ?: false,
                    it.currentCount ?: it.defaultCurrentCount ?: 0,
                    it.goalCount ?: it.defaultGoalCount ?: 0,
                    campaignType,
                    it.banners?.map { banner -> b_2.a(banner) } ?: listOf(),
                    it.goalCount != null,
                    it.goalCount == null && it.defaultGoalCount == 3,
                    it.formattedMissionDate ?: "",
                    prizeDate
                )
            } ?: listOf()

            // carry the flags of already known challenges over to the new items
            val challengeEventList = model.challengeState.value.challenges
            // When there is no previous list, new items keep whatever flags the mapper gave them.
            // On duplicate keys the first earlier match wins. Each lookup scans the whole previous
            // list.
            if (!challengeEventList.isNullOrEmpty()) {
                items.forEach { item ->
                    val previous = challengeEventList.firstOrNull { item.key == it.key }
                    // Mutates the freshly mapped items in place. Only isEnabled and isVisible
                    // survive a reload.
                    previous?.let { item.isEnabled = it.isEnabled; item.isVisible = it.isVisible }
                }
            }

            // total is taken as given in the pair's second value and is not derived from the list
            // sizes.
            return MainChallengeState(
                completed = completed,
                ongoing = onGoing,
                finished = finished,
                challenges = items,
                total = pair.second
            )
        }
    }

    // Every event clears the stored exception, whatever its content.
    override fun handleEvent(event: Settings2?) {
        statusState.update { currentState ->
            currentState.copy(exception = null)
        }
    }

    fun updateHealthData(
        stepsAPIData: StepsViewDataModel?,
        distanceAPIData: DistanceViewDataModel?,
        activeCaloriesAPIData: ActiveCaloriesViewModelData?,
        fromBackground: Boolean
    ) {
        // Each call starts a new coroutine. Earlier ones are not cancelled, so overlapping calls
        // run concurrently.
        this.viewModelScope.launch {
            fetchHealthDataSuspend(
                this@MainViewModel,
                stepsAPIData,
                distanceAPIData,
                activeCaloriesAPIData,
                fromBackground
            )
        }
    }

    fun collectState() {
        this.viewModelScope
            .launch { lambdaCollectState(this@MainViewModel) }
    }

    fun loadDuration(
        timezone: String,
        durationStartTimeMillis: Long,
        heightBounds: Duration?,
        weightBounds: Duration?,
        sleepBounds: Duration?,
        bmiBounds: Duration?
    ) {
        // Cancelling first means at most one duration fetch runs. A newer call replaces an older
        // one instead of racing it.
        durationJob?.cancel()
        // The job is kept so that onCleared can cancel it. Other launches in this class are not
        // tracked this way.
        durationJob = this.viewModelScope.launch {
            // The 10000L constant is passed unchanged on every call.
            fetchDurations(
                this@MainViewModel,
                timezone,
                durationStartTimeMillis,
                10000L,
                heightBounds = heightBounds,
                weightBounds = weightBounds,
                sleepBounds = sleepBounds,
                bmiBounds = bmiBounds
            )
        }
    }

    fun loadDefaultState(){
        this.viewModelScope.launch {
            loadDefault(this@MainViewModel)
        }
    }
    fun loadEvnerenBanner(
        id: String,
        fileName: String?,
        bannerName: String?,
    ){
        // Launches on each call with no de-duplication, so repeated taps load the banner again.
        this.viewModelScope.launch {
            loadEvnerenBanner(
                this@MainViewModel,
                id,
                fileName,
                bannerName
            )
        }
    }
    fun sendClickEvent(){
        this.viewModelScope.launch {
            // Sends the fixed "click" action. Each call launches its own send.
            sendEvnerenEvent(this@MainViewModel, "click")
        }
    }

    fun refreshHealthCheck(healthCheckEditData: HealthCheckEditData?) {
        this.viewModelScope.launch {
            refreshData(this@MainViewModel, healthCheckEditData)
        }
    }

    fun setRefreshing(status: Boolean) {
        // Wraps the flag in a new Event on every call, including when the value has not changed.
        refreshLoadingEvent.k(Event(status))
    }

    val items = mutableListOf<ChallengeEventViewDataModel>()
}
