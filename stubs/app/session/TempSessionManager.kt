package app.session

import android.content.Context
import app.auth4.AuthSession
import app.auth4.PendingSession
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity

/**
 * TEMPORARY stand-in for app/session/SessionManager.kt (made to compile on another branch) so
 * that the dependency graph builds meanwhile; every member fails. Dropped at merge.
 */
class SessionManager(val context: Context) : AuthHelper {
    private fun fail(): Nothing = throw UnsupportedOperationException("temporary SessionManager stand-in")
    override fun getSession(): AuthSession? = fail()
    override suspend fun refreshSession(): Result<AuthSession> = fail()
    override suspend fun saveSession(secondFactor: PendingSession): Result<AuthSession> = fail()
    override suspend fun exchangeToken(audience: String, scopes: Set<String>): Result<String?> = fail()
    override suspend fun openLoginBrowser(activity: LoginRakutenActivity): Result<Unit> = fail()
    override fun getSubject(): String? = fail()
    override suspend fun createSession(): Result<AuthSession> = fail()
    override suspend fun revokeSession(): Result<Unit> = fail()
    override suspend fun getRzCookie(): Result<String?> = fail()
}
