/*
 * Shows a list of description rows for health check types, each drawn from two optional string
 * resource ids. The adapter builds each row from the TwoTextBinding2 layout and passes itself as
 * the holder's ViewPositionListener. Each bind then turns the item's resource ids into text.
 * DescriptionDiffCallback tells rows apart by typeTitleResId and redraws a row when the whole item
 * differs by equals.
 */
package app.healthcheck.typedetail

import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.TwoTextBinding2
import jp.co.valvilio.health.android.R
import app.viewdata.HealthCheckTypeDescriptionViewDataModel

class HealthCheckTypeDescriptionAdapter(listener: ViewBindListener) :
    ClickableListAdapter<HealthCheckTypeDescriptionViewDataModel>(
        listener, DescriptionDiffCallback()
    ) {

    class DescriptionViewHolder(
        val binding: TwoTextBinding2, listener: ViewPositionListener
    ) : BindingViewHolder<HealthCheckTypeDescriptionViewDataModel>(binding, listener) {
        override fun bind(item: HealthCheckTypeDescriptionViewDataModel) {
            // The type title goes into valueText and the description into titleText. A null id
            // leaves that view's old text in place, so a recycled row can keep the text of an
            // earlier item.
            item.typeTitleResId?.let { typeTitleResId ->
                binding.valueText.text = itemView.resources.getString(typeTitleResId)
            }
            item.descriptionResId?.let { descriptionResId ->
                binding.titleText.text = itemView.resources.getString(descriptionResId)
            }
            // invalidateAll marks every binding expression as dirty, and executePendingBindings
            // runs them at once, so the row is drawn for this item right away and not on a later
            // frame.
            binding.invalidateAll()
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<HealthCheckTypeDescriptionViewDataModel> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val holder = TwoTextBinding2.inflate(layoutInflater, parent, false)
        return DescriptionViewHolder(holder, this)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<HealthCheckTypeDescriptionViewDataModel>,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    class DescriptionDiffCallback : ItemDiffCallback<HealthCheckTypeDescriptionViewDataModel>() {
        override fun areContentsTheSame(
            oldItem: HealthCheckTypeDescriptionViewDataModel,
            newItem: HealthCheckTypeDescriptionViewDataModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: HealthCheckTypeDescriptionViewDataModel,
            newItem: HealthCheckTypeDescriptionViewDataModel
        ): Boolean {
            // Rows are matched by title resource id alone, so two items with the same id, or both
            // null, count as the same row.
            return oldItem.typeTitleResId == newItem.typeTitleResId
        }
    }
}
