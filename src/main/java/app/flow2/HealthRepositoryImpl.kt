/*
 * Implements the health repository on top of two HealthCareApi instances, one for the app backend
 * and one for authentication, plus a session store and a cookie store. Methods that work on local
 * state read or write the session store when they are called, then wrap the result with
 * singleValueFlow. Work done in the method body, such as a store write or building a request,
 * happens at call time whether or not the Flow is ever collected. Remote methods build a request
 * object from their arguments and return the API's Flow unchanged, or wrap it in SyncFlow,
 * NonNullStringFlow, CountedFlow or TrackedRecordFlow. getStepCount and getProfile both read and
 * write the store, so calling either changes what the next call sees.
 */
package app.flow2

import app.cookies.CookieHelper
import app.data.repository.HealthCheckRepository
import app.health.HealthDataEncoder
import app.flow.singleValueFlow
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
import jp.co.valvilio.health.android.data.remote.api.HealthCareApi
import kotlinx.coroutines.flow.Flow
import app.health.model.AppInfo
import app.health.model.ChallengeCompletedEvent
import app.health.model.EmailPermission
import app.health.model.GroupBanner
import app.health.model.HealthCheckAssessmentDescription
import app.health.model.HealthCheckDataTop
import app.health.model.HealthCheckGraph
import app.health.model.HealthCheckIndicatorData
import app.health.model.HealthCheckRecentData
import app.health.model.HealthCheckRegisterDateFlag
import app.health.model.HealthCheckTypeData
import app.health.model.RegisterUseHealthCheckup
import app.health.model.TrackingUser
import app.health.model.UserInfo
import app.prefs.SessionController
import api.request.CreateHealthCheckDataRequest
import api.request.CreateLotteryRequest
import api.request.CreateNonceRequest
import api.request.LoginUserRequest
import api.request.TrackingUserRequest
import api.request.UpdateCurrentUserInfoRequest
import api.request.UpdateHealthCheckDataRequest
import api.request.VitalActivityRequest
import api.response.CreateLotteryResponse
import api.response.CreateNonceResponse
import api.response.DrawLotteryResponse
import api.response.HomePopupsResponse
import api.response.LoginUserResponse
import api.response.TopDataBannerResponse
import api.response.ChallengeResponse
import app.viewdata.AppReviewInfo
import app.viewdata.EmailPermissionViewDataModel
import app.viewdata.HealthCheckEditData

/**
 * Default [HealthCheckRepository].
 *
 * Remote calls go straight to the [HealthCareApi] endpoints; local state is
 * read from and written to the session store right away, and the result is
 * wrapped in a single-value [Flow].
 *
 * - [appHealthCareApi]/[authHealthCareApi]: endpoints for the app backend and auth backend.
 * - [prefsHelper]: the session store.
 * - [cookieHelper]: the HTTP cookie store (cleared at reset).
 */
