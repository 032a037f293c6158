/*
 * Shows a list of body-measurement models, each in a three-text row filled through data binding.
 * The adapter builds one holder type for every row and passes itself to each holder as its
 * position listener. The click listener goes to the ClickableListAdapter base. The base also
 * receives a diff callback that matches old and new models by equality and compares their contents
 * by date.
 */
package app.fitness2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.ThreeTextBinding
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.BodyMeasurementsInfoModel

class BodyMeasurementsAdapter(listener: ViewBindListener) :
    ClickableListAdapter<BodyMeasurementsInfoModel>(listener, BodyMeasurementsDiffCallback() ) {

    override fun onBindViewHolder(holder: BindingViewHolder<BodyMeasurementsInfoModel>, position: Int) {
        // Every holder comes from onCreateViewHolder as a BodyMeasurementsViewHolder, which binds
        // the row's model.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BodyMeasurementsInfoModel> {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false leaves it to RecyclerView to add the row to the parent.
        val binder = ThreeTextBinding.inflate(inflater, parent, false)
        return BodyMeasurementsViewHolder(binder, this)
    }

    class BodyMeasurementsViewHolder(val binding: ThreeTextBinding,
                                        listener: ViewPositionListener
    ) : BindingViewHolder<BodyMeasurementsInfoModel>(binding, listener) {
        override fun bind(item: BodyMeasurementsInfoModel) {
            binding.setViewModel(item)
            // Applies the model now rather than on the next frame, so a recycled row does not
            // first draw the previous item's text.
            binding.executePendingBindings()
        }
    }

    class BodyMeasurementsDiffCallback() : ItemDiffCallback<BodyMeasurementsInfoModel>() {
        override fun areItemsTheSame(
            oldItem: BodyMeasurementsInfoModel,
            newItem: BodyMeasurementsInfoModel
        ) = oldItem == newItem

        /**
         * Only the dates are compared, so a change in other fields of a matched item does not
         * rebind its row.
         */
        override fun areContentsTheSame(
            oldItem: BodyMeasurementsInfoModel,
            newItem: BodyMeasurementsInfoModel
        ) =  oldItem.date == newItem.date
    }
}
