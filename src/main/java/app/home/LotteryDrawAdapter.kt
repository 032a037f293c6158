/*
 * Shows lottery items as images in a list adapter whose holders report clicks by position. Each
 * holder shows one special drawable for a single item type and the layout's own image for every
 * other type. The diff callback matches items by id and compares contents with equality, so an
 * item whose id stays the same but whose fields change is rebound in place.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import app.click.ViewBindListener
import app.click.ViewPositionListener
import androidx.databinding.DataBindingUtil
import app.databinding.ImageBinding
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.LotteryViewDataModel
import jp.co.valvilio.health.android.R

class LotteryDrawAdapter(
    listener: ViewBindListener
) : ClickableListAdapter<LotteryViewDataModel>(listener, LotteryDiffCallback()) {

    class LotteryViewHolder(
        private val binding: ImageBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<LotteryViewDataModel>(binding, listener) {

        /**
         * This is captured from the freshly inflated layout, so a recycled holder that last showed
         * the special image can get the original image back.
         */
        private val defaultImage = binding.imageView.drawable

        override fun bind(item: LotteryViewDataModel) {
            // Only this type shows the special image; any other type gets the layout's image back.
            if (item.type == "yoyakusuri_download") {
                binding.imageView.setImageResource(R.drawable.ic_yoyakusuri_lucky_draw)
            } else {
                binding.imageView.setImageDrawable(defaultImage)
            }
            // The holder invalidates every binding and executes it now, so the image and bound
            // values update in this pass and not on the next frame.
            binding.invalidateAll()
            binding.executePendingBindings()
        }
    }

    class LotteryDiffCallback : ItemDiffCallback<LotteryViewDataModel>() {
        override fun areContentsTheSame(oldItem: LotteryViewDataModel, newItem: LotteryViewDataModel): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: LotteryViewDataModel, newItem: LotteryViewDataModel): Boolean {
            return oldItem.id == newItem.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<LotteryViewDataModel> {
        val binding = DataBindingUtil.inflate<ImageBinding>(LayoutInflater.from(parent.context), R.layout.item_draw_lottery, parent, false)
        // The adapter itself acts as the holder's position listener.
        return LotteryViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LotteryViewDataModel>, position: Int) {
        holder.bind(getItem(position))
    }
}
