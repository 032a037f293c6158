package app.callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.healthcheck2.RecordDetailFragment

class ResultListener(private val owner: Any) : x.w_2.b_2, FragmentResultListener {
	override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        (owner as RecordDetailFragment).let {
                // Runs only when the flag is true; a missing key reads as false.
                bundle.getBoolean("KEY_DATA_NOT_FOUND_ERROR").takeIf { it }?.let {
                    _ -> owner.onDataNotFound()
				}
        }
	}
}
