// Stand-in for the app's health server (the service behind HealthCareApi, which is not part of this
// build). It serves every HealthCareApi endpoint that a job calls over real HTTP on 127.0.0.1 and
// keeps all data in memory, per user, for as long as it runs; results (BMI, daily details, meal
// graphs and targets, health-check assessments, missions, lotteries, popups) are computed from what
// was stored, with the rules and tables in src/main/resources/healthserver/*.json.
// Sign-in: the ID server cannot be reached, so the exchange token that POST /v1/users carries is
// NOT verified; any non-blank token is accepted and names the user (its "sub" claim when it is a
// JWT, else the token itself). The server's own JWT (HS256, a key made at each start) is checked
// on every other endpoint: 401 when it is missing, forged or expired.
// The app reaches it when the system property health.api.url (read by network.RetrofitProvider,
// default https://healthcare.example) holds the URL that start() answers.
package healthserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.Executors

object HealthServer {
    /** The system property that points the app's Retrofit at a server. */
    const val URL_PROPERTY = "health.api.url"

    private var running: Server? = null

    /**
     * Starts a server with empty data on [port] of 127.0.0.1 (0 picks a free port) and returns its
     * base URL; a server already running is stopped first. Issued JWTs live [tokenLifetimeSeconds].
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0, tokenLifetimeSeconds: Long = 3600): URL {
        stop()
        val server = Server(tokenLifetimeSeconds)
        server.open(port)
        running = server
        return server.url
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        running?.close()
        running = null
    }
}

/** An error answer: HTTP [status] with the ServerErrorResponse body the app reads. */
internal class ApiError(val status: Int, val code: Int, message: String, val description: String? = null) :
    RuntimeException(message)

internal fun notFound(what: String) = ApiError(404, 404, "$what not found")
internal fun invalid(message: String, code: Int = 422, description: String? = null) =
    ApiError(422, code, message, description)

internal val gson = Gson()

/** A data file of src/main/resources/healthserver. */
internal inline fun <reified T> resource(name: String): T =
    HealthServer::class.java.getResourceAsStream("/healthserver/$name")!!.reader(Charsets.UTF_8).use { gson.fromJson(it, T::class.java) }

/** Builds a model whose properties have private setters from its JSON keys. */
internal inline fun <reified T> model(vararg fields: Pair<String, Any?>): T =
    gson.fromJson(gson.toJsonTree(mapOf(*fields)), T::class.java)

/** One request: path parameters, query, body and, once checked, the user. */
internal class Call(val params: List<String>, val query: Map<String, String>, val body: ByteArray, val contentType: String?) {
    lateinit var user: User

    fun query(name: String): String? = query[name]?.takeIf { it.isNotEmpty() }
    fun requireQuery(name: String): String = query(name) ?: throw invalid("$name is required")
    fun longQuery(name: String): Long = requireQuery(name).toLongOrNull() ?: throw invalid("$name must be a number")

    /** The body read through the app's request class [T], as JSON again (unknown keys dropped). */
    inline fun <reified T> json(): JsonElement {
        val parsed: T = try {
            gson.fromJson(String(body, Charsets.UTF_8), T::class.java)
        } catch (e: JsonParseException) {
            throw invalid("Malformed body: ${e.message}")
        } ?: throw invalid("A body is required")
        return gson.toJsonTree(parsed)
    }

