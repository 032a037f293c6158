// Stand-in for the A/B-testing server behind the gateway (not part of this build). It answers the
// A/B-testing SDK's two requests over real HTTP on 127.0.0.1:
// - GET <contents>/access_token trades the app's access token (the "authorization" header, made by
//   the ID stand-in and NOT verified: the ID server cannot be reached) for a request token;
// - GET <contents> with that request token ("rtoken"), the RP cookie and the org id answers the
//   experiments that run now, each with the pattern the RP cookie falls into by the patterns'
//   ratios, so one browser id keeps its pattern. 401 without a known request token, 400 without
//   the cookie or the org id.
// The experiments are in src/main/resources/experimentserver/experiments.json. The app reaches the
// server when the system property experiment.api.url (read by network.onExperimentHost) holds the
// URL that start() answers.
package experimentserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object ExperimentServer {
    /** The system property that points the A/B-testing SDK at a server. */
    const val URL_PROPERTY = "experiment.api.url"
    private const val CONTENTS = "/dsd-evneren/api/v1/rtoken/mobile/contents"

    private var http: HttpServer? = null
    private val requestTokens = ConcurrentHashMap.newKeySet<String>()
    private val gson = Gson()

    /** Starts the server on a free port of 127.0.0.1 (one already running is stopped) and returns its base URL. */
    @JvmStatic
    @Synchronized
    fun start(): URL {
        stop()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange -> exchange.use { serve(it) } }
        server.start()
        http = server
        return URI("http", null, server.address.address.hostAddress, server.address.port, "/", null, null).toURL()
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        http?.stop(0)
        http = null
        requestTokens.clear()
    }

    private fun serve(exchange: HttpExchange) {
        val headers = exchange.requestHeaders
        val (status, answer) = when {
            exchange.requestMethod != "GET" -> 405 to error("Method not allowed")
            exchange.requestURI.rawPath == "$CONTENTS/access_token" ->
                if (headers.getFirst("authorization").isNullOrBlank()) 401 to error("Authorization required")
                else 200 to JsonObject().apply { addProperty("access_token", UUID.randomUUID().toString().also { requestTokens += it }) }
            exchange.requestURI.rawPath != CONTENTS -> 404 to error("Not found")
            headers.getFirst("rtoken") !in requestTokens -> 401 to error("Invalid request token")
            else -> {
                val rp = headers["cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }
                    .firstOrNull { it.startsWith("Rp=") }?.removePrefix("Rp=")
                val query = exchange.requestURI.rawQuery.orEmpty().split('&').associate {
                    URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
                }
                when {
                    rp.isNullOrBlank() -> 400 to error("The Rp cookie is required")
                    query["orgId"].isNullOrBlank() -> 400 to error("orgId is required")
                    else -> 200 to runningExperiments(rp)
                }
            }
        }
        if (System.getProperty("experimentserver.log") == "true") {
            println("experiment server: GET ${exchange.requestURI.rawPath} -> $status")
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun error(message: String) = JsonObject().apply { addProperty("message", message) }

    /** The experiments whose period holds now, each with [rp]'s pattern and that pattern's actions. */
    private fun runningExperiments(rp: String): JsonArray {
        val now = Instant.now()
        val experiments = ExperimentServer::class.java.getResourceAsStream("/experimentserver/experiments.json")!!
            .reader(Charsets.UTF_8).use { gson.fromJson(it, JsonObject::class.java) }["experiments"].asJsonArray
        val answer = JsonArray()
        for (experiment in experiments.map { it.asJsonObject }) {
            val start = Instant.parse(experiment["experimentStartDate"].asString)
            val end = Instant.parse(experiment["experimentEndDate"].asString)
            if (now.isBefore(start) || !now.isBefore(end)) continue
            val patterns = experiment.remove("patterns").asJsonArray.map { it.asJsonObject }
            // The browser id's place in [0, 1) for this experiment picks the pattern whose ratio covers it
            var place = Math.floorMod("$rp/${experiment["experimentId"]}".hashCode(), 10_000) / 10_000.0
            val pattern = patterns.firstOrNull { place -= it["ratio"].asDouble; place < 0 } ?: patterns.last()
            pattern.entrySet().forEach { (key, value) -> experiment.add(key, value) }
            answer.add(experiment)
        }
        return answer
    }
}
