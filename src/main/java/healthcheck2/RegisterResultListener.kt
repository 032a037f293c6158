package healthcheck2

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.b_2
import androidx.core.os.bundleOf
import androidx.fragment.app.e0_2
import androidx.fragment.app.q0_2
import app.dialog.PermissionFragment
import app.meal.add.AddMealFragment

class RegisterResultListener(private val target: PermissionFragment) : q0_2,
    b_2<Uri?> {

    override fun b(uri: Uri?) {
        // The cast throws if target is not an AddMealFragment. A null uri does nothing.
        target as AddMealFragment
        if (uri != null) {
            target.showAnalyzeDishFragment(uri, 11)
        }
    }

    override fun d(bundle: Bundle, requestKey: String) {
        target as HealthCheckRegisterDataFragment
        // On success, passes the same key on to HealthCheckRegisterFragment. It then calls R()
        // only when O() holds and E() is above zero.
        if (bundle.getBoolean("KEY_ENTER_DATA_SUCCESSFUL")) {
            e0_2.e(
                bundleOf("KEY_ENTER_DATA_SUCCESSFUL" to true),
                target,
                "HealthCheckRegisterFragment"
            )
            if (target.O() && target.H().E() > 0) {
                target.H().R()
            }
        }
    }
}
