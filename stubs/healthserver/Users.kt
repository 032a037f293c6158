// Stand-in for the health server's users (see HealthServer.kt): nonces, login with the signed-in
// account's token (taken as given, not verified), the server's own JWTs and the profile.
package healthserver

import api.request.CreateNonceRequest
import api.request.LoginUserRequest
import api.request.UpdateCurrentUserInfoRequest
import api.response.CreateNonceResponse
import api.response.LoginUserResponse
import app.health.model.EmailPermission
import app.health.model.Points
import app.health.model.RegisterUseHealthCheckup
import app.health.model.UserInfo
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Everything the server keeps for one user. */
internal class User(val id: String, val subject: String) {
    val createdAt: Instant = Instant.now()
    var updatedAt: Instant = createdAt
    var email: String? = null
    var name: String? = null
    var sex: String? = null
    var birthday: String? = null
    var purposeOfUse: String? = null
    var dailyPattern: String? = null
    var profileHeight: Double? = null
    var profileWeight: Double? = null
    var insuranceMail: Boolean? = null
    var healthCheckRegistered = false
    var points = 0

    val weights = Records("weight")
    val heights = Records("height")
    val sleeps = Records("sleep_time")
    val meals = mutableListOf<MealRecord>()
    val checkups = mutableListOf<Checkup>()
    /** Posted vital activities: type -> date -> value. */
    val vitals = mutableMapOf<String, MutableMap<String, Double>>()
    val missions = mutableMapOf<String, UserMission>()
    val lotteries = mutableListOf<UserLottery>()
    val popups = mutableListOf<Popup>()
    var hasAppleWatch = "false"
    var lastSegment: String? = null

    /** The latest height (cm) and weight (kg): the newest record, else the profile's value. */
    fun height(): Double? = heights.latest()?.value ?: profileHeight
    fun weight(): Double? = weights.latest()?.value ?: profileWeight

    fun age(on: java.time.LocalDate): Int? = birthday?.let {
        runCatching { java.time.Period.between(parseDate(it), on).years }.getOrNull()
    }
}

internal class Nonce(val state: String, val issuedAt: Long)

private val random = SecureRandom()
private fun randomText(bytes: Int) =
    Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also(random::nextBytes))

/** HS256 JWTs signed with a key made when the server starts: "sub" is the user id. */
internal class Tokens(private val lifetimeSeconds: Long) {
    private val key = ByteArray(32).also(random::nextBytes)
    private val encoder = Base64.getUrlEncoder().withoutPadding()

    private fun sign(data: String): String =
        encoder.encodeToString(Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, algorithm)); doFinal(data.toByteArray()) })

    /** A token for [userId] and its expiry in epoch seconds. */
    fun issue(userId: String): Pair<String, Long> {
        val now = nowSeconds()
        val expires = now + lifetimeSeconds
        val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = encoder.encodeToString(gson.toJson(mapOf("sub" to userId, "iat" to now, "exp" to expires)).toByteArray())
        return "$header.$payload.${sign("$header.$payload")}" to expires
    }

    /** The user id of a token this server signed and that has not expired, else null. */
    fun verify(token: String): String? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        val expected = sign("${parts[0]}.${parts[1]}")
        if (!MessageDigest.isEqual(expected.toByteArray(), parts[2].toByteArray())) return null
        val claims = claims(parts[1]) ?: return null
        val expires = claims.get("exp")?.asLong ?: return null
        return if (nowSeconds() < expires) claims.get("sub")?.asString else null
    }
}

/** The claims of a JWT's payload part, or null when it is not one. */
private fun claims(part: String): com.google.gson.JsonObject? = runCatching {
    gson.fromJson(String(Base64.getUrlDecoder().decode(part)), com.google.gson.JsonObject::class.java)
}.getOrNull()

/** POST /v1/users/nonce: a one-time nonce for the login of the installation named by "state". */
internal fun Server.createNonce(call: Call): CreateNonceResponse {
    val state = call.jsonObject<CreateNonceRequest>().requireStr("state")
    val nonce = randomText(24)
    nonces[nonce] = Nonce(state, nowSeconds())
    return CreateNonceResponse(nonce)
}

