package fitness.googlefit

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import jp.co.valvilio.health.android.presentation.ui.googlefit.ConnectGoogleFitActivity
import n6.GoogleSignInClient
import t6.n_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

/**
 * Listener to launch the Google Sign-In dialog when the task succeeds.
 */
class GoogleFitSignInListener(private val activity: ConnectGoogleFitActivity) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        // When p() returns false, no sign-in intent is launched.
        if (task.isSuccessful) {
            // Sign-in options built from the default options with one extra scope
            val defaultOptions = GoogleSignInOptions.l
            HashSet<Scope>()
            HashMap<Any?, Any?>()
            n_2.i(defaultOptions)
            // This is a new set, so the scope changes below leave the default options unchanged.
            val scopes = HashSet<Scope>(defaultOptions.b)
            val serverAuthCodeRequested = defaultOptions.e
            val forceCodeForRefreshToken = defaultOptions.f
            val idTokenRequested = defaultOptions.d
            val serverClientId = defaultOptions.g
            val account = defaultOptions.c
            val hostedDomain = defaultOptions.h
            val extensions = GoogleSignInOptions.D(defaultOptions.i)
            val logSessionId = defaultOptions.j
            scopes.add(GoogleSignInOptions.m)
            // o is removed only when p is also present, checked after m has been added.
            if (scopes.contains(GoogleSignInOptions.p)) {
                val scopeToDrop = GoogleSignInOptions.o
                if (scopes.contains(scopeToDrop)) {
                    scopes.remove(scopeToDrop)
                }
            }
            // n is added when an ID token is requested and either no account is set or the set
            // already holds scopes.
            if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.n)
            }
            // The rebuilt options keep every default field except the adjusted scope list.
            val options = GoogleSignInOptions(
                3,
                ArrayList<Scope>(scopes),
                account,
                idTokenRequested,
                serverAuthCodeRequested,
                forceCodeForRefreshToken,
                serverClientId,
                hostedDomain,
                extensions,
                logSessionId
            )
            val client = GoogleSignInClient(activity, options)
            val signInIntent = client.signInIntent

            // The sign-in result comes back through the activity's googleSignInResultLauncher.
            activity.googleSignInResultLauncher.launch(signInIntent)
        }
    }
}
