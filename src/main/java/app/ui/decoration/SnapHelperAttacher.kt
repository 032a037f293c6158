package app.ui.decoration

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes a list settle on one whole item after each fling or drag. The list must have no fling
 * listener set yet.
 */
class SnapHelperAttacher {
    fun attach(recyclerView: RecyclerView) {
        PagerSnapHelper().attachToRecyclerView(recyclerView)
    }
}
