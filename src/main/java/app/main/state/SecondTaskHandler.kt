/*
 * Acts as a callback that takes the calorie task, starts a session read, and builds view models
 * from three fitness results inside that read's callback. The health-data task comes in through
 * the constructor and the calorie task comes in as the invoke argument. The session task comes
 * from fitnessHelper.readSessions. A task that fails leaves its lists empty and passes its
 * exception, with the data-type names, to recordFitnessError. After all three results are handled,
 * the lists are cast to their model types and handed to a single MainDataLoader run in the view
 * model's scope.
 */
package app.main.state

import androidx.appcompat.widget.o_2
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.HealthDataTypes
import com.google.android.gms.fitness.data.Session
import app.data.health.DataSource
import androidx.lifecycle.viewModelScope
import com.google.android.gms.fitness.result.DataReadResponse
import app.data.health.ActivityDurationViewModelData
import app.data.health.AppDataPoint
import app.data.health.BMIViewModelData
import app.data.health.BySecondsAscending
import app.data.health.BySecondsDescending
import app.data.health.HeightViewModelData
import app.data.health.SleepingTimeViewModelData
import app.data.health.WeightViewModelData
import app.data.health.StepsViewDataModel
import app.data.health.DistanceViewDataModel
import app.data.health.ActiveCaloriesViewModelData
import app.data.health.BodyFatViewModelData
import app.data.health.HeartRateViewModelData
import app.data.health.BloodPressureViewModelData
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import kotlinx.coroutines.launch
import app.flow2.DateUtils2
import com.google.android.gms.tasks.Task

/**
 * Implements a function type, so an instance can be passed wherever a (Task<DataReadResponse>) ->
 * Unit callback is expected. secondDataTypes, thirdDataTypes and dataTypes name the types behind
 * the health-data task, the calorie task and the session read, in that order.
 */
