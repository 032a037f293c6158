package addweight

import android.view.View
import app.dialog.BaseFragment2
import app.brimeria.ActiveBrimeRiaFragment

// Shared click handler: action 0 belongs to the add-weight screen, any other action closes the energy detail screen.
class ActionClickListener(
    private val target: BaseFragment2<*, *>,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // The cast assumes action 0 is only ever paired with an AddWeightFragment. A null
            // result means the screen closes with nothing to return.
            0 -> (target as AddWeightFragment).finishWithResult(null)
            else -> (target as ActiveBrimeRiaFragment).activity?.onBackPressed()
        }
    }
}
