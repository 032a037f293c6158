package ff

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

/** ktor's ContentNegotiation plugin under the name the sign-in SDK's client setup installs it by. */
object b_2 {
    /** The plugin key: `install(b_2.c) { ... }` installs ContentNegotiation. */
    val c = ContentNegotiation.Plugin
}
