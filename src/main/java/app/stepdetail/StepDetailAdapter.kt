/*
 * Shows step-detail items in a RecyclerView through ShapedImageBinding rows. The adapter passes
 * itself to each holder as the position listener. Diffing matches rows by stepDate and redraws
 * them when equals differs.
 */
package app.stepdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.ShapedImageBinding
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.StepDetailViewDataModel
import jp.co.valvilio.health.android.R

class StepDetailAdapter(
    listener: ViewBindListener
) : ClickableListAdapter<StepDetailViewDataModel>(
    itemClickListener = listener,
    diffCallback = StepDetailDiffCallback()
) {
    /**
     * The item at position is handed to the holder, which pushes it into its binding.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<StepDetailViewDataModel>, position: Int) =
        (holder as BindingViewHolder<StepDetailViewDataModel>).bind(getItem(position))

    /**
     * The row is inflated without attaching it to parent, because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<StepDetailViewDataModel> =
        StepDetailViewHolder(ShapedImageBinding
            .inflate(LayoutInflater.from(parent.context), parent, false), this)

    class StepDetailViewHolder(
        private val binding: ShapedImageBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<StepDetailViewDataModel>(binding = binding, positionClickListener = listener) {
        override fun bind(item: StepDetailViewDataModel) {
            binding.item = item
            // Applies the new item now rather than on the next frame, so a recycled row never
            // shows stale data.
            binding.executePendingBindings()
        }
    }

    class StepDetailDiffCallback : ItemDiffCallback<StepDetailViewDataModel>() {
        /**
         * Reached only for rows already matched by stepDate; a false result makes the row rebind.
         */
        override fun areContentsTheSame(
            oldItem: StepDetailViewDataModel,
            newItem: StepDetailViewDataModel
        ) = oldItem == newItem

        /**
         * Rows with equal stepDate count as the same row even if their counts differ, so they are
         * updated in place rather than removed and added.
         */
        override fun areItemsTheSame(
            oldItem: StepDetailViewDataModel,
            newItem: StepDetailViewDataModel
        ) = oldItem.stepDate == newItem.stepDate
    }
}
