package app.session

import app.auth4.AuthSession
import app.auth4.PendingSession
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity

/**
 * The app's access to the ID SDK sign-in: the browser login, the session and its tokens.
 * [SessionManager] implements it.
 */
interface AuthHelper {

    /** The current session, or null when no one is signed in. */
    fun getSession(): AuthSession?

    suspend fun refreshSession(): Result<AuthSession>

    /** Stores the session that the browser login handed back. */
    suspend fun saveSession(secondFactor: PendingSession): Result<AuthSession>

    /** An exchange token for [audience] with [scopes]; success(null) without a session. */
    suspend fun exchangeToken(audience: String, scopes: Set<String>): Result<String?>

    /** Opens the browser login; the session arrives later through [saveSession]. */
    suspend fun openLoginBrowser(activity: LoginRakutenActivity): Result<Unit>

    /** The subject claim of the session's ID token. */
    fun getSubject(): String?

    suspend fun createSession(): Result<AuthSession>

    suspend fun revokeSession(): Result<Unit>

    suspend fun getRzCookie(): Result<String?>
}
