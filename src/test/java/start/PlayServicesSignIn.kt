package start

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.SignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.auth.api.signin.internal.zbm
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Stands in for the device's Google Play services sign-in (there are no Play services on this
 * host): the device holds one Google account. play-services-auth stays the real library; this
 * answers the two places where it hands over to Play services: silent sign-in, and the Google
 * sign-in activity that SignInHubActivity starts for a result (the user picks the account and
 * consents). Scopes beyond the basic ones (profile, email, openid) need the user's consent once;
 * granted scopes are kept for the life of the process, as Play services keeps them per app.
 */
object PlayServicesSignIn {
    const val EMAIL = "fit.user@example.com"
    const val ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    private val basic = setOf("profile", "email", "openid")
    private val granted = mutableSetOf<String>()

    private fun account(scopes: Set<String>): GoogleSignInAccount = GoogleSignInAccount.zaa(
        "1000001", null, EMAIL, "Fit User", "Fit", "User", null,
        System.currentTimeMillis() / 1000 + 3600, "1000001", scopes.map(::Scope).toSet(),
    )

    private fun needsConsent(options: GoogleSignInOptions) =
        options.scopes.map { it.scopeUri }.any { it !in basic && it !in granted }

    /** Silent sign-in: succeeds with the device account when no scope needs consent. */
    fun silentSignIn(context: android.content.Context, options: GoogleSignInOptions): Task<GoogleSignInAccount> {
        if (needsConsent(options)) return Tasks.forException(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
        val account = account(options.scopes.map { it.scopeUri }.toSet() + granted)
        Storage.getInstance(context).saveDefaultGoogleSignInAccount(account, options) // as the library does with Play services' answer
        return Tasks.forResult(account)
    }

    /** The result of the Google sign-in activity when the user picks the device account and allows the scopes. */
    fun answer(request: Intent): Intent {
        val options = request.getParcelableExtra<SignInConfiguration>("config")!!.zba()!!
        granted += options.scopes.map { it.scopeUri }
        val signInAccount = SignInAccount::class.java
            .getDeclaredConstructor(String::class.java, GoogleSignInAccount::class.java, String::class.java)
            .apply { isAccessible = true }.newInstance(EMAIL, account(granted + basic), "1000001")
        return Intent().putExtra("signInAccount", signInAccount)
    }
}

/** The sign-in client's hand-over to Play services, answered by [PlayServicesSignIn]. */
@Implements(GoogleSignInClient::class)
class ShadowGoogleSignInClient {
    @RealObject
    private lateinit var client: GoogleSignInClient

    @Implementation
    protected fun silentSignIn(): Task<GoogleSignInAccount> =
        PlayServicesSignIn.silentSignIn(client.applicationContext, client.apiOptions as GoogleSignInOptions)

    /** The intent the library gives when Play services are present: SignInHubActivity, which asks Play services. */
    @Implementation
    protected fun getSignInIntent(): Intent = zbm.zbc(client.applicationContext, client.apiOptions as GoogleSignInOptions)

    /** Play services forgets which account the app signed in with: the sign-out succeeds. */
    @Implementation
    protected fun signOut(): Task<Void> = com.google.android.gms.tasks.Tasks.forResult(null)
}
