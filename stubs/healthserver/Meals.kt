// Stand-in for the health server's meals and dishes (see HealthServer.kt): meals kept per user and
// day, nutrient intake, targets, status and graphs computed from them, and dish search, recent
// dishes and photo analysis over the dish list in src/main/resources/healthserver/meals.json.
// Dish amounts ("ratio") are percent of one serving; nutrient values are per serving.
package healthserver

import api.request.CreateMealRequest
import api.request.SaveDishRequest
import api.response.AnalyzeDishResponse
import api.response.CheckSkipMealResponse
import api.response.MealGraphDailyResponse
import api.response.MealNutritionsItemResponse
import app.health.model.Age
import app.health.model.Dish
import app.health.model.DishDetail
import app.health.model.DishNutritionItem
import app.health.model.Meal
import app.health.model.MealGraphWeekly
import app.health.model.MealItem
import app.health.model.MealSummaryItem
import app.health.model.Nutrition
import app.health.model.Summary
import app.health.model.TrackingUser
import com.google.gson.JsonObject
import java.security.MessageDigest
import java.time.LocalDate
import java.time.temporal.ChronoUnit

internal class NutrientData(val attribute: String, val label: String, val unit: String, val main: Boolean, val male: Double?, val female: Double?)
internal class DishData(val id: String, val menuName: String, val storeName: String, val description: String, val nutrients: Map<String, Double>)
internal class MealData(
    val nutrients: List<NutrientData>, val targets: JsonObject, val status: JsonObject, val dishesPerMealLimit: Int, val dishes: List<DishData>,
)

private val data: MealData by lazy { resource("meals.json") }
private val slots = listOf("breakfast", "lunch", "dinner", "snack")
private const val RECENT_DISHES = 20

/** One dish eaten in a meal slot of a day, or the slot marked skipped ([skip], no dish). */
internal class MealRecord(
    val id: String, val date: LocalDate, val mealType: String, val skip: Boolean, var ratio: Int = 0,
    val calomealId: String? = null, val menuName: String? = null, val storeName: String? = null,
    val description: String? = null, val dishType: String? = null, val imageUrl: String? = null,
    val uploadId: String? = null, val nutrients: Map<String, Double> = emptyMap(),
) {
    fun intake(attribute: String): Double = (nutrients[attribute] ?: 0.0) * ratio / 100

    fun toItem() = MealItem(id, menuName, storeName, intake("calorie").toFloat(), ratio.toFloat(), skip)

    fun toDish() = Dish(calomealId, calomealId, uploadId, menuName, storeName, description, dishType, imageUrl, 100.0,
        nutritionsOf(nutrients))
}

private fun round(value: Double) = Math.round(value * 10) / 10.0

private fun nutritionsOf(values: Map<String, Double>) =
    data.nutrients.filter { it.attribute in values }.map { Nutrition(values[it.attribute].toString(), it.label, it.attribute, it.unit) }

private fun DishData.toModel(dishType: String, uploadId: String?) =
    Dish(id, id, uploadId, menuName, storeName, description, dishType, null, 100.0, nutritionsOf(nutrients))

private fun mealType(text: String?, allowAll: Boolean): String =
    text?.takeIf { it in slots || (allowAll && it == "all") } ?: throw invalid("Unknown meal type: $text")

private fun intake(records: List<MealRecord>, attribute: String) = records.sumOf { it.intake(attribute) }

