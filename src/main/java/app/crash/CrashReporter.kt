/*
 * Reports errors to Firebase Crashlytics and tags each report with the signed-in user's email, a
 * shortened session token and details of the failure. Both methods set their custom keys first and
 * then call recordException, so the keys are in place when the exception is recorded. The token is
 * read from the SessionController and the email from the AuthHelper session's ID token claims.
 */
package app.crash

import app.prefs.SessionController
import app.session.AuthHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import network2.HttpException2
import token.ClaimName

class CrashReporter(
    val authHelper: AuthHelper,
    val prefsHelper: SessionController,
) : CrashlyticsHelper {

    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun recordNetworkError(throwable: HttpException2) {

        // Only the first and last four characters of a long token are reported
        val idToken = prefsHelper.jwtToken.run {
            // A 36-character token becomes eight characters; a token of ten characters or fewer is
            // reported whole.
            if (this.isNotEmpty() && length > 10) substring(0, 4) + substring(
                length - 4,
                length
            ) else this
        }

        // The claim value is untyped and may be absent, so it is narrowed to a String when it is
        // set below.
        val email = authHelper.getSession()?.idToken?.claims?.get(ClaimName.EMAIL.toString())

        crashlytics.setCustomKey("email", email as? String ?: "")
        crashlytics.setCustomKey("token", idToken)
        crashlytics.setCustomKey("url", throwable.url ?: "")
        // -1 marks an HttpException2 that carries no response.
        crashlytics.setCustomKey("code", throwable.response?.code() ?: -1)
        crashlytics.setCustomKey("message", throwable.response?.message() ?: "")

        crashlytics.recordException(throwable)
    }

    override fun recordFitnessError(
        exception: Exception
        , fitnessDataType: String) {

        // Only the first and last four characters of a long token are reported
        val idToken = prefsHelper.jwtToken.run {
            if (this.isNotEmpty() && length > 10) substring(0, 4) + substring(
                length - 4,
                length
            ) else this
        }

        // Here the cast and the empty-string fallback are applied at once, so the email key is
        // never null.
        val email =
                authHelper.getSession()?.idToken?.claims?.get(ClaimName.EMAIL.toString()) as? String
                        ?: ""

        crashlytics.setCustomKey("email", email)
        crashlytics.setCustomKey("token", idToken)
        crashlytics.setCustomKey("message", exception.message ?: "")
        crashlytics.setCustomKey("fitness_data_type", fitnessDataType)

        // The fitness data type key is set before this call so the report can be told apart by
        // data source.
        crashlytics.recordException(exception)
    }
}
