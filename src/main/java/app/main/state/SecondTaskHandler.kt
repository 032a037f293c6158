package app.main.state

import androidx.appcompat.widget.o_2
import com.google.android.gms.fitness.data.DataType
import d7.d_2
import d7.f_2
import common.e_2
import f7.a_2
import app.data.health.ActivityDurationViewModelData
import app.data.health.AppDataPoint
import app.data.health.BMIViewModelData
import app.data.health.BySecondsAscending
import app.data.health.BySecondsDescending
import app.data.health.HeightViewModelData
import app.data.health.SleepingTimeViewModelData
import app.data.health.WeightViewModelData
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import kotlinx.coroutines.launch
import app.flow2.DateUtils2
import y7.Task

/**
 * Callback for the calories task. It starts the session read, then merges three results:
 * secondTask, the calories result passed in, and the session read.
 */
class SecondTaskHandler(
    private val activity: MainActivity,
    private val dataTypes: List<DataType>,
    private val start: LocalDateTime,
    private val end: LocalDateTime,
    private val secondTask: Task<a_2>,
    private val secondDataTypes: List<DataType>,
    private val endDate: String,
    private val thirdDataTypes: List<DataType>,
) : (Task<a_2>) -> Unit {

    override fun invoke(secondTaskResult: Task<a_2>) {
        // --- ステップ3: フィットネスセッションを読み取る ---
        activity.fitnessHelper.readData(
            activity = activity,
            typeList = dataTypes,
            start = start,
            end = end
        ) { thirdTask ->

            // 各タスクの結果を入れるための変数を初期化
            var stepsList = mutableListOf<Any>()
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
            if (secondTask.p()) {
                val dataReadResponse = secondTask.l()
                val dataMap = o_2.e(dataReadResponse, secondDataTypes)

                // The last steps entry is replaced by the view model's latestSteps when that is
                // set, so the newest bucket shows the live count. An empty list just gets
                // latestSteps appended.
                stepsList = o_2.a(dataMap[DataType.e]).toMutableList()
                val latestSteps = activity.viewModel.stepState.value.latestSteps
                if (latestSteps != null) {
                    if (stepsList.isNotEmpty()) stepsList.removeAt(stepsList.lastIndex)
                    stepsList.add(latestSteps)
                }
                distanceList = o_2.a(dataMap[DataType.m])
                activityDurationList = o_2.a(dataMap[DataType.t])

                weightList = o_2.a(dataMap[DataType.p])
                hightList = o_2.a(dataMap[DataType.o])
                // zip pairs entries by index and stops at the shorter list. The casts throw if an
                // element is not a weight or height model.
                bmiList = weightList.zip(hightList).map {
                    BMIViewModelData(
                        it.first as WeightViewModelData,
                        it.second as HeightViewModelData
                    )
                }
                bodyFatList = o_2.a(dataMap[DataType.q])
                heartRateList = o_2.a(dataMap[DataType.k])
                bloodPressureList = o_2.a(dataMap[d_2.a])

            } else {
                val e = secondTask.k()
                if (e != null) {
                    // On failure the lists for these types stay empty. The error is recorded with
                    // all requested type names, and loading still goes ahead.
                    val dataTypesNames = secondDataTypes.joinToString(transform = DataTypeNameMapper)
                    activity.firebaseCrashlyticsHelper.recordException(e, dataTypesNames)
                }
            }

            // 【ステップ2】アクティブカロリーデータの処理
            if (secondTaskResult.p()) {
                val result = secondTaskResult.l()
                caloriesList = o_2.d(result, start, end)
            } else {
                val e = secondTaskResult.k()
                if (e != null) {
                    // Only the first type name is attached, or an empty name when the list is
                    // empty.
                    val dt = thirdDataTypes.firstOrNull()?.name.orEmpty()
                    activity.firebaseCrashlyticsHelper.recordException(e, dt)
                }
            }

            // 【ステップ3】セッションデータ（睡眠、アクティビティ）の処理
            if (thirdTask.p()) {
                val response = thirdTask.l()
                // Only the first entry of dataTypes picks the model. DataType.g gives sleep
                // models, and any other type gives activity-duration models.
                val dataType = dataTypes.firstOrNull()
                val sessionDataModelList = if (dataType == null) {
                    emptyList<Any>()
                } else {
                    // セッションを日ごとにグループ化
                    val groupedByDay: MutableList<MutableList<f_2>> = mutableListOf()
                    // Sessions are split into day groups. Each group opens with the current
                    // session and takes the following sessions until one whose C(SECONDS) value is
                    // past the end of the opening session's local day.
                    val sessionList = response.sessions.sortedWith(BySecondsDescending())
                    var currentIndex = 0
                    while (currentIndex < sessionList.size) {
                        val currentDayList = mutableListOf(sessionList[currentIndex])
                        val currentSessionStart = sessionList[currentIndex].C(TimeUnit.SECONDS)
                        val currentDay = try {
                            // Instant.ofEpochSecond throws when the value is out of range. The
                            // catch turns that into a null day.
                            LocalDateTime.ofInstant(Instant.ofEpochSecond(currentSessionStart), ZoneId.systemDefault())
                        } catch (e: Exception) {
                            null
                        }
                        if (currentDay != null) {
                            // LocalTime.MAX is 23:59:59.999999999. A session at 08:00 gets that
                            // same day's end as its limit, so a 22:00 session joins the group.
                            val endOfDay = DateUtils2.toEpochSeconds(currentDay.with(LocalTime.MAX))
                            while (++currentIndex < sessionList.size) {
                                if (sessionList[currentIndex].C(TimeUnit.SECONDS) > endOfDay) {
                                    break
                                }
                                currentDayList.add(sessionList[currentIndex])
                            }
                        }
                        groupedByDay.add(currentDayList)
                    }

                    // データタイプに応じてUIモデルに変換
                    when (dataType) {
                        DataType.g -> {
                            if (groupedByDay.isEmpty()) emptyList()
                            else groupedByDay.mapNotNull { dailySessions ->
                                if (dailySessions.isEmpty()) return@mapNotNull null
                                SleepingTimeViewModelData(
                                    dataList = dailySessions.map { session ->
                                        val point = response.getDataSet(session).firstOrNull()?.dataSource
                                        AppDataPoint(
                                            values = emptyMap(),
                                            startTime = session.C(TimeUnit.SECONDS),
                                            endTime = session.D(TimeUnit.SECONDS),
                                            activeTime = session.C(TimeUnit.SECONDS),
                                            isUserInput = point != null && point.streamIdentifier.contains("user_input"),
                                            dataPoint = point
                                        )
                                    },
                                    startTime = dailySessions.minOf { it.D(TimeUnit.SECONDS) },
                                    endTime = dailySessions.maxOf { it.C(TimeUnit.SECONDS) }
                                )
                            }
                        }
                        else -> {
                            if (groupedByDay.isEmpty()) emptyList()
                            else groupedByDay.mapNotNull { dailySessions ->
                                val activityDataPoints = dailySessions.filter { it.h != null }.sortedWith(BySecondsAscending())
                                if (activityDataPoints.isEmpty()) return@mapNotNull null
                                ActivityDurationViewModelData(
                                    dataList = activityDataPoints.map { sessionData ->
                                        val originalPoint = response.getDataSet(sessionData).firstOrNull()?.dataSource
                                        val activeTimeMillis = sessionData.h
                                            ?: throw IllegalStateException("Active time is not set")
                                        AppDataPoint(
                                            values = mapOf("value" to TimeUnit.SECONDS.convert(activeTimeMillis, TimeUnit.MILLISECONDS).toFloat()),
                                            startTime = sessionData.C(TimeUnit.SECONDS),
                                            endTime = sessionData.D(TimeUnit.SECONDS),
                                            activeTime = sessionData.C(TimeUnit.SECONDS),
                                            isUserInput = originalPoint != null && originalPoint.streamIdentifier.contains("user_input"),
                                            dataPoint = originalPoint
                                        )
                                    },
                                    startTime = activityDataPoints.minOf { it.D(TimeUnit.SECONDS) },
                                    endTime = activityDataPoints.maxOf { it.C(TimeUnit.SECONDS) },
                                    type = "day"
                                )
                            }
                        }
                    }
                }
                // Sleep and activity-duration models both end up here. activityDurationList keeps
                // whatever step 1 set.
                sleepingDataList = o_2.a(sessionDataModelList)
            } else {
                val e = thirdTask.k()
                if (e != null) {
                    val dt = dataTypes.firstOrNull()?.name.orEmpty()
                    activity.firebaseCrashlyticsHelper.recordException(e, dt)
                }
            }

            // --- 4. 全プロセス完了後に一度だけデータロードを起動 ---
            e_2.c(activity.viewModel).launch {
                loadMainData(activity.viewModel,
                    stepsList,
                    distanceList,
                    caloriesList,
                    weightList,
                    hightList,
                    bodyFatList,
                    bmiList,
                    heartRateList,
                    bloodPressureList,
                    sleepingDataList,
                    activityDurationList,
                    endDate = endDate)
            }
        }
    }
}
