package fitness.googlefit

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import jp.co.valvilio.health.android.presentation.ui.googlefit.ConnectGoogleFitActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

/**
 * Listener to launch the Google Sign-In dialog when the task succeeds.
 */
class GoogleFitSignInListener(private val activity: ConnectGoogleFitActivity) : OnCompleteListener<GoogleSignInAccount> {

    override fun onComplete(task: Task<GoogleSignInAccount>) {
        // When the task failed, no sign-in intent is launched.
        if (task.isSuccessful) {
            // Sign-in options built from the default options with the email scope added
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
            val client = GoogleSignIn.getClient(activity, options)
            val signInIntent = client.signInIntent

            // The sign-in result comes back through the activity's permissionLauncher.
            activity.permissionLauncher.launch(signInIntent)
        }
    }
}
