package app.home

import android.content.Intent
import app.feature.HashUtil
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import e9.b_2
import e9.e_2
import e9.f_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

class PlayReviewFlowListener(
    private val manager: f_2,
    private val fragment: HomeFragment
) : OnCompleteListener<b_2> {

    override fun onComplete(task: Task<b_2>) {
        // Nothing happens unless task.isSuccessful is true.
        if (task.isSuccessful) {
            val activity = fragment.requireActivity()
            val reviewInfo = task.result
            val flow: Task<Void>
            // When reviewInfo.c() is true, no activity is started and flow comes from Tasks.forResult(null).
            if (reviewInfo.c()) {
                flow = Tasks.forResult(null)
            } else {
                // Open the review dialog through Play Core's wrapper activity
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.b())
                intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                // Completed through the result receiver once the wrapper activity reports back.
                val completionSource = TaskCompletionSource<Void>()
                intent.putExtra("result_receiver", e_2(manager.b, completionSource))
                activity.startActivity(intent)
                flow = completionSource.task
            }
            // Runs for both branches once a flow is chosen.
            flow.addOnCompleteListener(HashUtil())
        }
    }
}
