/*
 * Shows a mixed list of dish rows in a RecyclerView. getItemViewType maps each item's class to a
 * layout id, and onCreateViewHolder uses that id to inflate the matching binding and holder.
 * onBindViewHolder then passes the item to that holder's bind. Holders register clicks through
 * setClickListeners, with the adapter itself as their ViewPositionListener. Any unmatched type
 * falls back to the no-data layout and holder in both steps.
 */
package app.meal.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.AnalyzeDishImageBinding
import app.databinding.FrameBinding
import app.databinding.ItemActionBinding
import app.databinding.ItemCardBinding
import app.databinding.ItemSearchDishNoDataBinding
import app.databinding.SingleItemBinding2
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.AddDishItem
import app.viewdata.DishImageViewDataModel
import app.viewdata.DishListItem
import app.viewdata.DishNoDataViewDataModel
import app.viewdata.DishSearchViewDataModel
import app.viewdata.DishTitleViewDataModel
import app.viewdata.DishViewDataModel
import jp.co.valvilio.health.android.R

class AddDishAdapter(listener: ViewBindListener) : ClickableListAdapter<DishListItem>(listener, DishDiffCallback()) {
    /**
     * Layout resource ids double as view types, so every id returned here needs a branch in
     * onCreateViewHolder. AddDishItem is shown with the loading layout, and any other subclass
     * gets the no-data layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is DishViewDataModel -> R.layout.item_add_dish
            is AddDishItem -> R.layout.item_search_dish_loading
            is DishTitleViewDataModel -> R.layout.item_add_dish_title
            is DishNoDataViewDataModel -> R.layout.item_search_dish_no_data
            is DishImageViewDataModel -> R.layout.item_analyze_dish_image
            is DishSearchViewDataModel -> R.layout.item_analyze_dish_search
            else -> R.layout.item_search_dish_no_data
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<DishListItem>, position: Int) {
        (holder as BindingViewHolder<DishListItem>).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<DishListItem> {
        val inflater = LayoutInflater.from(parent.context)
        // The adapter itself is handed to every holder as its ViewPositionListener.
        val listener = this
        return when (viewType) {
            R.layout.item_add_dish -> AddDishViewHolder(ItemCardBinding.inflate(inflater, parent, false), listener)
            R.layout.item_add_dish_title -> AddDishTitleViewHolder(SingleItemBinding2.inflate(inflater, parent, false), listener)
            R.layout.item_analyze_dish_image -> AnalyzeImageViewHolder(AnalyzeDishImageBinding.inflate(inflater, parent, false), listener)
            R.layout.item_analyze_dish_search -> AnalyzeSearchViewHolder(ItemActionBinding.inflate(inflater, parent, false), listener)
            R.layout.item_search_dish_loading -> LoadingViewHolder(FrameBinding.inflate(inflater, parent, false), listener)
            R.layout.item_search_dish_no_data -> NoDataViewHolder(ItemSearchDishNoDataBinding.inflate(inflater, parent, false), listener)
            else -> NoDataViewHolder(ItemSearchDishNoDataBinding.inflate(inflater, parent, false), listener)
        }
    }

    private class DishDiffCallback : ItemDiffCallback<DishListItem>() {
        /**
         * Structural equality decides whether a row whose identity matched must be rebound.
         */
        override fun areContentsTheSame(oldItem: DishListItem, newItem: DishListItem): Boolean {
            return oldItem == newItem
        }

