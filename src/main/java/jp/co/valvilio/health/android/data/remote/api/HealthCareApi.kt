/*
 * Declares the app's REST endpoints for Retrofit: user account and login, meals and dishes,
 * popups, banners, lotteries, vital activities, body indices (height, weight, sleep time, BMI) and
 * health checkups. Retrofit builds the implementation at run time, and each method maps to one
 * HTTP verb and path. @Path fills the {id} segment, @Query appends URL parameters and @Body hands
 * the argument to the converter set on the Retrofit builder. Retrofit can only return the Flow
 * types declared here through a call adapter factory registered on that builder, which also
 * decides when each request is sent. Every path starts with "/", so it resolves from the root of
 * the base URL's host and ignores any path the base URL carries.
 */
package jp.co.valvilio.health.android.data.remote.api

import api.request.CreateHealthCheckDataRequest
import api.request.CreateHeightRequest
import api.request.CreateLotteryRequest
import api.request.CreateMealRequest
import api.request.CreateNonceRequest
import api.request.CreateSleepTimeRequest
import api.request.CreateWeightRequest
import api.request.LoginUserRequest
import api.request.SaveDishRequest
import api.request.TrackingUserRequest
import api.request.UpdateCurrentUserInfoRequest
import api.request.UpdateHealthCheckDataRequest
import api.request.UpdateHeightRequest
import api.request.UpdateSleepTimesRequest
import api.request.UpdateWeightRequest
import api.request.VitalActivityRequest
import api.response.AnalyzeDishResponse
import api.response.CheckSkipMealResponse
import api.response.ChallengeResponse
import api.response.CreateLotteryResponse
import api.response.CreateNonceResponse
import api.response.DailyVitalActivitiesResponse
import api.response.DrawLotteryResponse
import api.response.GetDataDetailResponse
import api.response.GetDataTopResponse
import api.response.HomePopupsResponse
import api.response.LoginUserResponse
import api.response.MealGraphDailyResponse
import api.response.TopDataBannerResponse
import app.health.model.ChallengeCompletedEvent
import app.health.model.Dish
import app.health.model.DishDetail
import app.health.model.GroupBanner
import app.health.model.HealthCheckAssessmentDescription
import app.health.model.HealthCheckDataTop
import app.health.model.HealthCheckGraph
import app.health.model.HealthCheckIndicatorData
import app.health.model.HealthCheckRecentData
import app.health.model.HealthCheckRegisterDateFlag
import app.health.model.HealthCheckTypeData
import app.health.model.Meal
import app.health.model.MealGraphWeekly
import app.health.model.RegisterUseHealthCheckup
import app.health.model.TrackingUser
import app.health.model.UserInfo
import okhttp3.MultipartBody
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface HealthCareApi {
  @POST("/v1/users/nonce")
  fun createNonce(@Body nonce: CreateNonceRequest?): Flow<CreateNonceResponse>

  /**
   * /v1/users/me is shared by the next three methods and only the verb tells them apart: GET reads
   * the profile, PUT sends an update and DELETE removes the account.
   */
  @GET("/v1/users/me")
  fun getCurrentUserInfo(): Flow<UserInfo>

  @PUT("/v1/users/me")
  fun updateCurrentUserInfo(@Body body: UpdateCurrentUserInfoRequest?): Flow<Unit>

  @DELETE("/v1/users/me")
  fun deleteCurrentUser(): Flow<Unit>

  /**
   * Login is a POST to the users collection itself, not to a login sub-path.
   */
  @POST("/v1/users")
  fun loginUser(@Body loginUserRequest: LoginUserRequest?): Flow<LoginUserResponse>

  /**
   * Missions use the v3 prefix while most endpoints here stay on v1, so each version prefix is
   * part of the contract and must not be normalised.
   */
  @GET("/v3/missions")
  fun getCurrentUserMissions(): Flow<ChallengeResponse>

  // Meal
  @GET("/v1/meals/top_data")
  fun getMealSummary(@Query("date") date: String?): Flow<Meal>

  @GET("/v1/users/check_health_checkup")
  fun getRegisterUseHealthCheckup(): Flow<RegisterUseHealthCheckup>

  /**
   * Banners come from v2 as a list of groups, unlike the two top-data banner calls further down.
   */
  @GET("/v2/banners")
  fun getBanners(): Flow<List<GroupBanner>>

  @GET("/v1/dishes/recently")
  fun getRecentlyDishes(): Flow<List<Dish>>

  @GET("/v1/meals/graph_week")
  fun getMealGraphWeekly(
    @Query("start_date") startDate: String?,
    @Query("end_date") endDate: String?
  ): Flow<MealGraphWeekly>

  @GET("/v1/meals/graph_daily")
  fun getMealGraphDaily(
    @Query("date") date: String?,
    @Query("meal_type") mealType: String?
  ): Flow<MealGraphDailyResponse>

  /**
   * A null keyword sends the search with no keyword parameter at all.
   */
  @GET("/v1/meals/search")
  fun searchDish(@Query("keyword") keyword: String?): Flow<List<Dish>>

  @GET("/v1/dishes/{id}")
  fun getDish(@Path("id") id: String?): Flow<DishDetail>

  /**
   * The same /v1/dishes/{id} path serves read (GET), save (PUT) and delete (DELETE).
   */
  @PUT("/v1/dishes/{id}")
  fun saveDish(
    @Path("id") id: String?,
    @Body saveDishRequest: SaveDishRequest?
  ): Flow<Unit>

  @DELETE("/v1/dishes/{id}")
  fun deleteDish(@Path("id") id: String?): Flow<Unit>

  /**
   * Takes the same date and meal_type pair as getMealGraphDaily, and a null for either drops that
   * parameter.
   */
  @GET("/v1/meals/check_skip_meal_confirmation")
  fun checkSkipMeal(
    @Query("date") date: String?,
    @Query("meal_type") mealType: String?
  ): Flow<CheckSkipMealResponse>

  /**
   * Creating a meal answers with a list of TrackingUser, the same element type that trackingUser
   * and createHealthCheckData return.
   */
  @POST("/v1/meals")
  fun createMeal(@Body createMealRequest: CreateMealRequest?): Flow<List<TrackingUser>>

  @PATCH("/v1/popups/{id}/update_status")
  fun updatePopupStatus(@Path("id") id: String?): Flow<Unit>

  /**
   * The whole list is one body, so a single request carries many activities; the element type also
   * admits nulls, and the converter serialises them as it sees fit.
   */
  @POST("/v3/vital_activities")
  fun createVitalActivities(@Body request: List<VitalActivityRequest?>?): Flow<List<ChallengeCompletedEvent>>

  @POST("/v1/segment-info")
  fun trackingUser(@Body request: TrackingUserRequest?): Flow<List<TrackingUser>>

  @Multipart
  @POST("/v1/meals/analysis")
  fun analysisDish(@Part filePart: MultipartBody.Part?): Flow<AnalyzeDishResponse>

  @POST("/v1/lotteries/mission")
  fun createLottery(@Body createLotteryRequest: CreateLotteryRequest?): Flow<CreateLotteryResponse>

  /**
   * The draw is a POST on a per-lottery path, with the id taken from the path and no body.
   */
  @POST("/v1/lotteries/{id}/draw")
  fun drawLottery(@Path("id") id: String?): Flow<DrawLotteryResponse>

  /**
   * Shares TopDataBannerResponse with getBannerHealthCheckTop, so a change to that type affects
   * both banner areas.
   */
  @GET("/v1/banners/top_data")
  fun getBannerTopData(): Flow<TopDataBannerResponse>

  // Health Care API
  @GET("/v1/daily_vital_activities")
  fun getCurrentUserDailyVitalActivities(
    @Query("start_date") startDate: String?,
    @Query("end_date") endDate: String?
  ): Flow<DailyVitalActivitiesResponse>

  /**
   * Height, weight and sleep time each follow one pattern: POST to the collection to create, PUT
   * on {id} to update and DELETE on {id} to remove.
   */
  @POST("/v1/healthy_index/heights")
  fun createHeight(@Body createHeightRequest: CreateHeightRequest?): Flow<Unit>

  @PUT("/v1/healthy_index/heights/{id}")
  fun updateHeight(
    @Path("id") id: String?,
    @Body updateHeightRequest: UpdateHeightRequest?
  ): Flow<Unit>

  @POST("/v1/healthy_index/weights")
  fun createWeight(@Body createWeightRequest: CreateWeightRequest?): Flow<Unit>

  @PUT("/v1/healthy_index/weights/{id}")
  fun updateWeight(
    @Path("id") id: String?,
    @Body updateWeightRequest: UpdateWeightRequest?
  ): Flow<Unit>

  @POST("/v1/healthy_index/sleep_times")
  fun createSleepTime(@Body createSleepTimeRequest: CreateSleepTimeRequest?): Flow<Unit>

  @PUT("/v1/healthy_index/sleep_times/{id}")
  fun updateSleepTime(
    @Path("id") id: String?,
    @Body updateSleepTimesRequest: UpdateSleepTimesRequest?
  ): Flow<Unit>

  @GET("/v1/banners/health_checkup")
  fun getBannerHealthCheckTop(): Flow<TopDataBannerResponse>

  /**
   * A null timezone sends top_data without it.
   */
  @GET("/v1/healthy_index/top_data")
  fun getDataTop(@Query("timezone") timezone: String?): Flow<GetDataTopResponse>

  @GET("/v1/popups")
  fun getHomePopup(@Query("screen_code") screenCode: String?): Flow<HomePopupsResponse>

  /**
   * start_time and end_time are primitive Long, so they are always sent, written as decimal
   * numbers; only timezone can be left out.
   */
  @GET("/v1/healthy_index/bmi")
  fun getBMIs(
    @Query("start_time") startTime: Long,
    @Query("end_time") endTime: Long,
    @Query("timezone") timezone: String?
  ): Flow<GetDataDetailResponse>

  @GET("/v1/healthy_index/heights")
  fun getHeights(
    @Query("start_time") startTime: Long,
    @Query("end_time") endTime: Long,
    @Query("timezone") timezone: String?
  ): Flow<GetDataDetailResponse>

  @GET("/v1/healthy_index/weights")
  fun getWeights(
    @Query("start_time") startTime: Long,
    @Query("end_time") endTime: Long,
    @Query("timezone") timezone: String?
  ): Flow<GetDataDetailResponse>

  @GET("/v1/healthy_index/sleep_times")
  fun getSleepTimes(
    @Query("start_time") startTime: Long,
    @Query("end_time") endTime: Long,
    @Query("timezone") timezone: String?
  ): Flow<GetDataDetailResponse>

  /**
   * Delete calls come after the getters but target the same per-id paths used by the update
   * methods.
   */
  @DELETE("/v1/healthy_index/weights/{id}")
  fun deleteWeight(@Path("id") id: String?): Flow<Unit>

  @DELETE("/v1/healthy_index/sleep_times/{id}")
  fun deleteSleepTime(@Path("id") id: String?): Flow<Unit>

  @DELETE("/v1/healthy_index/heights/{id}")
  fun deleteHeight(@Path("id") id: String?): Flow<Unit>

  /**
   * The daily_detail variants take only the time range and send no timezone, unlike the range
   * getters above.
   */
  @GET("/v1/healthy_index/bmi/daily_detail")
  fun getDailyDetailBMIs(
    @Query("start_time") startTime: Long,
    @Query("end_time") endTime: Long
  ): Flow<GetDataDetailResponse>

  @GET("/v1/healthy_index/weights/daily_detail")
  fun getDailyDetailWeights(
    @Query("start_time") startTime: Long,
    @Query("end_time") endTime: Long
  ): Flow<GetDataDetailResponse>

  @GET("/v1/healthy_index/heights/daily_detail")
  fun getDailyDetailHeights(
    @Query("start_time") startTime: Long,
    @Query("end_time") endTime: Long
  ): Flow<GetDataDetailResponse>

  @GET("/v1/healthy_index/sleep_times/daily_detail")
  fun getDailyDetailSleepTimes(
    @Query("start_time") startTime: Long,
    @Query("end_time") endTime: Long
  ): Flow<GetDataDetailResponse>

  @GET("/v1/health_checkups/check_date")
  fun checkHealthCheckRegisterDate(@Query("date") date: String?): Flow<HealthCheckRegisterDateFlag>

  @POST("/v1/health_checkups")
  fun createHealthCheckData(@Body createRequest: CreateHealthCheckDataRequest?): Flow<List<TrackingUser>>

  /**
   * POST with no parameters: Retrofit sends an empty body.
   */
  @POST("/v1/health_checkups/registration")
  fun updateHealthCheckRegistration(): Flow<Unit>

  @GET("/v1/health_checkups/top_data")
  fun getHealthCheckDataTop(): Flow<HealthCheckDataTop>

  /**
   * type is non-null here, so the graph request always carries it.
   */
  @GET("/v1/health_checkups/graph")
  fun getHealthCheckGraph(@Query("type") type: String): Flow<HealthCheckGraph>

  @GET("/v1/health_checkups/evaluation")
  fun getHealthCheckEvaluation(@Query("item_type") type: String?): Flow<List<HealthCheckAssessmentDescription>>

  /**
   * The path segment is "segments_assessment" (plural), while the next method uses
   * "segment_assessment"; both strings must stay exactly as written.
   */
  @GET("/v1/health_checkups/{id}/segments_assessment")
  fun getSegmentsAssessmentById(@Path("id") id: String?): Flow<HealthCheckRecentData>

  /**
   * Takes the checkup id from the path plus a required type query.
   */
  @GET("/v1/health_checkups/{id}/segment_assessment")
  fun getSegmentsAssessmentByType(
    @Path("id") id: String?,
    @Query("type") type: String
  ): Flow<HealthCheckTypeData>

  /**
   * One /v1/health_checkups/{id} path serves read, update (PUT with a body) and delete.
   */
  @GET("/v1/health_checkups/{id}")
  fun getHealthCheckDataById(@Path("id") id: String?): Flow<HealthCheckIndicatorData>

  @PUT("/v1/health_checkups/{id}")
  fun updateHealthCheckData(
    @Path("id") id: String?,
    @Body updateRequest: UpdateHealthCheckDataRequest?
  ): Flow<Unit>

  @DELETE("/v1/health_checkups/{id}")
  fun deleteHealthCheckData(@Path("id") id: String?): Flow<Unit>
}
