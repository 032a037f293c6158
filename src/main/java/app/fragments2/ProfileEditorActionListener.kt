/*
 * Clears focus from the nickname field when the keyboard's done action fires. It returns false, so
 * the action is never consumed and the default handling still runs.
 */
package app.fragments2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import app.databinding.ProfileEditBinding

class ProfileEditorActionListener(val binding: ProfileEditBinding) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.editTextNickname.clearFocus()
        }
        return false
    }
}
