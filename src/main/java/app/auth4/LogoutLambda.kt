/*
 * Revokes the session's refresh token with a form-encoded request to the revocation endpoint, then
 * invalidates the session on the IO dispatcher. An already invalidated session throws before any
 * request is made. A failing status in the tolerated list is swallowed so invalidation still runs;
 * any other failure is rethrown and invalidation is skipped.
 */
package app.auth4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import network.ensureSuccess

/**
 * Handles logout operations.
 */
internal class LogoutLambda(private val sessionManager: SessionManager) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            if (sessionManager.invalidated) {
                throw ErrorException("Cannot log out: session is already invalidated", null)
            }

            // The request runs as a child of the receiver scope and is awaited at once, so the
            // steps stay sequential.
            async {
                val revocationUrl = sessionManager.serviceConfiguration.revocationEndpoint

                // Form parameters for revoking the refresh token
                val parameters = nf.h0_2.a()
                parameters.d("token", sessionManager.refreshToken.value)
                parameters.d("token_type_hint", "central_refresh_token")
                parameters.d("client_id", sessionManager.clientId)

                val builder = if_.d_2()
                builder.c(nf.x_2.c)
                builder.d = jf.b_2(nf.g0_2(parameters.b))
                builder.b(null)
                if_.f_2.a(builder, revocationUrl)
                jf.a_2.g.invoke(builder)

                val response = kf.g_2(builder, sessionManager.httpClient).c()
                ensureSuccess(response)
                response
            }.await()
        } catch (e: ef.e1_2) {
            // Only the listed status codes are tolerated
            if (e.a.h() !in listOf(nf.z_2.i, nf.z_2.j)) {
                throw n7.f_2.d(e)
            }
        }

        // Reached after a successful revocation or a tolerated failure status.
        withContext(Dispatchers.IO) {
            sessionManager.invalidate()
        }
    }
}
