package app.home

import android.content.Intent
import app.feature.HashUtil
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import e9.b_2
import e9.e_2
import e9.f_2
import y7.Task
import y7.d_2
import y7.e0_2
import y7.i_2
import y7.k_2

class PlayReviewFlowListener(
    private val manager: f_2,
    private val fragment: HomeFragment
) : d_2<b_2> {

    override fun a(task: Task<b_2>) {
        // Nothing happens unless task.p() is true.
        if (task.p()) {
            val activity = fragment.requireActivity()
            val reviewInfo = task.l()
            val flow: e0_2<Void>
            // When reviewInfo.c() is true, no activity is started and flow comes from k_2.e(null).
            if (reviewInfo.c()) {
                flow = k_2.e(null)
            } else {
                // Open the review dialog through Play Core's wrapper activity
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.b())
                intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                // Completed through the result receiver once the wrapper activity reports back.
                val completionSource = i_2<Void>()
                intent.putExtra("result_receiver", e_2(manager.b, completionSource))
                activity.startActivity(intent)
                flow = completionSource.a
            }
            // Runs for both branches once a flow is chosen.
            flow.c(HashUtil())
        }
    }
}
