// Stand-in for the health server's health checks (see HealthServer.kt): results kept per user,
// assessed with the ranges in src/main/resources/healthserver/health-checks.json (by the user's
// sex where they differ), each compared with the result before it.
package healthserver

import api.request.CreateHealthCheckDataRequest
import api.request.UpdateHealthCheckDataRequest
import app.health.model.Assessment
import app.health.model.AssessmentDate
import app.health.model.HealthCheckAssessmentDescription
import app.health.model.HealthCheckDataTop
import app.health.model.HealthCheckGraph
import app.health.model.HealthCheckGraphData
import app.health.model.HealthCheckGraphInfo
import app.health.model.HealthCheckIndicatorData
import app.health.model.HealthCheckRecentData
import app.health.model.HealthCheckRegisterDateFlag
import app.health.model.HealthCheckTypeData
import app.health.model.HealthCheckTypeDetailData
import app.health.model.TrackingUser
import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate

internal class Level(val assessment: String, val min: Double?, val max: Double?, val label: String?)
internal class IndicatorData(val unit: String?, val levels: List<Level>?, val male: List<Level>?, val female: List<Level>?)
internal class CheckData(
    val severity: List<String>, val descriptions: Map<String, String>, val categories: Map<String, List<String>>,
    val indicators: Map<String, IndicatorData>,
)

private val data: CheckData by lazy { resource("health-checks.json") }

/** One health-check result: each indicator's value as sent. */
internal class Checkup(val id: String, var date: LocalDate, var values: Map<String, String>) {
    val createdAt: Instant = Instant.now()
    var updatedAt: Instant = createdAt
}

private fun levels(indicator: String, sex: String?): List<Level> = data.indicators[indicator]?.run {
    when (sex) { "male" -> male; "female" -> female; else -> null } ?: levels ?: male
}.orEmpty()

/** A urine result such as "（＋＋）" as a level; other values as numbers. */
private fun numeric(indicator: String, value: String?): Double? = when {
    value == null -> null
    indicator.startsWith("urine_") -> when {
        value.contains('±') -> 0.5
        else -> value.count { it == '+' || it == '＋' }.toDouble()
    }
    else -> value.toDoubleOrNull()
}

private fun assess(indicator: String, value: String?, sex: String?): String? {
    val v = numeric(indicator, value) ?: return null
    return levels(indicator, sex).firstOrNull { (it.min == null || v >= it.min) && (it.max == null || v < it.max) }?.assessment
}

private fun worst(assessments: List<String?>): String? = assessments.filterNotNull().maxByOrNull { data.severity.indexOf(it) }

private fun categoryAssessment(checkup: Checkup, category: String, sex: String?): String? =
    worst(data.categories.getValue(category).map { assess(it, checkup.values[it], sex) })

private fun assessment(checkup: Checkup, sex: String?): Assessment {
    fun of(category: String) = categoryAssessment(checkup, category, sex)
    return Assessment(null, of("body_measurement"), of("blood_pressure"), of("blood_lipid"), of("liver"), of("blood_sugar"),
        of("urinalysis"), of("anemia"), of("optional_inspection"))
}

private fun User.newestFirst() = checkups.sortedByDescending { it.date }
private fun User.checkup(id: String) = checkups.firstOrNull { it.id == id } ?: throw notFound("Health check $id")
private fun User.before(checkup: Checkup) = newestFirst().firstOrNull { it.date.isBefore(checkup.date) }

private fun recentData(user: User, checkup: Checkup) = HealthCheckRecentData().apply {
    id = checkup.id
    date = checkup.date.toString()
    currentAssessment = assessment(checkup, user.sex)
    previousAssessment = user.before(checkup)?.let { assessment(it, user.sex) }
}

/** The indicator values of a create or update body, numbers and urine results as text. */
private fun values(body: JsonObject, user: User, except: Checkup?): Pair<LocalDate, Map<String, String>> {
    val date = parseDate(body.requireStr("date"))
    if (date.isAfter(today())) throw invalid("The date of a health check cannot be in the future")
    if (user.checkups.any { it.date == date && it !== except }) throw invalid("A health check of $date is already registered", 1005) // the app's code for a taken date
    val values = data.indicators.keys.mapNotNull { key -> body.str(key)?.let { key to it } }.toMap()
    values.forEach { (key, value) -> if (numeric(key, value) == null) throw invalid("$key is not a value: $value") }
    return date to values
}

/** GET /v1/health_checkups/check_date: whether a result of that date exists. */
internal fun checkDate(call: Call): HealthCheckRegisterDateFlag {
    val date = parseDate(call.requireQuery("date"))
    return HealthCheckRegisterDateFlag().apply { duplicatedDate = call.user.checkups.any { it.date == date } }
}

