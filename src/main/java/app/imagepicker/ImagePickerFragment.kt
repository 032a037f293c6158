/*
 * Launches the system content picker for one openable image the first time the fragment resumes,
 * then passes the chosen Uri, wrapped in a one-element array, to filePathCallback, or null on
 * cancel. The callback is cleared after one call, and the fragment removes itself once the result
 * arrives or on a later resume.
 */
package app.imagepicker

import ae.RelayHub
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

class ImagePickerFragment : Fragment() {
    var filePathCallback: ((Array<Uri>?) -> Unit)? = null
    /**
     * Guards onResume so the picker is started once; any later resume takes the removal branch.
     */
    var launched = false

    override fun onResume() {
        super.onResume()
        if (!launched) {
            launched = true
            if (RelayHub.handler != null) {
                activity?.intent?.putExtra("krt_prevent_relay_to_presenter", true)
            }
            val i = Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                setType("image/*")
            }
            startActivityForResult(i, 1)
        } else {
            // The picker was already launched; detach this fragment.
            @Suppress("DEPRECATION")
            fragmentManager?.let { it.beginTransaction().remove(this).commit() }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Null covers cancel, another request code, a missing intent or an intent without data;
        // only data.data is read.
        val result: Array<Uri>? = if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let { arrayOf(it) }
        } else null
        filePathCallback?.invoke(result)
        // Cleared so the callback is invoked at most once per launch.
        filePathCallback = null
        @Suppress("DEPRECATION")
        fragmentManager?.let { it.beginTransaction().remove(this).commit() }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the pending callback.
        filePathCallback = null
    }
}
