/*
 * Scrolls the fragment's main scroll view to yPosition, horizontal offset zero.
 */
package app.home

class ScrollToRunnable(
    private val fragment: HomeFragment,
    private val yPosition: Int
) : Runnable {

    override fun run() {
        fragment.binding.mScrollView.scrollTo(
            0,
            yPosition
        )
    }
}
