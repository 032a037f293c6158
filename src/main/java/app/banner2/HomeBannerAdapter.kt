/*
 * Shows home banners in an adapter that loops when it holds more than two items: it reports a huge
 * item count and folds every adapter position back onto the real list with modulo. Each item's
 * class picks one of two layouts. Runa items host a prebuilt ad view moved into their container,
 * while floating items bind a data model and schedule a height fix from a per-group aspect ratio
 * in the view model. Holders report positions back to the adapter, which hands the real item to
 * the bind listener.
 */
package app.banner2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.SafeClickListener
import app.click.ViewBindListener
import app.click.ViewPositionListener
import androidx.databinding.DataBindingUtil
import app.databinding.FrameImageBinding
import app.databinding.ItemRunaBannerBinding
import app.logging.LogHub
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.BannerItem
import app.viewdata.FloatingBannerViewDataModel
import app.viewdata.RunaBannerViewDataModel
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel

class HomeBannerAdapter(
    private val listener : ViewBindListener,
    val viewModel: HomeViewModel?,
) :  ClickableListAdapter<BannerItem>(listener,BannerItemDiffCallback()){

    override fun onViewPositioned(view: View, position: Int) {
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
        // Positions are folded only in looping mode; with five banners, position 12 becomes 12 % 5
        // = 2. With two or fewer banners, positions are already real indices.
        val realPosition = if(currentList.size>2) position%currentList.size else position
        listener.bind(view, getItem(realPosition))
    }

    // With more than two banners the list loops endlessly
    override fun getItemCount(): Int {
        // A count of Int.MAX_VALUE makes scrolling effectively endless, so every position-based
        // method here must fold positions with modulo before calling getItem.
        return if(currentList.size > 2) {
            Int.MAX_VALUE
        } else {
            super.getItemCount()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when(getItem(position%currentList.size)){
            is RunaBannerViewDataModel -> R.layout.item_runa_banner
            else -> R.layout.item_floating_banner
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<BannerItem>, position: Int) {
        val item = if(currentList.size>2) {
            getItem(position%currentList.size)
        } else {
            getItem(position)
        }
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BannerItem> {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is the layout resource id, so it can be compared directly to choose the
        // holder.
        return if (viewType == R.layout.item_runa_banner) {
            val binding = ItemRunaBannerBinding.inflate(inflater,parent,false)
            RunaBannerViewHolder(binding,this)
        } else {
            val binding = DataBindingUtil.inflate<FrameImageBinding>(inflater, R.layout.item_floating_banner, parent, false)
            FloatingBannerViewHolder(binding,this,viewModel)
        }
    }

    class RunaBannerViewHolder(
        val binding: ItemRunaBannerBinding,
        listener: ViewPositionListener,
    ) : BindingViewHolder<BannerItem>(binding,listener) {
        override fun bind(item: BannerItem) {
            if (item is RunaBannerViewDataModel) {
                with(binding){
                    // An ad view may still be attached to a holder that showed it earlier, and
                    // Android throws when a view that already has a parent is added again, so it
                    // is detached first.
                    item.adView?.let { banner ->
                        (banner.parent as? ViewGroup)?.removeView(banner)
                        container.removeAllViews()
                        container.addView(banner,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        container.requestLayout()
                        LogHub.instance.debug("setItem ${banner.adSpotBranchId} $banner")
                    } ?: kotlin.run {
                        container.removeAllViews()
                        container.requestLayout()
                    }
                    invalidateAll()
                    executePendingBindings()
                }
            }
        }
    }

    class FloatingBannerViewHolder(
        val binding: FrameImageBinding,
        listener: ViewPositionListener,
        val homeViewModel: HomeViewModel?
    ) : BindingViewHolder<BannerItem>(binding, listener) {
        override fun bind(item: BannerItem) {
            if(item is FloatingBannerViewDataModel) {
                // A missing view model or group key gives 0, which skips the height update.
                val scoreAR = homeViewModel?.scoreByKey?.get(item.groupName)?:0f
                if(scoreAR > 0f) {
                    // The update is posted so it runs after the image has a measured width; with a
                    // width of 1080 and a ratio of 3, the container's minimum height becomes 360.
                    binding.container.post(FloatingBannerHeightUpdater(this,scoreAR))
                }
                binding.container.requestLayout()
                this.setClickListeners(binding.image)
                binding.setViewModel(item)
                binding.executePendingBindings()
            }
        }
    }

    class BannerItemDiffCallback : ItemDiffCallback<BannerItem>(){
        override fun areItemsTheSame(oldItem: BannerItem, newItem: BannerItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: BannerItem, newItem: BannerItem): Boolean {
            return oldItem.id == newItem.id && oldItem.javaClass == newItem.javaClass
        }
    }
}
