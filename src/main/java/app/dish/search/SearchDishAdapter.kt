/*
 * Renders a dish search list of DishListItem entries and picks one of four row kinds from each
 * item's runtime type. getItemViewType reuses layout resource ids as view type codes, and
 * onCreateViewHolder maps each code back to a binding and its holder. Every holder receives the
 * adapter itself as its click listener. onBindViewHolder hands the item at the position to that
 * holder's bind, and each holder ignores item types it does not expect.
 */
package app.dish.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.EvnerenBannerBinding
import app.databinding.FrameBinding
import app.databinding.SingleItemBinding2
import app.databinding.ItemSearchDishNoDataBinding
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.AddDishItem
import app.viewdata.DishListItem
import app.viewdata.DishNoDataViewDataModel
import app.viewdata.DishTitleViewDataModel
import app.viewdata.DishViewDataModel
import jp.co.valvilio.health.android.R

class SearchDishAdapter(listener: ViewBindListener) :
    ClickableListAdapter<DishListItem>(listener, SearchDishDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // Any item that is not one of the three listed types gets the no-data layout,
        // DishNoDataViewDataModel included, so an unrecognised item type shows as a no-data row.
        return getItem(position).let {
            when (it) {
                is DishViewDataModel -> {
                    R.layout.item_search_dish
                }
                is AddDishItem -> {
                    R.layout.item_search_dish_loading
                }
                is DishTitleViewDataModel -> {
                    R.layout.item_add_dish_title
                }
                else -> {
                    R.layout.item_search_dish_no_data
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<DishListItem>, position: Int) {
        getItem(position).let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<DishListItem> {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.item_search_dish -> {
                SearchDishViewHolder(EvnerenBannerBinding.inflate(layoutInflater, parent, false), this)
            }
            R.layout.item_search_dish_loading -> {
                LoadingViewHolder(FrameBinding.inflate(layoutInflater, parent, false), this)
            }
            R.layout.item_add_dish_title -> {
                AddDishTitleViewHolder(SingleItemBinding2.inflate(layoutInflater, parent, false), this)
            }
            R.layout.item_search_dish_no_data -> {
                NoDataViewHolder(
                    ItemSearchDishNoDataBinding.inflate(layoutInflater, parent, false),
                    this
                )
            }
            else -> {
                // getItemViewType only returns the four codes above, but the when still needs a
                // result, so an unknown code reuses the no-data holder.
                NoDataViewHolder(ItemSearchDishNoDataBinding.inflate(layoutInflater, parent, false), this)
            }
        }
    }

    /**
     * Binds a dish row. The image and the expiry text depend on sourceType, the calorie and ratio
     * texts are set directly, and the model then goes to the data binding.
     */
    class SearchDishViewHolder(
        private val binding: EvnerenBannerBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<DishListItem>(binding, listener) {
        override fun bind(item: DishListItem) {
            // Any other item type leaves the recycled views untouched, so they keep whatever the
            // previous item bound.
            if (item is DishViewDataModel) {
                // Registers both the row container and its button with the listener given at
                // construction.
                setClickListeners(binding.container, binding.button)

                when (item.sourceType) {
                    "analysis_image" -> {
                        // Image-analysis dishes always show the placeholder drawable and never the
                        // expiry text.
                        binding.expireText.visibility = View.GONE
                        binding.image.setImageResource(R.drawable.img_dish_no_image)
                    }
                    "search_keyword" -> {
                        // The expiry text appears only when a keyword result has a non-empty store
                        // name.
                        binding.expireText.visibility =
                            if (item.storeName.isNotEmpty()) View.VISIBLE else View.GONE
                        // load the dish image, with the placeholder on error
                        adapters.BindingAdapters.loadImage(binding.image, item.imageUrl, R.drawable.img_dish_no_image)
                    }
                    else -> {
                        // Other source types hide the expiry text and clear the image, so a
                        // recycled row does not keep the previous dish's picture.
                        binding.expireText.visibility = View.GONE
                        // clear the dish image
                        adapters.BindingAdapters.clearImage(binding.image)
                    }
                }

                // If no nutrition entry matches the calorie key, the text is set to null and the
                // view shows nothing.
                val nutrition = item.findNutrition("calorie")
                binding.messageText.text = nutrition?.displayValue
                // The note is the formatted ratio followed by the percentage_symbol string
                // resource, for example a formatRatio of 35 followed by that symbol.
                binding.noteText.text = "${item.formatRatio()}${
                    itemView.context.getString(R.string.percentage_symbol)
                }"

                binding.setModel(item)
                // Applies the bound model to the views right away instead of on the next frame, so
                // a recycled row does not briefly show old values.
                binding.executePendingBindings()
            }
        }
    }

    class LoadingViewHolder(
        binding: FrameBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<DishListItem>(binding, listener) {

        /**
         * The loading row has no data to show. Its layout alone acts as the indicator, and it
         * registers no clicks.
         */
        override fun bind(item: DishListItem) {
            // do nothing
        }
    }

    class AddDishTitleViewHolder(
        private val binding: SingleItemBinding2,
        listener: ViewPositionListener
    ) : BindingViewHolder<DishListItem>(binding, listener) {

        override fun bind(item: DishListItem) {
            (item as? DishTitleViewDataModel)?.let {
                // Only a DishTitleViewDataModel is bound. Its action button is the row's single
                // click target.
                setClickListeners(binding.actionButton)
                binding.setItem(it)
                binding.executePendingBindings()
            }
        }
    }

    class NoDataViewHolder(
        private val binding: ItemSearchDishNoDataBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<DishListItem>(binding, listener) {

        override fun bind(item: DishListItem) {
            // The no-data row binds its model but registers no click listeners.
            if (item is DishNoDataViewDataModel) {
                binding.setViewModel(item)
                binding.executePendingBindings()
            }
        }
    }

    class SearchDishDiffCallback : ItemDiffCallback<DishListItem>() {
        override fun areItemsTheSame(
            oldItem: DishListItem,
            newItem: DishListItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: DishListItem,
            newItem: DishListItem
        ): Boolean {
            return oldItem.id == newItem.id && oldItem::class.java == newItem::class.java
        }
    }
}