/** The day's target of each nutrient (rules in meals.json "targets"), or null without height and weight. */
internal fun dailyTargets(user: User, date: LocalDate): Map<String, Double>? {
    val height = user.height() ?: return null
    val weight = user.weight() ?: return null
    val rules = data.targets
    val age = user.age(date) ?: rules.get("defaultAge").asInt
    val sexTerm = when (user.sex) { "male" -> 5.0; "female" -> -161.0; else -> -78.0 }
    val factor = rules.getAsJsonObject("activityFactor").get(user.dailyPattern.orEmpty())?.asDouble
        ?: rules.get("defaultActivityFactor").asDouble
    val energy = (10 * weight + 6.25 * height - 5 * age + sexTerm) * factor
    val targets = mutableMapOf("calorie" to energy)
    listOf("protein", "lipid", "carbohydrate").forEach {
        targets[it] = energy * rules.getAsJsonObject("energyShare").get(it).asDouble / rules.getAsJsonObject("kcalPerGram").get(it).asDouble
    }
    targets["salt_amount"] = rules.getAsJsonObject("salt").get(user.sex ?: "other")?.asDouble ?: rules.getAsJsonObject("salt").get("other").asDouble
    data.nutrients.filter { !it.main }.forEach { n ->
        val value = when (user.sex) { "male" -> n.male; "female" -> n.female; else -> listOfNotNull(n.male, n.female).average() }
        value?.let { targets[n.attribute] = it }
    }
    return targets.mapValues { round(it.value) }
}

/** See meals.json "status". */
private fun mealStatus(day: List<MealRecord>, targets: Map<String, Double>?): Int {
    if (day.isEmpty()) return 0
    if (targets == null) return 4
    if (slots.take(3).any { slot -> day.none { it.mealType == slot } }) return 1
    val (low, high) = data.status.getAsJsonArray("balancedRange").map { it.asDouble }
    val balanced = data.nutrients.filter { it.main }.all { n ->
        val ratio = intake(day, n.attribute) / targets.getValue(n.attribute)
        if (n.attribute == "salt_amount") ratio <= 1.0 else ratio in low..high
    }
    return if (balanced) 2 else 3
}

private fun items(records: List<MealRecord>, slot: String) = records.filter { it.mealType == slot }.map { it.toItem() }

/** GET /v1/meals/top_data: a day's meals, intake against targets, status. */
internal fun mealTop(call: Call): Meal {
    val user = call.user
    val date = parseDate(call.requireQuery("date"))
    val day = user.meals.filter { it.date == date }
    val targets = dailyTargets(user, date)
    fun item(attribute: String) = MealSummaryItem(round(intake(day, attribute)), targets?.get(attribute), date.toString())
    return model(
        "status" to mealStatus(day, targets),
        "summary" to Summary(item("calorie"), item("protein"), item("lipid"), item("carbohydrate"), item("salt_amount")),
        "breakfast" to items(day, "breakfast"), "lunch" to items(day, "lunch"),
        "dinner" to items(day, "dinner"), "snack" to items(day, "snack"),
        "body_stats_status" to (targets != null),
    )
}

/** GET /v1/meals/graph_week: each day's main nutrients against targets, the period's daily average of the others. */
internal fun mealGraphWeekly(call: Call): MealGraphWeekly {
    val user = call.user
    val start = parseDate(call.requireQuery("start_date"))
    val end = parseDate(call.requireQuery("end_date"))
    if (end.isBefore(start) || ChronoUnit.DAYS.between(start, end) > 31) throw invalid("Invalid period")
    val days = generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }.toList()
    val period = user.meals.filter { it.date in start..end }
    fun series(attribute: String) = days.map { d ->
        MealSummaryItem(round(intake(period.filter { it.date == d }, attribute)), dailyTargets(user, d)?.get(attribute), d.toString())
    }
    val recordedDays = period.map { it.date }.distinct().size.coerceAtLeast(1)
    val targets = dailyTargets(user, end)
    return model(
        "calorie" to series("calorie"), "protein" to series("protein"), "lipid" to series("lipid"),
        "carbohydrate" to series("carbohydrate"), "salt_amount" to series("salt_amount"),
        "age" to days.map { model<Age>("date" to it.toString(), "value" to user.age(it)) },
        "other_nutritions" to data.nutrients.filter { !it.main }.map {
            MealNutritionsItemResponse(it.label, it.attribute, it.unit, round(intake(period, it.attribute) / recordedDays), targets?.get(it.attribute))
        },
        "register_meal_count" to period.map { it.date to it.mealType }.distinct().size,
    )
}

