// Stand-in for the health server's missions, lotteries, popups, banners and segments (see
// HealthServer.kt): missions follow the steps the app posts as vital activities, with the rules
// and content in src/main/resources/healthserver/content.json.
package healthserver

import api.request.CreateLotteryRequest
import api.request.TrackingUserRequest
import api.request.VitalActivityRequest
import api.response.ChallengeItemResponse
import api.response.ChallengeResponse
import api.response.CreateLotteryResponse
import api.response.DrawLotteryResponse
import api.response.HomePopupsResponse
import api.response.TopDataBannerResponse
import app.health.model.ChallengeCompletedEvent
import app.health.model.GroupBanner
import app.health.model.HomePopupDetail
import app.health.model.Lottery
import app.health.model.TrackingUser
import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Random

internal class MissionData(
    val campaignCode: String, val title: String, val description: String, val condition: String, val type: String,
    val publisherGroup: String, val sponsored: String, val awards: Int, val dailySteps: Int?, val totalDays: Int?,
    val totalSteps: Int?, val durationDays: Int, val lotteryPublishType: String, val dayEvents: List<String>?,
    val completeEvent: String?,
)
internal class ContentData(
    val missions: List<MissionData>, val lottery: JsonObject, val segmentWaitSeconds: Long,
    val groupBanners: List<GroupBanner>, val topBanners: Map<String, TopDataBannerResponse>,
)

private val data: ContentData by lazy { resource("content.json") }
private val random = Random()

/** A user's run of a mission. */
internal class UserMission(val id: String, val mission: MissionData, val start: LocalDate) {
    var countedDays = 0
    var completed = false
    var lotteryIssued = false
    val end: LocalDate get() = start.plusDays(mission.durationDays.toLong())
}

internal class UserLottery(val id: String, val mission: MissionData, val date: LocalDateTime) {
    var drawn = false

    fun toModel(): Lottery = model(
        "id" to id, "type" to mission.type, "lot_id" to mission.campaignCode,
        "date" to date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")), "publisher_group" to mission.publisherGroup,
    )
}

internal class Popup(val id: String, val screen: String, val eventName: String) {
    var read = false
}

/** Every mission starts for a user when the user is created. */
internal fun startMissions(user: User) {
    data.missions.forEach { user.missions[it.campaignCode] = UserMission(nextId(), it, today()) }
}

/** Steps posted for each day of the mission. */
private fun User.stepsIn(mission: UserMission): Map<LocalDate, Double> =
    vitals["steps"].orEmpty().mapNotNull { (date, steps) ->
        runCatching { parseDate(date) }.getOrNull()?.takeIf { !it.isBefore(mission.start) && it.isBefore(mission.end) }?.let { it to steps }
    }.toMap()

private fun User.daysReached(m: UserMission) = stepsIn(m).values.count { it >= (m.mission.dailySteps ?: 0) }
private fun User.totalSteps(m: UserMission) = stepsIn(m).values.sum().toInt()

/** Counts new days and completions; each raises its event and popup. */
private fun User.advance(m: UserMission): List<String> {
    if (m.completed) return emptyList()
    val mission = m.mission
    val events = mutableListOf<String>()
    val done = if (mission.totalDays != null) {
        val days = daysReached(m).coerceAtMost(mission.totalDays)
        ((m.countedDays + 1)..days).filter { it < mission.totalDays }.forEach { n -> mission.dayEvents?.getOrNull(n - 1)?.let(events::add) }
        m.countedDays = maxOf(m.countedDays, days)
        days >= mission.totalDays
    } else {
        totalSteps(m) >= (mission.totalSteps ?: Int.MAX_VALUE)
    }
    if (done) {
        m.completed = true
        mission.completeEvent?.let(events::add)
        // The server issues the lotteries of its own missions when they complete; a partner app's
        // mission has them issued when the app asks for them (POST /v1/lotteries/mission).
        if (mission.type != PARTNER_MISSION_TYPE) issueLotteries(m)
    }
    events.forEach { popups += Popup(nextId(), "home", it) }
    return events
}

/**
 * POST /v3/vital_activities: stores each day's value of each type (a later post of the same day
 * replaces it) and answers the challenge events the new steps raised.
 */
internal fun postVitalActivities(call: Call): List<ChallengeCompletedEvent> {
    val user = call.user
    call.json<Array<VitalActivityRequest>>().asJsonArray.map { it.asJsonObject }.forEach { activity ->
        val type = activity.requireStr("type")
        activity.getAsJsonArray("daily")?.map { it.asJsonObject }?.forEach { day ->
            val value = day.str("value")?.toDoubleOrNull() ?: return@forEach
            user.vitals.getOrPut(type) { mutableMapOf() }[parseDate(day.requireStr("date")).toString()] = value
        }
    }
    val now = nowSeconds()
    return user.missions.values.flatMap { user.advance(it) }.map { ChallengeCompletedEvent(it, now) }
}

