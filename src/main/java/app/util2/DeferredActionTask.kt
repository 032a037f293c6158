/*
 * Reads the banner list's first visible position on whatever thread runs this task and posts a
 * BannerScrollRunnable carrying it to the activity's UI thread, skipping the post without a
 * LinearLayoutManager or an activity.
 */
package app.util2

import androidx.recyclerview.widget.LinearLayoutManager
import app.banner2.BannerAdapter
import app.banner2.BannerScrollRunnable

class DeferredActionTask(val kind: Int, val target: Any) : Runnable {

    override fun run() {
        // The target must be a BannerViewHolder.
        when (kind) {
            // Hands the list position to the UI thread
            else -> {
                val self = target as BannerAdapter.BannerViewHolder

                val binding = self.binding

                val recyclerView = binding.recyclerView

                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager

                    // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no
                    // item is visible, and that value is posted unchanged.
                    val offset = layoutManager.findFirstVisibleItemPosition()

                    val activity = self.activity

                    if (activity != null) {
                        val runnable = BannerScrollRunnable(self, offset)
                        activity.runOnUiThread(runnable)
                    }
                }
            }
        }
    }
}