/** GET /v1/meals/graph_daily: one day's (or one meal slot's) nutrients against that slot's share of the targets. */
internal fun mealGraphDaily(call: Call): MealGraphDailyResponse {
    val user = call.user
    val date = parseDate(call.requireQuery("date"))
    val type = mealType(call.query("meal_type"), allowAll = true)
    val records = user.meals.filter { it.date == date && (type == "all" || it.mealType == type) }
    val share = data.targets.getAsJsonObject("mealShare").get(type).asDouble
    val targets = dailyTargets(user, date)
    fun nutrient(n: NutrientData) = MealNutritionsItemResponse(
        n.label, n.attribute, n.unit, round(intake(records, n.attribute)), targets?.get(n.attribute)?.let { round(it * share) },
    )
    return MealGraphDailyResponse(
        data.nutrients.filter { it.main }.map(::nutrient), data.nutrients.filter { !it.main }.map(::nutrient),
        items(records, "breakfast"), items(records, "lunch"), items(records, "dinner"), items(records, "snack"), user.age(date),
    )
}

/** GET /v1/meals/search: dishes whose name or store holds the keyword. */
internal fun searchDishes(call: Call): List<Dish> {
    val keyword = call.requireQuery("keyword").trim().lowercase()
    return data.dishes.filter { keyword in it.menuName.lowercase() || keyword in it.storeName.lowercase() }
        .map { it.toModel("search_keyword", null) }
}

/** GET /v1/dishes/recently: the user's latest distinct dishes. */
internal fun recentDishes(user: User): List<Dish> =
    user.meals.filter { !it.skip }.asReversed().distinctBy { it.calomealId ?: it.menuName }.take(RECENT_DISHES).map { it.toDish() }

/** GET /v1/meals/check_skip_meal_confirmation: skipping asks first when the slot already holds dishes. */
internal fun checkSkipMeal(call: Call): CheckSkipMealResponse {
    val date = parseDate(call.requireQuery("date"))
    val type = mealType(call.query("meal_type"), allowAll = false)
    return CheckSkipMealResponse(call.user.meals.any { it.date == date && it.mealType == type && !it.skip })
}

/**
 * POST /v1/meals: skipping a slot replaces its dishes; dishes replace a skip. Dishes without an
 * amount (ratio 0) are not stored and come back as error 1001 listing them, after the others are
 * stored; more than dishesPerMealLimit dishes in a slot is error 1002.
 */
internal fun createMeal(call: Call): List<TrackingUser> {
    val body = call.jsonObject<CreateMealRequest>()
    val user = call.user
    val date = parseDate(body.requireStr("date"))
    if (date.isAfter(today())) throw invalid("A meal cannot be recorded for a future date")
    val type = mealType(body.str("meal_type"), allowAll = false)
    val slot = user.meals.filter { it.date == date && it.mealType == type }
    val skip = body.str("skip_meal") == "1"
    val dishes = body.getAsJsonArray("dishes")?.map { it.asJsonObject }.orEmpty()
    val (valid, unmeasured) = dishes.partition { (it.str("ratio")?.toIntOrNull() ?: 0) > 0 }
    if (skip) {
        user.meals.removeAll(slot)
        user.meals += MealRecord(nextId(), date, type, skip = true)
    } else {
        if (dishes.isEmpty()) throw invalid("A meal needs at least one dish")
        if (slot.count { !it.skip } + valid.size > data.dishesPerMealLimit) throw invalid("Meal registration limit exceeded", 1002)
        user.meals.removeAll(slot.filter { it.skip })
        valid.forEach { d ->
            user.meals += MealRecord(
                nextId(), date, type, false, d.requireStr("ratio").toInt(), d.str("calomeal_id"), d.str("menu_name"),
                d.str("store_name"), d.str("description"), d.str("dish_type"), d.str("image_url"), d.str("upload_id"),
                data.nutrients.mapNotNull { n -> d.str(n.attribute)?.toDoubleOrNull()?.let { n.attribute to it } }.toMap(),
            )
        }
        if (unmeasured.isNotEmpty()) {
            throw invalid("Choose an amount for every dish", 1001, unmeasured.joinToString(",") { it.str("calomeal_id").orEmpty() })
        }
    }
    val event = mapOf("date" to date.toString(), "meal_type" to type, "skip_meal" to skip, "dish_count" to valid.size)
    return listOf(TrackingUser("register_meal", gson.toJson(event), true, null))
}

