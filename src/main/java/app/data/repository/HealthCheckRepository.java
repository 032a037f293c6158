/*
 * Declares the health-check data contract: user info, profile and segments, health metrics and
 * assessments, reminder, sync and notification switches, banners, and a lottery. Every operation
 * returns a kotlinx Flow, so results arrive only when a caller collects it. Writes and deletes
 * emit Unit, and several switches come as setter and query pairs, such as setRemindersEnabled with
 * isRemindersEnabled. Some reads pair with writes on the same model, like saveProfile and
 * getProfile on AppReviewInfo, and getLotteryState and updateLotteryState on HealthCheckEditData.
 */
package app.data.repository;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import api.response.CreateLotteryResponse;
import api.response.DrawLotteryResponse;
import api.response.HomePopupsResponse;
import api.response.TopDataBannerResponse;
import api.response.ChallengeResponse;

import app.data.health.ActiveCaloriesViewModelData;
import app.data.health.ActivityDurationViewModelData;
import app.data.health.BloodPressureViewModelData;
import app.data.health.BMIViewModelData;
import app.data.health.BodyFatViewModelData;
import app.data.health.DistanceViewDataModel;
import app.data.health.HeartRateViewModelData;
import app.data.health.HeightViewModelData;
import app.data.health.SleepingTimeViewModelData;
import app.data.health.StepsViewDataModel;
import app.data.health.WeightViewModelData;


import app.health.model.AppInfo;
import app.health.model.GroupBanner;
import app.health.model.HealthCheckAssessmentDescription;
import app.health.model.HealthCheckDataTop;
import app.health.model.HealthCheckGraph;
import app.health.model.ChallengeCompletedEvent;
import app.health.model.HealthCheckIndicatorData;
import app.health.model.HealthCheckRecentData;
import app.health.model.HealthCheckTypeData;
import app.health.model.HealthCheckRegisterDateFlag;
import app.health.model.RegisterUseHealthCheckup;
import app.health.model.TrackingUser;
import app.health.model.UserInfo;

import app.viewdata.AppReviewInfo;
import app.viewdata.EmailPermissionViewDataModel;
import app.viewdata.HealthCheckEditData;

public interface HealthCheckRepository {
	
	// ========== 健康检查数据 ==========
    Flow<CreateLotteryResponse> getHealthCheckProvider(String param);

	Flow<List<GroupBanner>> getBanners();
    Flow<UserInfo> getCurrentUserInfo();

    Flow<Unit> setHealthCheckEnabled(boolean isEnabled);

    Flow<Unit> setRemindersEnabled(boolean isEnabled);

    Flow<Unit> updateHealthCheckRegistration();

    Flow<HealthCheckDataTop> getHealthCheckDataTop();

    Flow<HealthCheckIndicatorData> getHealthCheckDataById(String id);

    Flow<HealthCheckRecentData> getSegmentsAssessmentById(String param);

    Flow<Unit> saveProfile(AppReviewInfo appReviewInfo);

    Flow<AppReviewInfo> getProfile();

    Flow<Unit> setPrivacyAccepted(boolean isAccepted);

    Flow<Integer> getStepCount();

    /**
     * Shares the TopDataBannerResponse type with getSleepStateFlow.
     */
    Flow<TopDataBannerResponse> getSleepState();

    Flow<Unit> deleteSegment(String segmentId);

    /**
     * Emits a HomePopupsResponse keyed by screen code; the HealthCheckGraph model comes from
     * getHealthCheckGraph instead.
     */
    Flow<HomePopupsResponse> getHealthCheckGraphFlow(String screenCode);

    Flow<HealthCheckTypeData> getSegmentsAssessmentByType(String param, String param1);

    /**
     * Height and weight are boxed Float, so null can be passed for them; the email permission
     * travels as its view-data model.
     */
    Flow<Unit> updateProfile(String nickname, String gender, Float heightCm, Float weightKg, String assessmentKey, String nameKey, String locationName, EmailPermissionViewDataModel emailPermissionViewDataModel);

    Flow<Unit> clearHealthCheckCache();

    Flow<Unit> deleteHealthCheckData(String param);

    Flow<Boolean> isRemindersEnabled();

    Flow<Unit> clearSegments();

    /**
     * Uses the same HealthCheckEditData model that getSegmentsFor takes to emit the matching
     * TrackingUser list.
     */
    Flow<Unit> saveSegments(HealthCheckEditData segmentInfo);

    /**
     * Takes the registration date as a string and emits a HealthCheckRegisterDateFlag for it.
     */
    Flow<HealthCheckRegisterDateFlag> checkHealthCheckRegisterDate(String registrationDate);

    Flow<List<TrackingUser>> getSegments();

    Flow<List<TrackingUser>> getSegmentsFor(HealthCheckEditData segmentInfo);

    Flow<Unit> setSyncEnabled(boolean isEnabled);

    Flow<Unit> setNotificationEnabled(boolean isEnabled);

    Flow<TopDataBannerResponse> getSleepStateFlow();

    Flow<List<HealthCheckAssessmentDescription>> getHealthCheckEvaluation(String param);

    /**
     * Takes eleven per-metric lists, from steps through activity duration, plus the current date
     * string, and emits the completed challenge events.
     */
    Flow<List<ChallengeCompletedEvent>> getHealthCheckHistoryFlow(List<StepsViewDataModel> stepsData, List<DistanceViewDataModel> distanceData, List<ActiveCaloriesViewModelData> caloriesData, List<WeightViewModelData> weightData, List<HeightViewModelData> heightData, List<BodyFatViewModelData> bodyFatData, List<BMIViewModelData> bmiData, List<HeartRateViewModelData> heartRateData, List<BloodPressureViewModelData> bloodPressureData, List<SleepingTimeViewModelData> sleepingTimeData, List<ActivityDurationViewModelData> activityDurationData, String currentDate);

    Flow<HealthCheckGraph> getHealthCheckGraph(String param);

    Flow<RegisterUseHealthCheckup> getRegisterUseHealthCheckup();

	/**
	 * Takes a state, an ID SDK exchange token, an email and a nonce, and emits only Unit, so the
	 * outcome shows only as the flow completing or failing.
	 */
	Flow<Unit> getSegmentsAssessmentRequest(String state, String idSdkExchangeToken, String email, String nonce);

	Flow<AppInfo> getTodayState();
    /**
     * This is the read side of the lottery state; updateLotteryState writes the same
     * HealthCheckEditData type.
     */
    Flow<HealthCheckEditData> getLotteryState();

    Flow<DrawLotteryResponse> drawLottery(String lotteryId);
    Flow<Unit> updateLotteryState(HealthCheckEditData lotteryState);

    /**
     * Emits a ChallengeResponse and an Integer together in a kotlin Pair.
     */
    Flow<Pair<ChallengeResponse, Integer>> getUserInfoProvider();

    Flow<Boolean> isHealthCheckEnabled();

    Flow<String> getSegmentsProvider(String state);
}
