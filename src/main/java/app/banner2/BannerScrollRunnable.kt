/*
 * Smoothly scrolls a banner holder's inner list one step, toggling between 0 and 1 for two
 * banners, otherwise going to the fixed position plus one.
 */
package app.banner2

class BannerScrollRunnable(
    private val viewHolder: BannerAdapter.BannerViewHolder,
    private val position: Int
) : Runnable {
    override fun run() {
        val count = viewHolder.bannerCount
        val recyclerView = viewHolder.binding.recyclerView
        if (count == 2) {
            recyclerView.smoothScrollToPosition(if (position == 0) 1 else 0)
        } else {
            recyclerView.smoothScrollToPosition(position + 1)
        }
    }
}