private fun dishRecord(call: Call) = call.user.meals.firstOrNull { it.id == call.params[0] } ?: throw notFound("Dish ${call.params[0]}")

/** GET /v1/dishes/{id}: a recorded dish with its nutrients per serving. */
internal fun dishDetail(call: Call): DishDetail {
    val r = dishRecord(call).takeUnless { it.skip } ?: throw notFound("Dish ${call.params[0]}")
    return DishDetail(r.id, r.description, r.storeName, r.menuName, r.ratio, r.imageUrl,
        data.nutrients.filter { it.attribute in r.nutrients }.map {
            DishNutritionItem(label = it.label, attribute = it.attribute, value = r.nutrients[it.attribute], unit = it.unit)
        })
}

/** PUT /v1/dishes/{id}: a new amount. */
internal fun saveDish(call: Call) {
    val ratio = call.jsonObject<SaveDishRequest>().get("ratio")?.asInt ?: throw invalid("ratio is required")
    if (ratio <= 0) throw invalid("ratio must be positive")
    dishRecord(call).ratio = ratio
}

/** DELETE /v1/dishes/{id}: a dish, or a slot's skip mark. */
internal fun deleteDish(call: Call) {
    call.user.meals.remove(dishRecord(call))
}

/**
 * POST /v1/meals/analysis: the dishes "seen" on the photo are picked by the stand-in's own rule
 * from the SHA-256 of the uploaded bytes: 1 to 3 dishes (first byte mod 3, plus 1) at the list
 * positions given by the following bytes. The same photo always gives the same dishes.
 */
internal fun analyzeDishes(call: Call): AnalyzeDishResponse {
    val image = filePart(call, "image_file")
    if (image.isEmpty()) throw invalid("The image is empty")
    val digest = MessageDigest.getInstance("SHA-256").digest(image).map { it.toInt() and 0xff }
    val count = 1 + digest[0] % 3
    val picked = digest.drop(1).map { data.dishes[it % data.dishes.size] }.distinct().take(count)
    val uploadId = nextId()
    return AnalyzeDishResponse(uploadId, picked.map { it.toModel("analysis_image", uploadId) })
}

/** The bytes of the multipart/form-data part called [name]. */
private fun filePart(call: Call, name: String): ByteArray {
    val type = call.contentType.orEmpty()
    val boundary = type.substringAfter("boundary=", "").substringBefore(';').trim('"')
        .takeIf { type.startsWith("multipart/") && it.isNotEmpty() } ?: throw invalid("A multipart body is required")
    val body = call.body
    val delimiter = "\r\n--$boundary".toByteArray()
    var at = indexOf(body, "--$boundary".toByteArray(), 0)
    while (at >= 0) {
        val headersStart = at + boundary.length + 4
        val headersEnd = indexOf(body, "\r\n\r\n".toByteArray(), headersStart)
        val next = if (headersEnd < 0) -1 else indexOf(body, delimiter, headersEnd)
        if (next < 0) break
        if (String(body, headersStart, headersEnd - headersStart).contains("name=\"$name\"")) {
            return body.copyOfRange(headersEnd + 4, next)
        }
        at = next + 2
    }
    throw invalid("The $name part is missing")
}

private fun indexOf(data: ByteArray, target: ByteArray, from: Int): Int =
    (from..data.size - target.size).firstOrNull { i -> target.indices.all { data[i + it] == target[it] } } ?: -1