    inline fun <reified T> jsonObject(): JsonObject = json<T>().asJsonObject
}

internal fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
internal fun JsonObject.requireStr(key: String): String = str(key) ?: throw invalid("$key is required")
internal fun JsonObject.double(key: String): Double? = get(key)?.takeUnless { it.isJsonNull }?.asDouble
internal fun JsonObject.requireDouble(key: String): Double = double(key) ?: throw invalid("$key is required")
internal fun JsonObject.requireLong(key: String): Long =
    get(key)?.takeUnless { it.isJsonNull }?.asLong ?: throw invalid("$key is required")

/** A date sent as yyyy-MM-dd or yyyy/M/d. */
internal fun parseDate(text: String?): LocalDate {
    val parts = text?.split('-', '/')?.map { it.trim().toIntOrNull() }
    if (parts == null || parts.size != 3 || parts.any { it == null }) throw invalid("Invalid date: $text")
    return try {
        LocalDate.of(parts[0]!!, parts[1]!!, parts[2]!!)
    } catch (e: java.time.DateTimeException) {
        throw invalid("Invalid date: $text")
    }
}

internal fun zoneOf(name: String?): ZoneId =
    name?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()

internal fun today(): LocalDate = LocalDate.now()
internal fun nowSeconds(): Long = System.currentTimeMillis() / 1000

private val serverTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

/** A time as the server writes it: UTC with milliseconds. */
internal fun serverTime(instant: Instant): String = serverTimeFormat.format(instant)

private class Route(val method: String, path: String, val auth: Boolean, val handle: (Server, Call) -> Any?) {
    val pattern = Regex(path.replace("{id}", "([^/]+)"))
}

/** Every HealthCareApi endpoint that a job calls, with the function that serves it. */
private val routes = listOf(
    // users (Users.kt)
    Route("POST", "/v1/users/nonce", false) { s, c -> s.createNonce(c) },
    Route("POST", "/v1/users", false) { s, c -> s.login(c) },
    Route("GET", "/v1/users/me", true) { _, c -> userInfo(c.user) },
    Route("PUT", "/v1/users/me", true) { _, c -> updateUser(c) },
    Route("GET", "/v1/users/check_health_checkup", true) { _, c -> registerUseHealthCheckup(c.user) },
    // records (Records.kt)
    Route("POST", "/v1/healthy_index/weights", true) { _, c -> c.user.weights.create(c) },
    Route("PUT", "/v1/healthy_index/weights/{id}", true) { _, c -> c.user.weights.update(c) },
    Route("DELETE", "/v1/healthy_index/weights/{id}", true) { _, c -> c.user.weights.delete(c) },
    Route("GET", "/v1/healthy_index/weights", true) { _, c -> c.user.weights.perDay(c) },
    Route("GET", "/v1/healthy_index/weights/daily_detail", true) { _, c -> c.user.weights.detail(c) },
    Route("POST", "/v1/healthy_index/heights", true) { _, c -> c.user.heights.create(c) },
    Route("PUT", "/v1/healthy_index/heights/{id}", true) { _, c -> c.user.heights.update(c) },
    Route("DELETE", "/v1/healthy_index/heights/{id}", true) { _, c -> c.user.heights.delete(c) },
    Route("GET", "/v1/healthy_index/heights", true) { _, c -> c.user.heights.perDay(c) },
    Route("GET", "/v1/healthy_index/heights/daily_detail", true) { _, c -> c.user.heights.detail(c) },
    Route("POST", "/v1/healthy_index/sleep_times", true) { _, c -> c.user.sleeps.create(c) },
    Route("PUT", "/v1/healthy_index/sleep_times/{id}", true) { _, c -> c.user.sleeps.update(c) },
    Route("DELETE", "/v1/healthy_index/sleep_times/{id}", true) { _, c -> c.user.sleeps.delete(c) },
    Route("GET", "/v1/healthy_index/sleep_times", true) { _, c -> c.user.sleeps.perDay(c) },
    Route("GET", "/v1/healthy_index/sleep_times/daily_detail", true) { _, c -> c.user.sleeps.detail(c) },
    Route("GET", "/v1/healthy_index/bmi", true) { _, c -> bmis(c, perDay = true) },
    Route("GET", "/v1/healthy_index/bmi/daily_detail", true) { _, c -> bmis(c, perDay = false) },
    Route("GET", "/v1/healthy_index/top_data", true) { _, c -> dataTop(c.user) },
    // meals and dishes (Meals.kt)
    Route("GET", "/v1/meals/top_data", true) { _, c -> mealTop(c) },
    Route("GET", "/v1/meals/graph_week", true) { _, c -> mealGraphWeekly(c) },
    Route("GET", "/v1/meals/graph_daily", true) { _, c -> mealGraphDaily(c) },
    Route("GET", "/v1/meals/search", true) { _, c -> searchDishes(c) },
    Route("GET", "/v1/meals/check_skip_meal_confirmation", true) { _, c -> checkSkipMeal(c) },
    Route("POST", "/v1/meals/analysis", true) { _, c -> analyzeDishes(c) },
    Route("POST", "/v1/meals", true) { _, c -> createMeal(c) },
    Route("GET", "/v1/dishes/recently", true) { _, c -> recentDishes(c.user) },
    Route("GET", "/v1/dishes/{id}", true) { _, c -> dishDetail(c) },
    Route("PUT", "/v1/dishes/{id}", true) { _, c -> saveDish(c) },
    Route("DELETE", "/v1/dishes/{id}", true) { _, c -> deleteDish(c) },
    // health checks (HealthChecks.kt)
    Route("GET", "/v1/health_checkups/check_date", true) { _, c -> checkDate(c) },
    Route("POST", "/v1/health_checkups/registration", true) { _, c -> c.user.healthCheckRegistered = true; Unit },
    Route("GET", "/v1/health_checkups/top_data", true) { _, c -> healthCheckTop(c.user) },
    Route("GET", "/v1/health_checkups/graph", true) { _, c -> healthCheckGraph(c) },
    Route("GET", "/v1/health_checkups/evaluation", true) { _, c -> healthCheckEvaluation(c) },
    Route("POST", "/v1/health_checkups", true) { _, c -> createHealthCheck(c) },
    Route("GET", "/v1/health_checkups/{id}/segments_assessment", true) { _, c -> segmentsAssessment(c) },
    Route("GET", "/v1/health_checkups/{id}/segment_assessment", true) { _, c -> segmentAssessment(c) },
    Route("GET", "/v1/health_checkups/{id}", true) { _, c -> healthCheckData(c) },
    Route("PUT", "/v1/health_checkups/{id}", true) { _, c -> updateHealthCheck(c) },
    Route("DELETE", "/v1/health_checkups/{id}", true) { _, c -> deleteHealthCheck(c) },
    // missions, lotteries, popups, banners, segments (Missions.kt)
    Route("POST", "/v3/vital_activities", true) { _, c -> postVitalActivities(c) },
    Route("GET", "/v3/missions", true) { _, c -> missions(c.user) },
    Route("POST", "/v1/lotteries/mission", true) { _, c -> createLottery(c) },
    Route("POST", "/v1/lotteries/{id}/draw", true) { _, c -> drawLottery(c) },
    Route("GET", "/v1/popups", true) { _, c -> popups(c) },
    Route("PATCH", "/v1/popups/{id}/update_status", true) { _, c -> readPopup(c) },
    Route("GET", "/v2/banners", true) { _, _ -> groupBanners() },
    Route("GET", "/v1/banners/top_data", true) { _, _ -> topBanner("top_data") },
    Route("GET", "/v1/banners/health_checkup", true) { _, _ -> topBanner("health_checkup") },
    Route("POST", "/v1/segment-info", true) { _, c -> segmentInfo(c) },
)

internal class Server(val tokenLifetimeSeconds: Long) {
    private lateinit var http: HttpServer
    private val executor = Executors.newFixedThreadPool(4) { Thread(it, "health-server").apply { isDaemon = true } }
    val url: URL get() = URI("http", null, http.address.address.hostAddress, http.address.port, "/", null, null).toURL()

