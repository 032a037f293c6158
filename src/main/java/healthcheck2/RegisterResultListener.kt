package healthcheck2

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import app.dialog.PermissionFragment
import app.meal.add.AddMealFragment

class RegisterResultListener(private val target: PermissionFragment<*, *>) : FragmentResultListener,
    ActivityResultCallback<Uri?> {

    override fun onActivityResult(uri: Uri?) {
        // The cast throws if target is not an AddMealFragment. A null uri does nothing.
        target as AddMealFragment
        if (uri != null) {
            target.showAnalyzeDishFragment(uri, 11)
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        target as HealthCheckRegisterDataFragment
        // On success, passes the same key on to HealthCheckRegisterFragment. It then pops the parent back stack
        // only when the fragment is added and that stack is not empty.
        if (bundle.getBoolean("KEY_ENTER_DATA_SUCCESSFUL")) {
            target.setFragmentResult("HealthCheckRegisterFragment", bundleOf("KEY_ENTER_DATA_SUCCESSFUL" to true))
            if (target.isAdded && target.parentFragmentManager.backStackEntryCount > 0) {
                target.parentFragmentManager.popBackStack()
            }
        }
    }
}
