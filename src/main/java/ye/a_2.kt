package ye

/** ktor's HttpClient under the name the sign-in code's credential client uses. */
typealias a_2 = io.ktor.client.HttpClient