class SecondTaskHandler(
    private val activity: MainActivity,
    private val dataTypes: List<DataType>,
    private val start: LocalDateTime,
    private val end: LocalDateTime,
    private val secondTask: Task<DataReadResponse>,
    private val secondDataTypes: List<DataType>,
    private val endDate: String,
    private val thirdDataTypes: List<DataType>,
) : (Task<DataReadResponse>) -> Unit {

    /**
     * The step-3 session read must finish before anything is built, because the only place the
     * three results are read together is its callback.
     */
    override fun invoke(secondTaskResult: Task<DataReadResponse>) {
        // --- ステップ3: フィットネスセッションを読み取る ---
        activity.fitnessHelper.readSessions(
            activity = activity,
            dataTypes = dataTypes,
            start = start,
            end = end
        ) { thirdTask ->

            // 各タスクの結果を入れるための変数を初期化
            var stepsList = mutableListOf<Any>()
            // Every list starts empty, so a failed task still gives MainDataLoader an empty list
            // for its types instead of leaving the load unstarted.
            var distanceList: List<Any> = emptyList()
            var caloriesList: List<Any> = emptyList()
            var sleepingDataList: List<Any> = emptyList()
            var activityDurationList: List<Any> = emptyList()

            var weightList: List<Any> = emptyList()
            var hightList: List<Any> = emptyList()
            var bmiList: List<Any> = emptyList()
            var bodyFatList: List<Any> = emptyList()

            var heartRateList: List<Any> = emptyList()
            var bloodPressureList: List<Any> = emptyList()

            // --- 各タスクの結果を個別に処理 ---

            // 【ステップ1】ヘルスデータ（歩数、体重など）の処理
            if (secondTask.isSuccessful) {
                val dataReadResponse = secondTask.result
                // dataMap is looked up by DataType below, so a type that is missing from
                // secondDataTypes yields whatever o_2.a returns for a null entry.
                val dataMap = o_2.e(dataReadResponse, secondDataTypes)

                // The list is made mutable so that its last entry can be swapped for the live step
                // count.
                stepsList = o_2.a<Any>(dataMap[DataType.TYPE_STEP_COUNT_DELTA]).toMutableList()
                val latestSteps = activity.viewModel.dailyChallengeState.value.steps
                if (latestSteps != null) {
                    // The newest entry is replaced, not added to. For example, [a, b, c] becomes
                    // [a, b, latest], and an empty list becomes [latest].
                    if (stepsList.isNotEmpty()) stepsList.removeAt(stepsList.lastIndex)
                    stepsList.add(latestSteps)
                }
                distanceList = o_2.a(dataMap[DataType.TYPE_DISTANCE_DELTA])
                activityDurationList = o_2.a(dataMap[DataType.TYPE_MOVE_MINUTES])

                weightList = o_2.a(dataMap[DataType.TYPE_WEIGHT])
                hightList = o_2.a(dataMap[DataType.TYPE_HEIGHT])
                // zip pairs weights and heights by index and stops at the shorter list. With 5
                // weights and 3 heights, only the first 3 pairs give BMI models. Each cast throws
                // if an element is not of the named model type.
                bmiList = weightList.zip(hightList).map {
                    BMIViewModelData(
                        it.first as WeightViewModelData,
                        it.second as HeightViewModelData
                    )
                }
                bodyFatList = o_2.a(dataMap[DataType.TYPE_BODY_FAT_PERCENTAGE])
                heartRateList = o_2.a(dataMap[DataType.TYPE_HEART_RATE_BPM])
                bloodPressureList = o_2.a(dataMap[HealthDataTypes.TYPE_BLOOD_PRESSURE])

            } else {
                val e = secondTask.exception
                if (e != null) {
                    // Errors are recorded only when the task carries an exception; a failure
                    // without one is dropped silently.
                    val dataTypesNames = secondDataTypes.joinToString(transform = DataTypeNameMapper)
                    activity.firebaseCrashlyticsHelper.recordFitnessError(e, dataTypesNames)
                }
            }

            // 【ステップ2】アクティブカロリーデータの処理
            if (secondTaskResult.isSuccessful) {
                val result = secondTaskResult.result
                // The calorie models come from the invoke argument, bounded by the same start and
                // end that the session read uses.
                caloriesList = o_2.d(result, start, end)
            } else {
                val e = secondTaskResult.exception
                if (e != null) {
                    // Only the first calorie data type's name is reported, or an empty name if
                    // there is none.
                    val dt = thirdDataTypes.firstOrNull()?.name.orEmpty()
                    activity.firebaseCrashlyticsHelper.recordFitnessError(e, dt)
                }
            }

            // 【ステップ3】セッションデータ（睡眠、アクティビティ）の処理
            if (thirdTask.isSuccessful) {
                val response = thirdTask.result
                // Only the first entry of dataTypes picks the model. DataType.TYPE_SLEEP_SEGMENT gives sleep
                // models, and any other type gives activity-duration models.
                val dataType = dataTypes.firstOrNull()
                // With no data type there is nothing to choose a model by, so the session response
                // is ignored.
                val sessionDataModelList = if (dataType == null) {
                    emptyList<Any>()
                } else {
                    // セッションを日ごとにグループ化
                    val groupedByDay: MutableList<MutableList<Session>> = mutableListOf()
                    // Sessions are split into day groups. Each group opens with the current
                    // session and takes the following sessions until one whose end time in seconds is
                    // past the end of the opening session's local day.
                    val sessionList = response.sessions.sortedWith(BySecondsDescending<Session>())
                    // currentIndex is advanced only by the inner loop, which runs only when the
                    // session's end time converts to a local date.
                    var currentIndex = 0
                    while (currentIndex < sessionList.size) {
                        val currentDayList = mutableListOf(sessionList[currentIndex])
                        // Despite its name, this value holds the opening session's end time in
                        // seconds, and that end time decides the day.
                        val currentSessionStart = sessionList[currentIndex].getEndTime(TimeUnit.SECONDS)
                        // ofInstant throws when the epoch second is outside the LocalDateTime
                        // range; that case becomes null and the inner grouping is skipped.
                        val currentDay = try {
                            LocalDateTime.ofInstant(Instant.ofEpochSecond(currentSessionStart), ZoneId.systemDefault())
                        } catch (e: Exception) {
                            null
                        }
                        if (currentDay != null) {
                            // The day boundary is the opening session's local date at
                            // LocalTime.MAX, passed through DateUtils2.toEpochSeconds. For
                            // example, if the opening session ends at 23:10, a following session
                            // ending at 22:00 the same day joins the group, while one ending at
                            // 00:30 the next day stops it.
                            val endOfDay = DateUtils2.toEpochSeconds(currentDay.with(LocalTime.MAX))
                            while (++currentIndex < sessionList.size) {
                                if (sessionList[currentIndex].getEndTime(TimeUnit.SECONDS) > endOfDay) {
                                    break
                                }
                                currentDayList.add(sessionList[currentIndex])
                            }
                        }
                        // The group is stored even when it holds only its opening session.
                        groupedByDay.add(currentDayList)
                    }

                    // データタイプに応じてUIモデルに変換
                    when (dataType) {
                        DataType.TYPE_SLEEP_SEGMENT -> {
                            // Each non-empty day group becomes one sleep model spanning its
                            // earliest start to its latest end. Every session is kept, and its
                            // data map is left empty.
                            if (groupedByDay.isEmpty()) emptyList()
                            else groupedByDay.mapNotNull { dailySessions ->
                                if (dailySessions.isEmpty()) return@mapNotNull null
                                SleepingTimeViewModelData(
                                    dataPoints = dailySessions.map { session ->
                                        val point = response.getDataSet(session).firstOrNull()?.dataSource
                                        // A session counts as user input only when the first data
                                        // set's stream identifier contains "user_input". With no
                                        // data set, isUserInput is false and dataSource is null.
                                        AppDataPoint(
                                            data = emptyMap(),
                                            timestamp = session.getEndTime(TimeUnit.SECONDS),
                                            startTime = session.getStartTime(TimeUnit.SECONDS),
                                            endTime = session.getEndTime(TimeUnit.SECONDS),
                                            isUserInput = point != null && point.streamIdentifier.contains("user_input"),
                                            dataSource = point?.let { DataSource(it.appPackageName.orEmpty(), it.streamIdentifier.contains("user_input")) }
                                        )
                                    },
                                    startTimestamp = dailySessions.minOf { it.getStartTime(TimeUnit.SECONDS) },
                                    endTimestamp = dailySessions.maxOf { it.getEndTime(TimeUnit.SECONDS) }
                                )
                            }
                        }
                        else -> {
                            if (groupedByDay.isEmpty()) emptyList()
                            else groupedByDay.mapNotNull { dailySessions ->
                                val activityDataPoints = dailySessions.filter { it.hasActiveTime() }.sortedWith(BySecondsAscending<Session>())
                                if (activityDataPoints.isEmpty()) return@mapNotNull null
                                ActivityDurationViewModelData(
                                    dataPoints = activityDataPoints.map { sessionData ->
                                        val originalPoint = response.getDataSet(sessionData).firstOrNull()?.dataSource
                                        val activeTimeMillis = sessionData.getActiveTime(TimeUnit.MILLISECONDS)
                                        AppDataPoint(
                                            data = mapOf("value" to TimeUnit.SECONDS.convert(activeTimeMillis, TimeUnit.MILLISECONDS).toFloat()),
                                            timestamp = sessionData.getEndTime(TimeUnit.SECONDS),
                                            startTime = sessionData.getStartTime(TimeUnit.SECONDS),
                                            endTime = sessionData.getEndTime(TimeUnit.SECONDS),
                                            isUserInput = originalPoint != null && originalPoint.streamIdentifier.contains("user_input"),
                                            dataSource = originalPoint?.let { DataSource(it.appPackageName.orEmpty(), it.streamIdentifier.contains("user_input")) }
                                        )
                                    },
                                    startTimestamp = activityDataPoints.minOf { it.getStartTime(TimeUnit.SECONDS) },
                                    endTimestamp = activityDataPoints.maxOf { it.getEndTime(TimeUnit.SECONDS) },
                                    timePeriodType = "day"
                                )
                            }
                        }
                    }
                }
                // Sleep and activity-duration session models both land in sleepingDataList.
                // activityDurationList keeps the TYPE_MOVE_MINUTES models from step 1.
                sleepingDataList = o_2.a(sessionDataModelList)
            } else {
                val e = thirdTask.exception
                if (e != null) {
                    val dt = dataTypes.firstOrNull()?.name.orEmpty()
                    activity.firebaseCrashlyticsHelper.recordFitnessError(e, dt)
                }
            }

            // --- 4. 全プロセス完了後に一度だけデータロードを起動 ---
            // The lists hold the models o_2 and the session mapping above build for each type.
            @Suppress("UNCHECKED_CAST")
            activity.viewModel.viewModelScope.launch {
                // The generic casts are unchecked under erasure, so a list whose elements differ
                // from the named type fails only when an element is read. Because the load is
                // launched in viewModelScope, it is cancelled with the view model.
                MainDataLoader(activity.viewModel,
                    stepsList as List<StepsViewDataModel>,
                    distanceList as List<DistanceViewDataModel>,
                    caloriesList as List<ActiveCaloriesViewModelData>,
                    weightList as List<WeightViewModelData>,
                    hightList as List<HeightViewModelData>,
                    bodyFatList as List<BodyFatViewModelData>,
                    bmiList as List<BMIViewModelData>,
                    heartRateList as List<HeartRateViewModelData>,
                    bloodPressureList as List<BloodPressureViewModelData>,
                    sleepingDataList as List<SleepingTimeViewModelData>,
                    activityDurationList as List<ActivityDurationViewModelData>,
                    chartDataType = endDate).load()
            }
        }
    }
}