private const val NONCE_SECONDS = 600

/**
 * POST /v1/users: the nonce must be one this server gave for the same state in the last ten
 * minutes (each is used once); the account token must not be blank. The account is found or
 * created, and the answer carries this server's JWT and its expiry in epoch seconds.
 */
internal fun Server.login(call: Call): LoginUserResponse {
    val body = call.jsonObject<LoginUserRequest>()
    val state = body.requireStr("state")
    val nonce = nonces.remove(body.requireStr("nonce"))
    if (nonce == null || nonce.state != state || nowSeconds() - nonce.issuedAt > NONCE_SECONDS) {
        throw invalid("Unknown, used or expired nonce")
    }
    val accountToken = body.str("exchange_token")?.trim().orEmpty()
    if (accountToken.isEmpty()) throw ApiError(401, 401, "Account token required")
    // The token's subject names the account when it is a JWT; otherwise the token itself does.
    val subject = accountToken.split('.').takeIf { it.size == 3 }
        ?.let { claims(it[1])?.get("sub")?.takeUnless { s -> s.isJsonNull }?.asString }
        ?: accountToken
    val user = users.getOrPut(subject) { User((users.size + 1).toString(), subject).also(::startMissions) }
    body.str("email")?.takeIf { it.isNotBlank() }?.let { user.email = it }
    val (jwt, expires) = tokens.issue(user.id)
    return LoginUserResponse(jwt, user.id, expires)
}

/** GET /v1/users/me. */
internal fun userInfo(user: User): UserInfo = UserInfo().apply {
    id = user.id
    email = user.email
    name = user.name
    birthday = user.birthday
    sex = user.sex
    purposeOfUse = user.purposeOfUse
    dailyPattern = user.dailyPattern
    createdAt = serverTime(user.createdAt)
    updatedAt = serverTime(user.updatedAt)
    lotIds = user.lotteries.filter { !it.drawn }.map { it.toModel() }
    emailPermission = EmailPermission(user.insuranceMail)
    height = user.height()?.toFloat()
    weight = user.weight()?.toFloat()
    points = Points(fixedStdPoint = user.points.toString(), unfixedStdPoint = "0", termPoint = "0", rank = "0", rcashPoint = "0")
}

/** PUT /v1/users/me: only the fields sent change. */
internal fun updateUser(call: Call) {
    val body = call.jsonObject<UpdateCurrentUserInfoRequest>()
    val user = call.user
    body.str("sex")?.let { if (it !in setOf("male", "female")) throw invalid("Unknown sex: $it") }
    body.str("daily_pattern")?.let { if (it !in setOf("less", "moderate", "often")) throw invalid("Unknown daily pattern: $it") }
    body.str("birthday")?.let { if (parseDate(it).isAfter(today())) throw invalid("Birthday in the future") }
    listOf("height", "weight").forEach { key -> body.double(key)?.let { if (it <= 0) throw invalid("$key must be positive") } }
    body.str("name")?.let { user.name = it }
    body.str("sex")?.let { user.sex = it }
    body.str("birthday")?.let { user.birthday = parseDate(it).toString() }
    body.str("purpose_of_use")?.let { user.purposeOfUse = it }
    body.str("daily_pattern")?.let { user.dailyPattern = it }
    body.double("height")?.let { user.profileHeight = it }
    body.double("weight")?.let { user.profileWeight = it }
    body.getAsJsonObject("email_permissions")?.let { user.insuranceMail = it.get("insurance")?.takeUnless { i -> i.isJsonNull }?.asBoolean }
    user.updatedAt = Instant.now()
}

/** GET /v1/users/check_health_checkup: whether the user accepted the health-check terms. */
internal fun registerUseHealthCheckup(user: User) = RegisterUseHealthCheckup(user.healthCheckRegistered)