/** POST /v1/health_checkups. */
internal fun createHealthCheck(call: Call): List<TrackingUser> {
    val (date, values) = values(call.jsonObject<CreateHealthCheckDataRequest>(), call.user, null)
    call.user.checkups += Checkup(nextId(), date, values)
    return listOf(TrackingUser("register_health_checkup", gson.toJson(mapOf("date" to date.toString())), true, null))
}

/** PUT /v1/health_checkups/{id}. */
internal fun updateHealthCheck(call: Call) {
    val checkup = call.user.checkup(call.params[0])
    val (date, values) = values(call.jsonObject<UpdateHealthCheckDataRequest>(), call.user, checkup)
    checkup.date = date
    checkup.values = values
    checkup.updatedAt = Instant.now()
}

/** DELETE /v1/health_checkups/{id}. */
internal fun deleteHealthCheck(call: Call) {
    call.user.checkups.remove(call.user.checkup(call.params[0]))
}

/** GET /v1/health_checkups/{id}: the values as registered. */
internal fun healthCheckData(call: Call): HealthCheckIndicatorData {
    val checkup = call.user.checkup(call.params[0])
    return model(
        "id" to checkup.id, "date" to checkup.date.toString(),
        "created_at" to serverTime(checkup.createdAt), "updated_at" to serverTime(checkup.updatedAt),
        *checkup.values.toList().toTypedArray(),
    )
}

/** GET /v1/health_checkups/top_data: the latest result's assessment against the one before, and every result's date. */
internal fun healthCheckTop(user: User) = HealthCheckDataTop().apply {
    val all = user.newestFirst()
    recentData = all.firstOrNull()?.let { recentData(user, it) }
    listAssessmentDate = all.map { AssessmentDate(it.id, it.date.toString()) }
}

/** GET /v1/health_checkups/{id}/segments_assessment. */
internal fun segmentsAssessment(call: Call) = recentData(call.user, call.user.checkup(call.params[0]))

/** GET /v1/health_checkups/{id}/segment_assessment?type=category: the category's indicators, now and before. */
internal fun segmentAssessment(call: Call): HealthCheckTypeData {
    val user = call.user
    val checkup = user.checkup(call.params[0])
    val type = call.requireQuery("type")
    val indicators = data.categories[type] ?: throw notFound("Category $type")
    val previous = user.before(checkup)
    return HealthCheckTypeData(
        type, categoryAssessment(checkup, type, user.sex), previous?.let { categoryAssessment(it, type, user.sex) },
        indicators.filter { it in checkup.values }.map {
            HealthCheckTypeDetailData(it, assess(it, checkup.values[it], user.sex),
                previous?.let { p -> assess(it, p.values[it], user.sex) }, checkup.values[it])
        },
    )
}

/** GET /v1/health_checkups/graph?type=indicator: its ranges and its values, oldest first. */
internal fun healthCheckGraph(call: Call): HealthCheckGraph {
    val user = call.user
    val type = call.requireQuery("type")
    if (type !in data.indicators) throw notFound("Indicator $type")
    return HealthCheckGraph().apply {
        graph = levels(type, user.sex).map {
            HealthCheckGraphInfo().apply { value = it.assessment; min = it.min?.toFloat(); max = it.max?.toFloat() }
        }
        data = user.newestFirst().asReversed().filter { type in it.values }.map {
            HealthCheckGraphData().apply { id = it.id; date = it.date.toString(); value = it.values[type] }
        }
    }
}

/** GET /v1/health_checkups/evaluation?item_type=indicator: what each assessment means for it. */
internal fun healthCheckEvaluation(call: Call): List<HealthCheckAssessmentDescription> {
    val type = call.requireQuery("item_type")
    val indicator = data.indicators[type] ?: throw notFound("Indicator $type")
    val unit = indicator.unit?.takeIf { it.isNotEmpty() }?.let { " $it" }.orEmpty()
    fun number(v: Double) = if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
    return levels(type, call.user.sex).groupBy { it.assessment }.map { (assessment, ranges) ->
        val label = ranges.joinToString(" / ") {
            it.label ?: when {
                it.min == null -> "under ${number(it.max!!)}$unit"
                it.max == null -> "${number(it.min)}$unit or more"
                else -> "${number(it.min)} to under ${number(it.max)}$unit"
            }
        }
        HealthCheckAssessmentDescription(assessment, label, data.descriptions[assessment])
    }.sortedBy { data.severity.indexOf(it.assessment) }
}
