/*
 * Restores a stored session for a request and initializes it before returning it, as a step that
 * takes the client and configuration.
 */
package app.auth4

import android.security.keystore.UserNotAuthenticatedException
import r10.one.auth.SessionRequest

internal class SessionLoader(
    private val request: SessionRequest
) : suspend (AuthorizationManager, AuthConfiguration) -> SessionManager {
    override suspend operator fun invoke(
        client: AuthorizationManager,
        configuration: AuthConfiguration
    ): SessionManager {
        val store = client.sessionStore

        return try {
            val session = client.restoreSession(request, configuration, store)
            session.initialize()
            session
        } catch (e: UserNotAuthenticatedException) {
            // Only this keystore failure is wrapped; other errors from restore or initialize
            // propagate unchanged.
            throw SessionException(e)
        }
    }
}
