/*
 * Shows a dish's nutrition items in a RecyclerView through a list adapter that diffs each
 * submitted list against the previous one. Each row inflates ViewBindingBase and receives its item
 * through data binding. The adapter passes itself to each holder as the position listener.
 */
package dishdetail

import app.databinding.ViewBindingBase
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.viewdata.DishDetailNutritionItemViewDataModel

/**
 * Adapter of the nutrition items of a dish
 */
class DishDetailNutritionAdapter(
    listener: ViewBindListener
) : ClickableListAdapter<DishDetailNutritionItemViewDataModel>(
    listener,
    diffCallback = NutritionDiffCallback()
) {

    override fun onBindViewHolder(
        holder: BindingViewHolder<DishDetailNutritionItemViewDataModel>,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<DishDetailNutritionItemViewDataModel> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ViewBindingBase.inflate(layoutInflater, parent, false)
        return NutritionViewHolder(binding, this)
    }

    class NutritionViewHolder(
        private val binding: ViewBindingBase,
        viewBindListener: ViewPositionListener
    ) : BindingViewHolder<DishDetailNutritionItemViewDataModel>(binding, viewBindListener) {

        override fun bind(viewDataModel: DishDetailNutritionItemViewDataModel) {
            // Assigning the item lets the layout's binding expressions render the row; the holder
            // does no other view work.
            binding.item = viewDataModel
        }
    }

    class NutritionDiffCallback : ItemDiffCallback<DishDetailNutritionItemViewDataModel>() {
        override fun areItemsTheSame(
            oldItem: DishDetailNutritionItemViewDataModel,
            newItem: DishDetailNutritionItemViewDataModel
        ): Boolean {
            // Two items count as the same entry only when equals() holds for them, so an item
            // whose equals() result changes is handled as a removal plus an insertion rather than
            // an update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: DishDetailNutritionItemViewDataModel,
            newItem: DishDetailNutritionItemViewDataModel
        ): Boolean {
            // Only attribute is compared. This check runs only for pairs already judged the same
            // item, so a row is rebound only when attribute differs.
            return oldItem.attribute == newItem.attribute
        }
    }
}