/** GET /v3/missions: completed, ongoing and finished (ended uncompleted) missions with their progress. */
internal fun missions(user: User): ChallengeResponse {
    fun item(m: UserMission): ChallengeItemResponse {
        val mission = m.mission
        val endTime = m.end.atStartOfDay(ZoneId.systemDefault()).toInstant().minusMillis(1)
        return ChallengeItemResponse(
            title = mission.title, description = mission.description, condition = mission.condition,
            campaignCode = mission.campaignCode, awards = mission.awards,
            steps = mission.totalSteps?.let { user.totalSteps(m) }, totalSteps = mission.totalSteps,
            totalDays = mission.totalDays, completedDays = mission.totalDays?.let { m.countedDays },
            isCompleted = m.completed, sponsored = mission.sponsored, endTime = serverTime(endTime),
            type = mission.type, banners = emptyList(), userMissionId = m.id, publisherGroup = mission.publisherGroup,
            isLotteryIssued = m.lotteryIssued, lotteryPublishType = mission.lotteryPublishType,
        )
    }
    val all = user.missions.values
    val (ongoing, finished) = all.filter { !it.completed }.partition { !today().isBefore(it.start) && today().isBefore(it.end) }
    return ChallengeResponse(all.filter { it.completed }.map(::item), ongoing.map(::item), finished.map(::item))
}

/** POST /v1/lotteries/mission: a completed mission's lotteries, once. */
internal fun createLottery(call: Call): CreateLotteryResponse {
    val user = call.user
    val id = call.jsonObject<CreateLotteryRequest>().requireStr("user_mission_id")
    val m = user.missions.values.firstOrNull { it.id == id } ?: throw notFound("Mission $id")
    if (!m.completed) return CreateLotteryResponse("not_completed")
    if (m.lotteryIssued) return CreateLotteryResponse("already_issued")
    user.issueLotteries(m)
    return CreateLotteryResponse("success")
}

/** The mission type whose lotteries the app asks for (the partner medication-reminder challenge). */
private const val PARTNER_MISSION_TYPE = "yoyakusuri_download"

/** A completed mission's lotteries: one per award, drawable today or from tomorrow (next_day). */
private fun User.issueLotteries(m: UserMission) {
    val date = if (m.mission.lotteryPublishType == "next_day") today().plusDays(1).atStartOfDay() else LocalDateTime.now()
    repeat(m.mission.awards) { lotteries += UserLottery(nextId(), m.mission, date) }
    m.lotteryIssued = true
}

/** POST /v1/lotteries/{id}/draw: wins with the configured rate; a win adds its points. */
internal fun drawLottery(call: Call): DrawLotteryResponse {
    val user = call.user
    val lottery = user.lotteries.firstOrNull { it.id == call.params[0] && !it.drawn } ?: throw notFound("Lottery ${call.params[0]}")
    if (lottery.date.isAfter(LocalDateTime.now())) throw invalid("This lottery can be drawn from ${lottery.date.toLocalDate()}")
    lottery.drawn = true
    if (random.nextDouble() >= data.lottery.get("winRate").asDouble) return DrawLotteryResponse("success", "Lose", null)
    val points = data.lottery.get("winPoints").asInt
    user.points += points
    return DrawLotteryResponse("success", "Win", points.toString())
}

/** GET /v1/popups?screen_code: the screen's unread popups. */
internal fun popups(call: Call): HomePopupsResponse {
    val screen = call.requireQuery("screen_code")
    return HomePopupsResponse(today().toString(), call.user.popups.filter { it.screen == screen && !it.read }.map {
        model<HomePopupDetail>("id" to it.id, "event_name" to it.eventName)
    })
}

/** PATCH /v1/popups/{id}/update_status: marks it read. */
internal fun readPopup(call: Call) {
    (call.user.popups.firstOrNull { it.id == call.params[0] } ?: throw notFound("Popup ${call.params[0]}")).read = true
}

/** GET /v2/banners. */
internal fun groupBanners(): List<GroupBanner> = data.groupBanners

/** GET /v1/banners/top_data and /v1/banners/health_checkup. */
internal fun topBanner(key: String): TopDataBannerResponse = data.topBanners.getValue(key)

/**
 * POST /v1/segment-info: the user's segment, from what is stored; it may be sent on (allow_send)
 * only when it changed since the last call, and is asked for again after segmentWaitSeconds.
 */
internal fun segmentInfo(call: Call): List<TrackingUser> {
    val user = call.user
    call.jsonObject<TrackingUserRequest>().str("has_apple_watch")?.let { user.hasAppleWatch = it }
    val segment = gson.toJson(mapOf(
        "has_apple_watch" to user.hasAppleWatch,
        "weight_records" to user.weights.list.size,
        "meal_records" to user.meals.size,
        "health_checkups" to user.checkups.size,
        "completed_missions" to user.missions.values.count { it.completed },
    ))
    val changed = segment != user.lastSegment
    user.lastSegment = segment
    val waitUntil = serverTime(Instant.now().plusSeconds(data.segmentWaitSeconds))
    return listOf(TrackingUser("segment_info", segment, changed, waitUntil))
}
