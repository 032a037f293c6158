package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewBindListener
import app.click.ViewPositionListener
import java.util.concurrent.Executors

/**
 * Diffs run on a single-thread executor shared by these adapters, so list updates are computed one at a
 * time, in order, off the main thread.
 */
abstract class ClickableListAdapter<T : Any>(
    private val itemClickListener: ViewBindListener,
    diffCallback: ItemDiffCallback<T>
) : ListAdapter<T, BindingViewHolder<T>>(
    AsyncDifferConfig.Builder(diffCallback)
        .setBackgroundThreadExecutor(diffExecutor)
        .build()
), ViewPositionListener {

    /**
     * Resolves the clicked position to its list item and passes both to the bind listener.
     */
    override fun onViewPositioned(view: View, position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val item: T? = getItem(position)
        itemClickListener.bind(view, item)
    }

    private companion object {
        private val diffExecutor = Executors.newSingleThreadExecutor()
    }
}
