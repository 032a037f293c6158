/*
 * Used by InsuranceWebFragment with type 0 on its toolbar navigation, it closes that page; with
 * any other type it starts a Google sign-out and hands the resulting task to a
 * SignInSuccessListener built from the fragment, so the click's result arrives only when that task
 * completes.
 */
package app.insurance.web

import android.view.View
import app.dialog.BaseFragment2
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import mypage.MyPageFragment
import mypage.SignInSuccessListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.internal.Preconditions

/**
 * Type 0 pops the back stack of an [InsuranceWebFragment]; any other type disables the clicked view
 * and hands a [MyPageFragment] listener to a Google sign-in client.
 */
class ClickHandler(private val target: BaseFragment2<*, *>, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {

        when (type) {

            0 -> {
                // The cast throws ClassCastException unless type 0 is paired with an
                // InsuranceWebFragment, and the other types with a MyPageFragment.
                val fragment = target as InsuranceWebFragment
                // parentFragmentManager throws when the fragment is not attached, so a click after
                // removal does nothing.
                if (fragment.isAdded) {
                    if (fragment.parentFragmentManager.backStackEntryCount > 0) {
                        fragment.parentFragmentManager.popBackStack()
                    }
                }
            }
            else-> {
                val fragment = target as MyPageFragment

            // Blocks further clicks on this view while the sign-out task is pending.
            view.isEnabled = false

            val activity = fragment.requireActivity()
            val options = GoogleSignInOptions.DEFAULT_SIGN_IN
            Preconditions.checkNotNull(options)
            val signIn = GoogleSignIn.getClient(activity, options)
            val task = signIn.signOut()

            // The listener runs on any completion of the task, whether it succeeded or failed.
            task.addOnCompleteListener(SignInSuccessListener(fragment))
        }
            }
    }
}
