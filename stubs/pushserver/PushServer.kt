// Stand-in for the push (PNP) server, the service behind the push SDK's API client (app.pnp.api),
// which is not part of this build. Over real HTTP on 127.0.0.1 it serves the three calls the SDK
// makes with the app's client type (APIC), form bodies as app.pnp.api.PnpRequest builds them:
// POST /pnp/<member type>/register-android/api/register/android,
// .../unregister-android/api/unregister/android and .../check-denytype-android/api/denytype/android.
// It keeps the registered devices in memory while it runs. Each call must carry the PNP access
// token in its Authorization header (required, not verified: the token exchange that issues it,
// stubs/app/push/PnpTokenExchange.kt, runs in the app) and the device's FCM token in the field
// deviceId. A device is kept under the id the SDK derives (BasePushManager.hashDeviceId:
// base64url(SHA-256("<pnpClientId>@android:<FCM token>"))), so a registration's previousDeviceId
// replaces that earlier registration; its "opts" set_tags body appends/updates (and with "remove"
// in its mode also removes) the device's tags. Answers are the JSON the SDK checks
// (app.pnp.api.ErrorChecker): {"statusCode":200,"deviceId":<its id>} or
// {"statusCode":<code>,"errorMessage":...}; a call for a device it does not hold answers 400 (which
// the SDK takes as "not registered" when it unregisters). The deny-type check answers the push
// types the device denies, "pushtype": nothing in the app sets one, so it is empty.
// The app reaches it when the system property push.api.url (read by push.PushInitializer) holds
// the URL that start() answers.
package pushserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object PushServer {
    /** The system property that points the push SDK's APIC domain at a server. */
    const val URL_PROPERTY = "push.api.url"

    /** A registered device: its FCM token, the access token and client that registered it, and its tags. */
    data class Device(val id: String, val token: String, val accessToken: String, val clientId: String, val tags: Map<String, JsonElement>)

    private val devices = linkedMapOf<String, Device>()
    private var http: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Starts a server holding no devices on [port] of 127.0.0.1 (0 picks a free port) and returns its base URL. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): URL {
        stop()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange -> exchange.use { serve(it) } }
        val threads = Executors.newSingleThreadExecutor { Thread(it, "push-server").apply { isDaemon = true } }
        server.executor = threads
        server.start()
        http = server
        executor = threads
        return URI("http", null, server.address.address.hostAddress, server.address.port, "/", null, null).toURL()
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        http?.stop(0)
        executor?.shutdownNow()
        http = null
        executor = null
        devices.clear()
    }

    /** The devices registered now, in the order they were first registered. */
    @Synchronized
    fun devices(): List<Device> = devices.values.toList()

    private class Refused(val status: Int, message: String) : Exception(message)

    private val route = Regex("/pnp/[^/]+/(register-android/api/register|unregister-android/api/unregister|check-denytype-android/api/denytype)/android")

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val (status, answer) = try {
            val match = route.matchEntire(path)?.takeIf { exchange.requestMethod == "POST" } ?: throw Refused(404, "No such call: $path")
            val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
            }
            val accessToken = exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.isNotBlank() }
                ?: throw Refused(401, "An access token is required")
            val token = form["deviceId"]?.takeIf { it.isNotBlank() && it != "null" } ?: throw Refused(400, "deviceId is required")
            val clientId = form["pnpClientId"] ?: throw Refused(400, "pnpClientId is required")
            if (form["pnpClientSecret"] == null) throw Refused(400, "pnpClientSecret is required")
            val id = deviceId(clientId, token)
            val call = match.groupValues[1].substringBefore("-android")
            synchronized(this) {
                if (call == "register") register(id, token, accessToken, clientId, form)
                else if (call == "unregister") devices.remove(id) ?: throw Refused(400, "The device is not registered")
                else if (id !in devices) throw Refused(400, "The device is not registered")
            }
            200 to JsonObject().apply {
                addProperty("statusCode", 200); addProperty("deviceId", id)
                if (call == "check-denytype") addProperty("pushtype", "")
            }
        } catch (e: Refused) {
            e.status to JsonObject().apply { addProperty("statusCode", e.status); addProperty("errorMessage", e.message) }
        }
        if (System.getProperty("pushserver.log") == "true") {
            val note = answer["errorMessage"]?.asString ?: "device ${answer["deviceId"].asString}, ${devices().size} registered"
            println("push server: ${exchange.requestMethod} $path -> $status ($note)")
        }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun register(id: String, token: String, accessToken: String, clientId: String, form: Map<String, String>) {
        val opts = form["opts"]?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrElse { throw Refused(400, "opts is not a JSON object") } }
        form["previousDeviceId"]?.takeIf { it != id }?.let { devices.remove(it) }
        val tags = devices[id]?.tags.orEmpty().toMutableMap()
        if (opts?.get("type")?.asString == "set_tags") {
            val body = opts.getAsJsonObject("body") ?: throw Refused(400, "set_tags has no body")
            val given = body.getAsJsonObject("tags") ?: JsonObject()
            if ("remove" in body.get("mode")?.asString.orEmpty().split('|')) tags.keys.retainAll(given.keySet())
            given.entrySet().forEach { (name, value) -> tags[name] = value }
        }
        devices[id] = Device(id, token, accessToken, clientId, tags)
    }

    private fun deviceId(clientId: String, token: String): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest("$clientId@android:$token".toByteArray()))
}
