/*
 * Shows the analyze screen's list of dish rows in a RecyclerView, choosing one of six row kinds by
 * the runtime class of each DishListItem. getItemViewType maps each class to a layout resource id,
 * onCreateViewHolder turns that id back into the matching holder with its inflated binding, and
 * onBindViewHolder hands the item to that holder's bind. Every holder receives the adapter itself
 * as its ViewPositionListener. DishDiffCallback lets list updates keep rows whose id and class
 * match, and rebind them when equals reports a change.
 */
package analysis

import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.AnalyzeDishImageBinding
import app.databinding.FrameBinding
import app.databinding.ItemActionBinding
import app.databinding.ItemSearchDishNoDataBinding
import app.databinding.SingleItemBinding2
import app.databinding.StatusCardBinding
import jp.co.valvilio.health.android.R
import app.viewdata.AddDishItem
import app.viewdata.DishImageViewDataModel
import app.viewdata.DishListItem
import app.viewdata.DishNoDataViewDataModel
import app.viewdata.DishSearchViewDataModel
import app.viewdata.DishTitleViewDataModel
import app.viewdata.DishViewDataModel

/**
 * AnalyzeDishAdapter handle display food item under analyze screen
 */
class AnalyzeDishAdapter (
    listener: ViewBindListener
) : ClickableListAdapter<DishListItem>(
    listener,
    DishDiffCallback()
) {

    /**
     * Binds a dish row's calorie value, ratio subtitle and the item itself into StatusCardBinding;
     * an item of any other class is ignored, so the row keeps whatever it showed before.
     */
    class AnalyzeDishViewHolder(
        private val binding: StatusCardBinding,
        eventListener: ViewPositionListener
    ) :
        BindingViewHolder<DishListItem>(binding, eventListener) {

        override fun bind(item: DishListItem) {

            if (item is DishViewDataModel) {

                // The card and its action button are handed to setClickListeners on every bind,
                // before any text is set.
                setClickListeners(binding.layoutStatusCard, binding.actionButton)

                // Get calories nutrition item
                val caloriesItem = item.findNutrition("calorie")
                // When no nutrition entry is found for calorie, the text is set to null and the
                // value area shows nothing.
                binding.textStatusCardValue.text =  caloriesItem?.displayValue
                // The subtitle is formatRatio's text followed by the percentage_symbol string, so
                // if formatRatio returns 45 the subtitle is 45 followed by that symbol.
                binding.textStatusCardSubtitle.text = "${item.formatRatio()}${itemView.context.getString(R.string.percentage_symbol)}"
                binding.setItem(item)
                // executePendingBindings applies the binding now rather than on the next frame, so
                // the row is laid out with its new data during this bind.
                binding.executePendingBindings()
            }
        }
    }

    class AnalyzeDishSearchViewHolder(
        private val binding: ItemActionBinding,
        eventListener: ViewPositionListener
    ) :
        BindingViewHolder<DishListItem>(binding, eventListener) {

        override fun bind(item: DishListItem) {

            if (item is DishSearchViewDataModel) {
                setClickListeners(binding.actionButton)

                binding.setItem(item)
                binding.executePendingBindings()
            }
        }
    }

    /**
     * The image row has no click wiring; it only passes the DishImageViewDataModel to its binding.
     */
    class AnalyzeDishImageViewHolder(
        private val binding: AnalyzeDishImageBinding,
        eventListener: ViewPositionListener
    ) :
        BindingViewHolder<DishListItem>(binding, eventListener) {

        override fun bind(item: DishListItem) {

            if (item is DishImageViewDataModel) {
                binding.item = item
                binding.executePendingBindings()
            }
        }
    }

    class NoDataViewHolder(
        private val binding: ItemSearchDishNoDataBinding,
        eventListener: ViewPositionListener
    ) : BindingViewHolder<DishListItem>(binding, eventListener)
    {
        override fun bind(item: DishListItem) {
            if (item is DishNoDataViewDataModel) {
                binding.setViewModel(item)
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Holder for AddDishItem rows; bind does nothing, so the row shows only the FrameBinding
     * layout as inflated.
     */
    class LoadingViewHolder(
        binding: FrameBinding,
        eventListener: ViewPositionListener
    ) : BindingViewHolder<DishListItem>(binding, eventListener) {
        override fun bind(item: DishListItem) {
        }
    }

    class AddDishTitleViewHolder(
        private val binding: SingleItemBinding2,
        eventListener: ViewPositionListener
    ) :
        BindingViewHolder<DishListItem>(binding, eventListener) {

        override fun bind(item: DishListItem) {

            if (item is DishTitleViewDataModel) {
                setClickListeners(binding.actionButton)
                binding.setItem(item)
                binding.executePendingBindings()
            }
        }
    }

    /**
     * The view type is the row's layout resource id, which onCreateViewHolder matches back to a
     * holder. AddDishItem maps to the loading layout. Any unlisted class falls back to the no-data
     * layout, where NoDataViewHolder skips binding because the item is not a
     * DishNoDataViewDataModel.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when(item) {
            is DishViewDataModel -> R.layout.item_analyze_dish
            is AddDishItem -> R.layout.item_search_dish_loading
            is DishTitleViewDataModel -> R.layout.item_add_dish_title
            is DishNoDataViewDataModel -> R.layout.item_search_dish_no_data
            is DishImageViewDataModel -> R.layout.item_analyze_dish_image
            is DishSearchViewDataModel -> R.layout.item_analyze_dish_search
            else -> R.layout.item_search_dish_no_data
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<DishListItem> {
        val inflater = LayoutInflater.from(parent.context)
        // Each binding is inflated with attachToParent false, because RecyclerView attaches the
        // row itself; an unknown view type yields a no-data row.
        return when (viewType) {
            R.layout.item_analyze_dish -> AnalyzeDishViewHolder(StatusCardBinding.inflate(inflater, parent, false), this)
            R.layout.item_analyze_dish_search -> AnalyzeDishSearchViewHolder(ItemActionBinding.inflate(inflater, parent, false), this)
            R.layout.item_analyze_dish_image -> AnalyzeDishImageViewHolder(AnalyzeDishImageBinding.inflate(inflater, parent, false), this)
            R.layout.item_search_dish_no_data -> NoDataViewHolder(
                ItemSearchDishNoDataBinding.inflate(inflater, parent, false),this)
            R.layout.item_search_dish_loading -> LoadingViewHolder(FrameBinding.inflate(inflater, parent, false),this)
            R.layout.item_add_dish_title -> AddDishTitleViewHolder(SingleItemBinding2.inflate(inflater, parent, false), this)
            else -> NoDataViewHolder(
                ItemSearchDishNoDataBinding.inflate(inflater, parent, false), this)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<DishListItem>, position: Int) {

        val bindingHolder = (holder as BindingViewHolder<DishListItem>)
        val item = getItem(position)
        bindingHolder.bind(item)
    }

    class DishDiffCallback : ItemDiffCallback<DishListItem>() {
        override fun areItemsTheSame(oldItem: DishListItem, newItem: DishListItem): Boolean {
            // Class is compared as well as id, so two different row kinds that share an id, such
            // as a title and a dish both with id 1, are treated as separate items rather than one
            // changed item.
            return oldItem.id == newItem.id && oldItem.javaClass == newItem.javaClass
        }

        override fun areContentsTheSame(oldItem: DishListItem, newItem: DishListItem): Boolean {
            // Relies on equals of the item classes; when it returns false, the row is rebound with
            // the new item.
            return oldItem == newItem
        }
    }
}
