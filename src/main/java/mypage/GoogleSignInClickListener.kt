package mypage

import android.content.DialogInterface
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import n6.a_2
import t6.n_2

class GoogleSignInClickListener(
    private val fragment: MyPageFragment
) : DialogInterface.OnClickListener {

    /**
     * The button index and dialog are ignored, so every button of the dialog starts this same
     * sign-in chain.
     */
    override fun onClick(dlg: DialogInterface?, button: Int) {
        val activity = fragment.requireActivity()
        val options = GoogleSignInOptions.l
        n_2.i(options)
        a_2(
            activity,
            options
        )
            .f()
            .c(
                SignInResultListener(fragment)
            )
    }
}