        /**
         * Identity needs both the same itemId and the same concrete class, so a title and a dish
         * that share an id are treated as two separate rows rather than one changed row.
         */
        override fun areItemsTheSame(oldItem: DishListItem, newItem: DishListItem): Boolean {
            return oldItem.itemId == newItem.itemId && oldItem::class.java == newItem::class.java
        }
    }


    private class AddDishViewHolder(
        val binding: ItemCardBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<DishListItem>(binding, listener) {
        /**
         * Items that are not a DishViewDataModel are ignored, which leaves the recycled view
         * showing whatever it last displayed.
         */
        override fun bind(item: DishListItem) {

            if (item is DishViewDataModel) {
                // Attach click
                setClickListeners(binding.layoutCard, binding.buttonAction)

                // Update data
                val dish = item

                val sourceType = dish.sourceType
                // There are three source cases. Image analysis hides the value text and shows the
                // placeholder drawable. Keyword search shows the value text only when storeName is
                // non-empty and loads imageUrl with the placeholder drawable. Any other source
                // hides the text and clears the image.
                val isImageAnalysis = sourceType == "analysis_image"

                val dateTextView = binding.textValue
                val avatarImageView = binding.imageAvatar

                if (isImageAnalysis) {
                    dateTextView.visibility = View.GONE
                    avatarImageView.setImageResource(R.drawable.img_dish_no_image)
                } else {
                    if (sourceType == "search_keyword") {
                        val isShowDate = dish.storeName.isNotEmpty()
                        dateTextView.visibility = when {
                            isShowDate -> View.VISIBLE
                            else -> View.GONE
                        }
                        adapters.BindingAdapters.loadImage(
                            avatarImageView,
                            dish.imageUrl,
                            R.drawable.img_dish_no_image
                        )
                    } else {
                        dateTextView.visibility = View.GONE
                        // Holders are recycled, so without clearing, a previous row's loaded image
                        // could stay visible on this row.
                        adapters.BindingAdapters.clearImage(avatarImageView)
                    }
                }

                // Get the nutrition text
                val nutrition = dish.findNutrition("calorie")

                // When no calorie entry is found, this is null and the detail text is left empty.
                val nutritionText = nutrition?.displayValue
                binding.textDetail.text = nutritionText

                // The localized percentage symbol is appended to formatRatio's output; for
                // example, "25" becomes "25%" when the string resource is "%".
                val ratio = dish.formatRatio() + itemView.context.getString(R.string.percentage_symbol)
                binding.textTheme.text = ratio

                // The item is bound after the manual view changes, and executePendingBindings
                // applies the binding at once instead of on the next frame, so the row is complete
                // before it is measured and drawn.
                binding.setItem(item)
                binding.executePendingBindings()
            }
        }
    }

    private class NoDataViewHolder(
        val binding: ItemSearchDishNoDataBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<DishListItem>(binding, listener) {
        override fun bind(item: DishListItem) {
            // Only a DishNoDataViewDataModel is bound; this holder is also the fallback for
            // unknown types, and for those it binds nothing.
            if (item is DishNoDataViewDataModel) {
                binding.setViewModel(item)
                binding.executePendingBindings()
            }
        }
    }

    private class AddDishTitleViewHolder(
        val binding: SingleItemBinding2,
        listener: ViewPositionListener
    ) : BindingViewHolder<DishListItem>(binding, listener) {
        override fun bind(item: DishListItem) {

            if (item is DishTitleViewDataModel) {
                // Attach click listener
                setClickListeners(binding.actionButton)

                binding.setItem(item)
                binding.executePendingBindings()
            }
        }
    }

    private class LoadingViewHolder(
        binding: FrameBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<DishListItem>(binding, listener) {
        /**
         * The loading row shows fixed content, so there is nothing to bind.
         */
        override fun bind(item: DishListItem) = Unit
    }

    private class AnalyzeImageViewHolder(
        val binding: AnalyzeDishImageBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<DishListItem>(binding, listener) {
        override fun bind(item: DishListItem) {
            // The image row sets no click listeners, so it takes no taps through the adapter.
            if (item is DishImageViewDataModel) {
                binding.item = item
                binding.executePendingBindings()
            }
        }
    }

    private class AnalyzeSearchViewHolder(
        val binding: ItemActionBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<DishListItem>(binding, listener) {
        override fun bind(item: DishListItem) {

            if (item is DishSearchViewDataModel) {
                // Attach click listener
                setClickListeners(binding.actionButton)

                binding.setItem(item)
                binding.executePendingBindings()
            }
        }
    }
}
