/*
 * Persists a pending session and wraps it in a live SessionManager, as a step that takes the
 * client and configuration.
 */
package app.auth4

import android.security.keystore.UserNotAuthenticatedException
import r10.one.auth.SessionMetadata
import r10.one.auth.idtoken.IDToken

internal class SessionBuilder(private val pending: PendingSession) :
    suspend (AuthorizationManager, AuthConfiguration) -> SessionManager {
    override suspend operator fun invoke(
        client: AuthorizationManager,
        configuration: AuthConfiguration
    ): SessionManager {
        val metadata: SessionMetadata = try {
            val store = client.sessionStore
            // storeSession returns the metadata the manager is built with, and a keystore key that
            // needs user authentication surfaces as SessionException.
            client.storeSession(pending, store)
        } catch (e: UserNotAuthenticatedException) {
            throw SessionException(e)
        }
        // The raw ID token string is parsed into IDToken here.
        return SessionManager(
            client.context, 
            configuration, 
            this.pending.request, 
            this.pending.refreshToken, 
            IDToken(this.pending.idToken), 
            client.sessionStore,
            client.clientId, 
            this.pending.kid,
            metadata,
            client.httpClient
        )
    }
}
