package app.banner2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.PagerDotsBinding
import app.logging.LogHub
import app.media.selectDot
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.ui.decoration.SnapHelperAttacher
import app.ui.decoration.SpaceItemDecoration
import app.util2.DeferredActionTask
import app.viewdata.BannerItem
import app.viewdata.GroupBannerViewDataModel
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel
import kotlinx.coroutines.flow.update

/**
 * Wraps each banner group in a holder with its own inner list, dot indicator and auto-scroll
 * timer.
 */
class BannerAdapter(
    private val listener: ViewBindListener,
    private val activity: FragmentActivity?,
    private val viewModel: HomeViewModel?
) : ClickableListAdapter<Any>(
    listener,
    BannerDiffCallback()
) {

    private val items = mutableListOf<BannerViewHolder>()

    override fun onBindViewHolder(holder: BindingViewHolder<Any>, position: Int) {
        holder.bind(
            getItem(
                position
            )
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Any> {
        val binding = PagerDotsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = BannerViewHolder(
            binding = binding,
            onPositionClickListener = this,
            onItemClickListener = listener,
            activity = activity,
            viewModel = viewModel
        )
        // Every created holder is kept so clearCallbacks can cancel each holder's pending
        // auto-scroll.
        items.add(holder)
        return holder
    }


    class BannerViewHolder(
        val binding: PagerDotsBinding,
        onPositionClickListener: ViewPositionListener,
        onItemClickListener: ViewBindListener,
        val activity: Activity?,
        private val viewModel: HomeViewModel?
    ) : BindingViewHolder<Any>(binding, onPositionClickListener) {
        init {
            binding.recycleBanner.apply {
                itemAnimator = null
                addItemDecoration(
                    SpaceItemDecoration(
                        itemView.resources.getDimension(R.dimen.dp_8).toInt()
                    )
                )
                //init SnapHelper
                onFlingListener = null
                SnapHelperAttacher().attach(this)
            }
        }

        /**
         * Posts to the main thread, where the RecyclerView must be scrolled.
         */
        val handler = Handler(Looper.getMainLooper())
        private val bannerItemAdapter = HomeBannerAdapter(
            listener = onItemClickListener,
            viewModel = viewModel, //pass viewModel here
        )
        private val autoScrollRunnable = DeferredActionTask(1, this)
        var bannerCount = 0
        private var bannerGroup: GroupBannerViewDataModel? = null
        private var lastNotifyTime = 0L

        companion object {
            private const val DEFAULT_INDEX = 0
        }

        init {
            var isDragging = false
            binding.recycleBanner.apply {
                adapter = bannerItemAdapter
                setOnLongClickListener(LongPressConsumer())

                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Any state change cancels the pending auto-scroll. It is rescheduled 4
                        // seconds out unless the user is dragging.
                        handler.removeCallbacksAndMessages(null)
                        when (newState) {
                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                isDragging = true
                            }
                            else -> {
                                isDragging = false
                                handler.postDelayed(autoScrollRunnable, 4000)
                            }
                        }
                        try {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // Runa groups with 3 or 4 banners rebind the whole inner list once
                                // scrolling settles.
                                if (bannerGroup?.type == "runa" && bannerCount in 3..4) {
                                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                                    val firstVisible = layoutManager.M0()
                                    if (firstVisible != RecyclerView.NO_POSITION) {
                                        recyclerView.adapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            LogHub.instance.log("Banner onScrollStateChanged exception: ${e.message}")
                        }
                        super.onScrollStateChanged(recyclerView, newState)
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // A single banner has no dots and no auto-scroll, so scroll events are
                        // ignored.
                        if (bannerCount > 1) {
                            val itemPosition = (binding.recycleBanner.layoutManager as LinearLayoutManager)
                                .M0() % bannerCount
                            // Keeps itemPosition a valid index for banners and the dots.
                            if (bannerCount > itemPosition) {
                                binding.indicatorBanner.selectDot(itemPosition)
                                // Store the shown floating banner in the view model state
                                val group = bannerGroup
                                if (group != null && group.type == "floating_banner") {
                                    val selectedBanner = group.banners[itemPosition]
                                    viewModel?.drawState?.update {
                                        it.copy(currentBannerInfo = Pair(selectedBanner.groupName, selectedBanner.bannerName))
                                    }
                                }
                            }
                            handler.removeCallbacksAndMessages(null)
                            if (!isDragging) {
                                handler.postDelayed(autoScrollRunnable, 4 * 1000L)
                            }
                            if (bannerGroup?.type == "runa" && bannerCount in 3..4) {
                                // While dragging, full rebinds are limited to one per 300 ms.
                                if (isDragging && System.currentTimeMillis() - lastNotifyTime > 300) {
                                    recyclerView.adapter?.notifyDataSetChanged()
                                    lastNotifyTime = System.currentTimeMillis()
                                }
                            }
                            super.onScrolled(recyclerView, dx, dy)
                        }
                    }
                })
            }
        }

        override fun bind(item: Any) {
            // Any item that is not a GroupBannerViewDataModel throws here.
            val bannersData = item as GroupBannerViewDataModel
            bannerGroup = bannersData
            bannerItemAdapter.apply {
                // Other types leave the previous list and bannerCount in place.
                when (bannersData.type) {
                    "floating_banner" -> {
                        // Clearing first makes the new group's list fully rebound instead of
                        // diffed against the old group.
                        submitList(null)
                        notifyDataSetChanged()
                        val floatingBanners = bannersData.banners
                        submitList(floatingBanners)
                        bannerCount = floatingBanners.size
                    }
                    "runa" -> {
                        submitList(null)
                        notifyDataSetChanged()
                        submitList(bannersData.runaBanners as List<BannerItem>)
                        bannerCount = bannersData.runaBanners.size
                    }
                }
            }
            // An empty group hides the list, and the dots appear only for two or more banners.
            binding.recycleBanner.isVisible = bannerCount > 0
            binding.indicatorBanner.isVisible = bannerCount > 1
            if (bannerCount > 1) {
                val dotsCount = bannerCount
                binding.indicatorBanner.let { dotsIndicator ->
                    // Rebuild the dots for the current banner count
                    val dotsLayout = dotsIndicator.getChildAt(0) as LinearLayout
                    // The child count is read once, so this removes every dot from the previous
                    // bind.
                    for (i in 0 until dotsLayout.childCount) {
                        dotsIndicator.f()
                    }
                    for (i in 0 until dotsCount) {
                        dotsIndicator.a(i)
                        (dotsLayout.getChildAt(i) as? ViewGroup)?.let {
                            it.getChildAt(0).setBackgroundResource(R.drawable.selector_dot_indicator)
                        }
                    }
                    dotsIndicator.selectDot(DEFAULT_INDEX)
                }
                // Two banners alternate between positions 0 and 1, so the list is not moved to the
                // middle.
                if (bannerCount == 2) {
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(autoScrollRunnable, 4000)
                } else {
                    // Lands on a multiple of bannerCount near the middle of the Int range, so the
                    // first banner shows with room to scroll both ways. Example: with 3 banners,
                    // 2147483647 / 6 = 357913941, and 357913941 * 3 = 1073741823.
                    val centerPosition = Int.MAX_VALUE / (bannerCount * 2) * bannerCount
                    binding.recycleBanner.scrollToPosition(centerPosition)
                }
            }
            binding.q()
            binding.title = "banner_${bannersData.groupName}"
            binding.d()
        }
    }

    /**
     * a compares whole models. b treats items with the same type and groupName as the same item.
     */
    class BannerDiffCallback : ItemDiffCallback<Any>() {
        override fun a(oldItem: Any, newItem: Any): Boolean {
            return oldItem as GroupBannerViewDataModel == newItem as GroupBannerViewDataModel
        }

        override fun b(oldItem: Any, newItem: Any): Boolean {
            val oldItem_ = oldItem as GroupBannerViewDataModel
            val newItem_ = newItem as GroupBannerViewDataModel
            return oldItem_.type == newItem_.type && oldItem_.groupName == newItem_.groupName
        }
    }

    /**
     * Called when the banners go away, so no holder keeps scrolling in the background.
     */
    fun clearCallbacks() {
        items.forEach {
            it.handler.removeCallbacksAndMessages(null)
        }
    }
}
