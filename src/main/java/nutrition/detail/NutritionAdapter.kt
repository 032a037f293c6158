/*
 * Displays nutrition rows through data binding. Each holder inflates item_detail_nutrition, and
 * items are bound immediately. Rows are diffed by attribute for identity and by full equality for
 * content. The adapter passes the given listener to its base class and hands itself to each holder
 * as the position listener.
 */
package nutrition.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.click.ViewBindListener
import app.click.ViewPositionListener
import androidx.databinding.DataBindingUtil
import app.databinding.ItemBinding
import jp.co.valvilio.health.android.R
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.NutritionViewDataModel

class NutritionAdapter(listener: ViewBindListener) :
    ClickableListAdapter<NutritionViewDataModel>(listener, NutritionDiffCallback()) {

    override fun onBindViewHolder(holder: BindingViewHolder<NutritionViewDataModel>, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<NutritionViewDataModel> {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row itself.
        val dataBinding = DataBindingUtil.inflate<ItemBinding>(inflater, R.layout.item_detail_nutrition, parent, false)
        return NutritionViewHolder(dataBinding, this)
    }

    class NutritionViewHolder(
        val binding: ItemBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<NutritionViewDataModel>(binding, listener) {

        override fun bind(item: NutritionViewDataModel) {
            binding.setItemModel(item)
            // Applies the binding now rather than on the next frame, so the row shows the new item
            // before it is laid out.
            binding.executePendingBindings()
        }
    }

    class NutritionDiffCallback : ItemDiffCallback<NutritionViewDataModel>() {

        override fun areContentsTheSame(oldItem: NutritionViewDataModel, newItem: NutritionViewDataModel): Boolean {
            // Uses data-class equality, so a row with the same attribute but a changed field, such
            // as a new ratio, is rebound in place.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: NutritionViewDataModel, newItem: NutritionViewDataModel): Boolean {
            // Rows are matched by attribute alone, so two entries sharing an attribute count as
            // the same item.
            return oldItem.attribute == newItem.attribute
        }
    }
}
