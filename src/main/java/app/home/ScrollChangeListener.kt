/*
 * Reacts to scrolling of the home screen. Near the bottom it resets the banner height, and it
 * records what has come into view.
 */
package app.home

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import app.analytics3.ChallengeViewTracker

class ScrollChangeListener(
    private val fragment: HomeFragment,
    private val scrollView: NestedScrollView,
    private val scrollBounds: Rect,
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        val viewGroup = v as ViewGroup
        // This fires within 200 px of the bottom. With 3000 px of content and a 1000 px viewport,
        // it fires from scrollY 1800.
        if (scrollY >= viewGroup.getChildAt(0).measuredHeight - viewGroup.measuredHeight - 200) {
            fragment.syncBannerHeight(0f, fragment.binding.mTabs.selectedTabPosition)
        }
        // scrollBounds is filled with the scroll view's rectangle and then reused by the
        // visibility checks below.
        scrollView.getHitRect(scrollBounds)
        if (fragment.binding.mTabs.selectedTabPosition == 0) {
            if (fragment.viewedBanners.isEmpty()) {
                // The first visibility check is seeded with the banner currently shown.
                fragment.viewedBanners.add(fragment.getViewModel().drawState.value.currentBannerInfo)
            }
            fragment.checkBannerVisibility(scrollBounds, true)
        } else {
            fragment.challengeViews.forEachIndexed { idx, view ->
                val anyVisible = view.getLocalVisibleRect(scrollBounds)
                val challenges = fragment.mainViewModel.challengeState.value.challenges
                // Checking idx against the list size keeps a view without a matching challenge
                // from indexing past the end.
                if (challenges != null && anyVisible && idx < challenges.size) {
                    challenges[idx].let {
                        if (it.banner.isNotEmpty() && it.isVisible) {
                            ChallengeViewTracker.trackChallengeView(it, "banner position")
                            // Clearing isVisible keeps each challenge banner from being tracked
                            // more than once.
                            it.isVisible = false
                        }
                    }
                }
            }
        }
    }
}
