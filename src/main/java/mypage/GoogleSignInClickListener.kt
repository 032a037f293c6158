/*
 * Handles a dialog button press by signing the user out of the Google client built with the
 * default sign-in options, then hands the sign-out task to SignInResultListener, which continues
 * the logout for the same fragment.
 */
package mypage

import android.content.DialogInterface
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.internal.Preconditions

class GoogleSignInClickListener(
    private val fragment: MyPageFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dlg: DialogInterface?, button: Int) {
        val activity = fragment.requireActivity()
        val options = GoogleSignInOptions.DEFAULT_SIGN_IN
        // checkNotNull throws if the default options are null, so that failure happens here rather
        // than inside getClient.
        Preconditions.checkNotNull(options)
        GoogleSignIn.getClient(
            activity,
            options
        )
            .signOut()
            .addOnCompleteListener(
                SignInResultListener(fragment)
            )
    }
}
