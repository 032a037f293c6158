// Stand-in for the health server's records (see HealthServer.kt): weights (kg), heights (cm) and
// sleep times kept per user, and the BMI, daily details and top data computed from them. Times are
// epoch seconds; lists come newest first, as the app merges them.
package healthserver

import api.request.CreateHeightRequest
import api.request.CreateSleepTimeRequest
import api.request.CreateWeightRequest
import api.request.UpdateHeightRequest
import api.request.UpdateSleepTimesRequest
import api.request.UpdateWeightRequest
import api.response.GetDataDetailResponse
import api.response.GetDataTopResponse
import app.health.model.DataTop
import app.health.model.HealthIndex
import app.health.model.Option
import java.time.Instant
import java.util.concurrent.atomic.AtomicLong

private val ids = AtomicLong()
internal fun nextId(): String = ids.incrementAndGet().toString()

/** One record: a weight or height [value] at [time], or a sleep from [start] to [time] ([value] in hours). */
internal class Record(val id: String, var time: Long, var value: Double, var start: Long? = null) {
    fun toModel(): HealthIndex =
        if (start == null) model("id" to id, "source_type" to "healthcare", "value" to value, "register_time" to time)
        else model("id" to id, "source_type" to "healthcare", "value" to value, "start_asleep_time" to start, "wake_up_time" to time)
}

internal class Records(private val type: String) {
    val list = mutableListOf<Record>()

    fun latest(): Record? = list.maxByOrNull { it.time }
    fun newestFirst(): List<Record> = list.sortedByDescending { it.time }

    private fun read(body: com.google.gson.JsonObject): Record {
        if (type == "sleep_time") {
            val start = body.requireLong("start_asleep_time")
            val wake = body.requireLong("wake_up_time")
            if (wake <= start) throw invalid("The wake-up time must follow the time of falling asleep")
            return Record("", wake, (wake - start) / 3600.0, start)
        }
        val value = body.requireDouble("value")
        if (value <= 0) throw invalid("$type must be positive")
        return Record("", body.requireLong("register_time"), value)
    }

    private fun body(call: Call, update: Boolean) = when (type) {
        "weight" -> if (update) call.jsonObject<UpdateWeightRequest>() else call.jsonObject<CreateWeightRequest>()
        "height" -> if (update) call.jsonObject<UpdateHeightRequest>() else call.jsonObject<CreateHeightRequest>()
        else -> if (update) call.jsonObject<UpdateSleepTimesRequest>() else call.jsonObject<CreateSleepTimeRequest>()
    }

    fun create(call: Call) {
        val r = read(body(call, update = false))
        list += Record(nextId(), r.time, r.value, r.start)
    }

    fun update(call: Call) {
        val r = read(body(call, update = true))
        val record = find(call.params[0])
        record.time = r.time
        record.value = r.value
        record.start = r.start
    }

    fun delete(call: Call) {
        list.remove(find(call.params[0]))
    }

    private fun find(id: String) = list.firstOrNull { it.id == id } ?: throw notFound("$type $id")

    fun inRange(call: Call): List<Record> {
        val start = call.longQuery("start_time")
        val end = call.longQuery("end_time")
        return newestFirst().filter { it.time in start..end }
    }

    /** The range query: the latest record of each day in the given time zone. */
    fun perDay(call: Call): GetDataDetailResponse = answer(latestPerDay(inRange(call), call.query("timezone")))

    /** The daily-detail query: every record in the range. */
    fun detail(call: Call): GetDataDetailResponse = answer(inRange(call))

    private fun answer(records: List<Record>) =
        GetDataDetailResponse(values = records.map { it.toModel() }, options = options(records.map { it.value }))
}

internal fun latestPerDay(records: List<Record>, timezone: String?): List<Record> {
    val zone = zoneOf(timezone)
    return records.distinctBy { Instant.ofEpochSecond(it.time).atZone(zone).toLocalDate() }
}

/** Max, min and average of the values sent back; the server reports no sync windows. */
internal fun options(values: List<Double>): Option? =
    if (values.isEmpty()) null
    else Option(values.max().toFloat(), values.min().toFloat(), values.average().toFloat(), null)

/** BMI = weight (kg) / height (m)^2, with the latest height at or before the weight; null without one. */
internal fun bmiAt(user: User, weight: Record): Double? =
    user.heights.newestFirst().firstOrNull { it.time <= weight.time }?.let { weight.value / Math.pow(it.value / 100, 2.0) }

/**
 * GET /v1/healthy_index/bmi(/daily_detail): the BMI of each weight in the range (the latest of each
 * day for the range query), with the weights and every height up to the range's end, which the app
 * pairs again with its own records.
 */
internal fun bmis(call: Call, perDay: Boolean): GetDataDetailResponse {
    val user = call.user
    val inRange = user.weights.inRange(call)
    val weights = if (perDay) latestPerDay(inRange, call.query("timezone")) else inRange
    val end = call.longQuery("end_time")
    val bmis = weights.mapNotNull { w -> bmiAt(user, w)?.let { Record(w.id, w.time, it) } }
    return GetDataDetailResponse(
        values = bmis.map { it.toModel() },
        options = options(bmis.map { it.value }),
        heights = user.heights.newestFirst().filter { it.time <= end }.map { it.toModel() },
        weights = weights.map { it.toModel() },
    )
}

/** GET /v1/healthy_index/top_data: the latest height, weight and BMI, and the last seven days of sleep. */
internal fun dataTop(user: User): GetDataTopResponse {
    val height = user.heights.latest()
    val weight = user.weights.latest()
    val bmi = weight?.let { bmiAt(user, it) }
    val weekAgo = nowSeconds() - 7 * 86400
    val sleeps = user.sleeps.newestFirst().filter { it.time >= weekAgo }
    return GetDataTopResponse(
        height = height?.let { DataTop(it.value.toFloat(), it.time, null, null, null, null) },
        weight = weight?.let { DataTop(it.value.toFloat(), it.time, null, null, null, null) },
        bmi = weight?.let {
            DataTop(bmi?.toFloat(), it.time, null, user.heights.newestFirst().map { h -> h.toModel() }, it.toModel(), null)
        },
        sleepTime = if (sleeps.isEmpty()) null else DataTop(null, null, null, null, null, sleeps.map { it.toModel() }),
    )
}
