package app.home

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

class PlayReviewFlowListener(
    private val manager: ReviewManager,
    private val fragment: HomeFragment
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        // Nothing happens unless task.isSuccessful is true.
        if (task.isSuccessful) {
            val activity = fragment.requireActivity()
            val reviewInfo = task.result
            // Play Core's launchReviewFlow opens the review dialog, or completes at once when the
            // review info says no dialog is to be shown.
            val flow: Task<Void> = manager.launchReviewFlow(activity, reviewInfo)
            // Runs once the review flow has finished, whether or not a dialog was shown.
            flow.addOnCompleteListener { }
        }
    }
}