class HealthRepositoryImpl(
    val appHealthCareApi: HealthCareApi,
    val authHealthCareApi: HealthCareApi,
    val prefsHelper: SessionController,
    val cookieHelper: CookieHelper,
) : HealthCheckRepository {

    /**
     * The flag is written through setRecording at call time, before the Flow is returned.
     */
    override fun setHealthCheckEnabled(enabled: Boolean): Flow<Unit> {
        prefsHelper.setRecording(enabled)
        return singleValueFlow(Unit)
    }

    /**
     * Reads isPaused once, at call time, so the emitted value does not follow later changes to the
     * store.
     */
    override fun isHealthCheckEnabled(): Flow<Boolean> =
        singleValueFlow(prefsHelper.isPaused())

    /**
     * Writes through setRunning; getTodayState reads the same accessor, isRunning, as the fifth
     * AppInfo value.
     */
    override fun setNotificationEnabled(enabled: Boolean): Flow<Unit> {
        prefsHelper.setRunning(enabled)
        return singleValueFlow(Unit)
    }

    /**
     * Pairs with isRemindersEnabled, which reads back the same isVisible accessor.
     */
    override fun setRemindersEnabled(enabled: Boolean): Flow<Unit> {
        prefsHelper.setVisible(enabled)
        return singleValueFlow(Unit)
    }

    override fun isRemindersEnabled(): Flow<Boolean> =
        singleValueFlow(prefsHelper.isVisible())

    override fun setPrivacyAccepted(enabled: Boolean): Flow<Unit> {
        prefsHelper.setEnabled(enabled)
        return singleValueFlow(Unit)
    }

    override fun setSyncEnabled(enabled: Boolean): Flow<Unit> {
        prefsHelper.setForeground(enabled)
        return singleValueFlow(Unit)
    }

    /**
     * Clears both stores at call time: cookies first, then the session store.
     */
    override fun clearHealthCheckCache(): Flow<Unit> {
        cookieHelper.removeCookie()
        prefsHelper.reset()
        return singleValueFlow(Unit)
    }

    /**
     * All values are read once, when this method is called. isSignIn is true only for a non-blank
     * name, so an empty or whitespace-only name counts as logged out.
     */
    override fun getTodayState(): Flow<AppInfo> = singleValueFlow(
        AppInfo(
            prefsHelper.isSampled(),
            prefsHelper.getJwtToken().isNotBlank(),
            prefsHelper.isStarted(),
            prefsHelper.isComplete(),
            prefsHelper.isRunning(),
        ),
    )

    /**
     * Reading the count also marks every notification as read: the saved state is copied with
     * notificationReadCount set to notificationTotalCount. For example, total 5 and read 3 becomes
     * total 5 and read 5. With no saved state, nothing is written and 0 is emitted.
     */
    override fun getStepCount(): Flow<Int> = singleValueFlow(
        prefsHelper.getState()?.let { saved ->
            val updated = saved.copy(notificationReadCount = saved.notificationTotalCount)
            // The updated state is saved before the count is taken, so the emitted number and
            // every later call both reflect the copied read count.
            prefsHelper.setState(updated)
            updated.getUnreadCount()
        } ?: 0,
    )

    override fun getLotteryState(): Flow<HealthCheckEditData> =
        singleValueFlow(prefsHelper.getConfig())

    /**
     * A null editData is passed to setConfig unchanged.
     */
    override fun updateLotteryState(editData: HealthCheckEditData?): Flow<Unit> {
        prefsHelper.setConfig(editData)
        return singleValueFlow(Unit)
    }

    /**
     * Stores the given value as it is, with no change to the counter that getProfile increments.
     */
    override fun saveProfile(appReviewInfo: AppReviewInfo): Flow<Unit> {
        prefsHelper.setListener(appReviewInfo)
        return singleValueFlow(Unit)
    }

    /**
     * Each call adds one to totalDrawLottery and saves the result, so this is a counting read. A
     * stored value of 3 becomes 4, and lastTimeDisplayAppReview is carried over. With nothing
     * stored, the count starts at 1 with lastTimeDisplayAppReview 0.
     */
    override fun getProfile(): Flow<AppReviewInfo> {
        val bumped = prefsHelper.getListener()?.let {
            AppReviewInfo(
                totalDrawLottery = it.totalDrawLottery + 1,
                lastTimeDisplayAppReview = it.lastTimeDisplayAppReview,
            )
        } ?: AppReviewInfo(totalDrawLottery = 1, lastTimeDisplayAppReview = 0)
        // The bumped value is saved before it is returned, so the next call counts on from it.
        prefsHelper.setListener(bumped)
        return singleValueFlow(bumped)
    }

    /**
     * Builds one upload batch for createVitalActivities. Each non-empty list adds one aggregated
     * record under a fixed key; heart rates and blood pressures add two records each from the same
     * list. Three device entries always follow. With every list empty the batch holds only those 3
     * entries, and with every list filled it holds 16 (9 single records, 4 paired records, 3
     * device entries).
     */
    override fun getHealthCheckHistoryFlow(
        steps: List<StepsViewDataModel>,
        distances: List<DistanceViewDataModel>,
        activeCalories: List<ActiveCaloriesViewModelData>,
        weights: List<WeightViewModelData>,
        heights: List<HeightViewModelData>,
        bodyFats: List<BodyFatViewModelData>,
        bmi: List<BMIViewModelData>,
        heartRates: List<HeartRateViewModelData>,
        bloodPressures: List<BloodPressureViewModelData>,
        sleepingTimes: List<SleepingTimeViewModelData>,
        activityDurations: List<ActivityDurationViewModelData>,
        vitalActivityTimeType: String,
    ): Flow<List<ChallengeCompletedEvent>> {
        // Records go into the list in the order of the checks below, with the device entries last.
        val listCreate = mutableListOf<VitalActivityRequest>()

        if (steps.isNotEmpty()) {
            listCreate.add(HealthDataEncoder.aggregateRecords("steps", steps))
        }

        if (distances.isNotEmpty()) {
            listCreate.add(HealthDataEncoder.aggregateRecords("distance", distances))
        }

        if (activeCalories.isNotEmpty()) {
            listCreate.add(HealthDataEncoder.aggregateRecords("active_energy_burned", activeCalories))
        }

        if (weights.isNotEmpty()) {
            listCreate.add(HealthDataEncoder.aggregateRecords("weight", weights))
        }

        if (heights.isNotEmpty()) {
            listCreate.add(HealthDataEncoder.aggregateRecords("height", heights))
        }

        if (bodyFats.isNotEmpty()) {
            listCreate.add(HealthDataEncoder.aggregateRecords("body_fat", bodyFats))
        }

        if (bmi.isNotEmpty()) {
            listCreate.add(HealthDataEncoder.aggregateRecords("bmi", bmi))
        }

        // The same heartRates list is encoded twice, once under each key. Any difference between
        // the two records comes from aggregateRecords working on the key.
        if (heartRates.isNotEmpty()) {
            listCreate.add(HealthDataEncoder.aggregateRecords("low_heart_rate", heartRates))
            listCreate.add(HealthDataEncoder.aggregateRecords("high_heart_rate", heartRates))
        }

        // As with heart rates, both blood pressure records come from the one bloodPressures list.
        if (bloodPressures.isNotEmpty()) {
            listCreate.add(HealthDataEncoder.aggregateRecords("blood_pressure_systolic", bloodPressures))
            listCreate.add(HealthDataEncoder.aggregateRecords("blood_pressure_diastolic", bloodPressures))
        }

        if (sleepingTimes.isNotEmpty()) {
            listCreate.add(HealthDataEncoder.aggregateRecords("sleep", sleepingTimes))
        }

        if (activityDurations.isNotEmpty()) {
            listCreate.add(HealthDataEncoder.aggregateRecords("activity_duration", activityDurations))
        }

        // The first two device keys are fixed strings. The third uses the caller's
        // vitalActivityTimeType as its key.
        listCreate.add(HealthDataEncoder.buildDeviceInfo("device_name"))
        listCreate.add(HealthDataEncoder.buildDeviceInfo("os_version"))
        listCreate.add(HealthDataEncoder.buildDeviceInfo(vitalActivityTimeType))

        // The batch is built at call time; only the request itself goes through the API's Flow.
        return appHealthCareApi.createVitalActivities(listCreate)
    }

    /**
     * Login goes to the auth endpoint, not the app endpoint. The response Flow is handed to
     * SyncFlow together with this repository.
     */
    override fun getSegmentsAssessmentRequest(
        state: String,
        idSdkExchangeToken: String,
        email: String,
        nonce: String,
    ): SyncFlow {

        // The arguments are passed by position, so their order must match the LoginUserRequest
        // constructor: state, token, email, nonce.
        val request = LoginUserRequest(state, idSdkExchangeToken, email, nonce)

        val source: Flow<LoginUserResponse> = authHealthCareApi.loginUser(request)
        return SyncFlow(source, this)
    }

    /**
     * Nonce creation also uses the auth endpoint. Unlike SyncFlow, NonNullStringFlow gets only the
     * source Flow, not the repository.
     */
    override fun getSegmentsProvider(state: String): NonNullStringFlow {
        val request = CreateNonceRequest(state)
        val source: Flow<CreateNonceResponse> = authHealthCareApi.createNonce(request)
        return NonNullStringFlow(source)
    }

    /**
     * Sends a TrackingUserRequest built with no arguments.
     */
    override fun getSegments(): Flow<List<TrackingUser>> {
        val request = TrackingUserRequest()
        return appHealthCareApi.trackingUser(request = request)
    }

    /**
     * A null trackingUserId is passed into CreateLotteryRequest unchanged.
     */
    override fun getHealthCheckProvider(trackingUserId: String?): Flow<CreateLotteryResponse> {
        val request = CreateLotteryRequest(trackingUserId)
        return appHealthCareApi.createLottery(request)
    }

    override fun drawLottery(id: String): Flow<DrawLotteryResponse> {
        return appHealthCareApi.drawLottery(id)
    }

    /**
     * Calls finish on the session store at call time and emits Unit.
     */
    override fun clearSegments(): Flow<Unit> {
        prefsHelper.finish()
        return singleValueFlow(Unit)
    }

    /**
     * Uses the getBannerHealthCheckTop endpoint. getSleepStateFlow below returns the same type
     * from getBannerTopData.
     */
    override fun getSleepState(): Flow<TopDataBannerResponse> {
        return appHealthCareApi.getBannerHealthCheckTop()
    }

    override fun getSleepStateFlow(): Flow<TopDataBannerResponse> {
        return appHealthCareApi.getBannerTopData()
    }

    override fun getBanners(): Flow<List<GroupBanner>> {
        return appHealthCareApi.getBanners()
    }

    override fun getHealthCheckGraphFlow(screenCode: String): Flow<HomePopupsResponse> {
        return appHealthCareApi.getHomePopup(screenCode)
    }

    /**
     * The id is sent to updatePopupStatus; no local state changes.
     */
    override fun deleteSegment(id: String): Flow<Unit> {
        return appHealthCareApi.updatePopupStatus(id)
    }

    /**
     * The missions response Flow is handed to CountedFlow together with this repository.
     */
    override fun getUserInfoProvider(): CountedFlow {
        val source: Flow<ChallengeResponse> = appHealthCareApi.getCurrentUserMissions()
        return CountedFlow(source, this)
    }

    /**
     * activityLevel is sent as dailyPattern. All other nullable arguments go into the request as
     * they are, null included.
     */
    override fun updateProfile(
        name: String?,
        sex: String?,
        height: Float?,
        weight: Float?,
        birthday: String?,
        purposeOfUse: String?,
        activityLevel: String?,
        emailPermissionViewDataModel: EmailPermissionViewDataModel?,
    ): Flow<Unit> {
        // Only the insurance field of the view model is carried over. A null model gives null
        // emailPermissions.
        val emailPermission = emailPermissionViewDataModel?.let { EmailPermission(it.insurance) }
        val request = UpdateCurrentUserInfoRequest(
            name = name,
            sex = sex,
            height = height,
            weight = weight,
            birthday = birthday,
            purposeOfUse = purposeOfUse,
            dailyPattern = activityLevel,
            emailPermissions = emailPermission,
        )
        return appHealthCareApi.updateCurrentUserInfo(request)
    }

    /**
     * The user info Flow is handed to TrackedRecordFlow together with this repository.
     */
    override fun getCurrentUserInfo(): TrackedRecordFlow {
        val source: Flow<UserInfo> = appHealthCareApi.getCurrentUserInfo()
        return TrackedRecordFlow(source, this)
    }

    override fun deleteHealthCheckData(id: String): Flow<Unit> {
        return appHealthCareApi.deleteHealthCheckData(id)
    }

    override fun updateHealthCheckRegistration(): Flow<Unit> {
        return appHealthCareApi.updateHealthCheckRegistration()
    }

    override fun getHealthCheckGraph(type: String): Flow<HealthCheckGraph> {
        return appHealthCareApi.getHealthCheckGraph(type)
    }

    /**
     * Forwards id and type in that order.
     */
    override fun getSegmentsAssessmentByType(id: String, type: String): Flow<HealthCheckTypeData> {
        return appHealthCareApi.getSegmentsAssessmentByType(id, type)
    }

    override fun getRegisterUseHealthCheckup(): Flow<RegisterUseHealthCheckup> {
        return appHealthCareApi.getRegisterUseHealthCheckup()
    }

    override fun getSegmentsAssessmentById(id: String): Flow<HealthCheckRecentData> {
        return appHealthCareApi.getSegmentsAssessmentById(id)
    }

    /**
     * The date string is forwarded unparsed; the server decides whether it is valid.
     */
    override fun checkHealthCheckRegisterDate(date: String): Flow<HealthCheckRegisterDateFlag> {
        return appHealthCareApi.checkHealthCheckRegisterDate(date)
    }

    override fun getHealthCheckDataTop(): Flow<HealthCheckDataTop> {
        return appHealthCareApi.getHealthCheckDataTop()
    }

    override fun getHealthCheckEvaluation(type: String): Flow<List<HealthCheckAssessmentDescription>> {
        return appHealthCareApi.getHealthCheckEvaluation(type)
    }

    override fun saveSegments(model: HealthCheckEditData): Flow<Unit> {
        // Every `!!` below throws NullPointerException on a null field before any request is
        // built, so all of them must be filled in first. Optional fields such as ldlCholesterol
        // and uricAcid pass through as they are and may be null.
        val id = model.id!!
        // Some request names differ from the model's: registerDate is sent as date, and systolic
        // and diastolic pressure become bloodPressureSystolic and bloodPressureDiastolic.
        val request = UpdateHealthCheckDataRequest(
            date = model.registerDate!!,
            height = model.height!!,
            weight = model.weight!!,
            waistCircumference = model.waistCircumference!!,
            bmi = model.bmi!!,
            bloodPressureSystolic = model.systolicBloodPressure!!,
            bloodPressureDiastolic = model.diastolicBloodPressure!!,
            neutralFat = model.neutralFat!!,
            hdlCholesterol = model.hdlCholesterol!!,
            ldlCholesterol = model.ldlCholesterol,
            nonHdlCholesterol = model.nonHdlCholesterol,
            fastingBloodSugar = model.fastingBloodSugar!!,
            urineSugar = model.urineSugar!!,
            redBloodCellCount = model.redBloodCellCount,
            hematocrit = model.hematocrit,
            egfr = model.egfr,
            ast = model.ast!!,
            alt = model.alt!!,
            gammaGtp = model.gammaGtp!!,
            hba1c = model.hba1c!!,
            urineProtein = model.urineProtein!!,
            hemoglobinContent = model.hemoglobinContent,
            serumCreatinine = model.serumCreatinine,
            uricAcid = model.uricAcid,
        )
        // The id travels as its own argument, separate from the request body.
        return appHealthCareApi.updateHealthCheckData(id, request)
    }

    /**
     * Creates a new record with no id. Compared with saveSegments, the request names differ:
     * registerDate keeps its name, hematocrit becomes hematocritValue, and gammaGtp becomes ygt.
     */
    override fun getSegmentsFor(model: HealthCheckEditData): Flow<List<TrackingUser>> {
        // Same mapping and rules as in saveSegments, without an id: `!!` fields throw on null,
        // optional fields may be null.
        val request = CreateHealthCheckDataRequest(
            registerDate = model.registerDate!!,
            height = model.height!!,
            weight = model.weight!!,
            waistCircumference = model.waistCircumference!!,
            bmi = model.bmi!!,
            systolicBloodPressure = model.systolicBloodPressure!!,
            diastolicBloodPressure = model.diastolicBloodPressure!!,
            neutralFat = model.neutralFat!!,
            hdlCholesterol = model.hdlCholesterol!!,
            ldlCholesterol = model.ldlCholesterol,
            nonHdlCholesterol = model.nonHdlCholesterol,
            fastingBloodSugar = model.fastingBloodSugar!!,
            urineSugar = model.urineSugar!!,
            redBloodCellCount = model.redBloodCellCount,
            hematocritValue = model.hematocrit,
            egfr = model.egfr,
            ast = model.ast!!,
            alt = model.alt!!,
            ygt = model.gammaGtp!!,
            hba1c = model.hba1c!!,
            urineProtein = model.urineProtein!!,
            hemoglobinContent = model.hemoglobinContent,
            serumCreatinine = model.serumCreatinine,
            uricAcid = model.uricAcid,
        )
        // The created record comes back as the API's Flow of TrackingUser lists, emitted without
        // change.
        return appHealthCareApi.createHealthCheckData(request)
    }

    /**
     * Passes the id straight to the API; no local state is read or written.
     */
    override fun getHealthCheckDataById(id: String): Flow<HealthCheckIndicatorData> {
        return appHealthCareApi.getHealthCheckDataById(id)
    }
}