    val tokens = Tokens(tokenLifetimeSeconds)
    val nonces = mutableMapOf<String, Nonce>()
    val users = mutableMapOf<String, User>()

    fun open(port: Int) {
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> exchange.use { serve(it) } }
        http.executor = executor
        http.start()
    }

    fun close() {
        http.stop(0)
        executor.shutdownNow()
    }

    private fun serve(exchange: HttpExchange) {
        val (status, answer) = try {
            200 to answer(exchange)
        } catch (e: ApiError) {
            e.status to mapOf("code" to e.code, "message" to e.message, "error_description" to e.description)
        } catch (e: RuntimeException) {
            500 to mapOf("code" to 500, "message" to (e.message ?: e.javaClass.name))
        }
        // Unit answers still carry a body: the app reads a 200 without one as an error.
        val bytes = gson.toJson(if (answer == null || answer == Unit) JsonObject() else answer).toByteArray()
        if (System.getProperty("healthserver.log") == "true") {
            println("health server: ${exchange.requestMethod} ${exchange.requestURI} -> $status")
        }
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun answer(exchange: HttpExchange): Any? {
        val path = exchange.requestURI.rawPath
        val method = exchange.requestMethod
        val matches = routes.mapNotNull { route -> route.pattern.matchEntire(path)?.let { route to it } }
        val (route, match) = matches.firstOrNull { it.first.method == method }
            ?: throw if (matches.isEmpty()) notFound(path) else ApiError(405, 405, "$method not allowed on $path")
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
        }
        val call = Call(
            match.groupValues.drop(1).map { URLDecoder.decode(it, Charsets.UTF_8) }, query,
            exchange.requestBody.readBytes(), exchange.requestHeaders.getFirst("Content-Type"),
        )
        // One request at a time changes or reads the data.
        synchronized(this) {
            if (route.auth) call.user = authenticate(exchange.requestHeaders.getFirst("Authorization"))
            return route.handle(this, call)
        }
    }

    /** The user named by a valid "Bearer <jwt>" header; 401 otherwise. */
    private fun authenticate(header: String?): User {
        val token = header?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
            ?: throw ApiError(401, 401, "Authorization required")
        val userId = tokens.verify(token) ?: throw ApiError(401, 401, "Invalid or expired token")
        return users.values.firstOrNull { it.id == userId } ?: throw ApiError(401, 401, "Unknown user")
    }
}
