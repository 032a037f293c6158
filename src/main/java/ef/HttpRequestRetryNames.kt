package ef

import io.ktor.client.plugins.HttpRequestRetry

/** ktor's HttpRequestRetry plugin under the name the sign-in SDK's client setup installs it by. */
object o0_2 {
    /** The plugin key: `install(o0_2.g) { ... }` installs HttpRequestRetry. */
    val g = HttpRequestRetry.Plugin
}

/** ktor's ResponseException (a response with a non-success status). */
typealias e1_2 = io.ktor.client.plugins.ResponseException
