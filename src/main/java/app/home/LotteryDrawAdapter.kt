package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.ItemDrawLotteryBinding
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.LotteryViewDataModel
import jp.co.valvilio.health.android.R

/**
 * Binds each LotteryViewDataModel row; the adapter itself is handed to every holder as its
 * position listener.
 */
class LotteryDrawAdapter(
    listener: ViewBindListener
) : ClickableListAdapter<LotteryViewDataModel>(listener, LotteryDiffCallback()) {

    class LotteryViewHolder(
        private val binding: ItemDrawLotteryBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<LotteryViewDataModel>(binding, listener) {

        override fun bind(item: LotteryViewDataModel) {
            // Only this type changes the image; any other type leaves imageView as it is.
            if (item.type == "yoyakusuri_download") {
                binding.imageView.setImageResource(R.drawable.ic_yoyakusuri_lucky_draw)
            }
            binding.p()
            binding.d()
        }
    }

    class LotteryDiffCallback : ItemDiffCallback<LotteryViewDataModel>() {
        /**
         * True only when the two items are fully equal.
         */
        override fun a(oldItem: LotteryViewDataModel, newItem: LotteryViewDataModel): Boolean {
            return oldItem == newItem
        }

        /**
         * True when the two items share an id, even if other fields differ.
         */
        override fun b(oldItem: LotteryViewDataModel, newItem: LotteryViewDataModel): Boolean {
            return oldItem.id == newItem.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = ItemDrawLotteryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LotteryViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val viewHolder = (holder as BindingViewHolder<LotteryViewDataModel>)
        viewHolder.bind(getItem(position))
    }
}
