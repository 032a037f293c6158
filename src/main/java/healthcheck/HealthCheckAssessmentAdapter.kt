/*
 * Shows health-check assessment dates as button panels in a RecyclerView. Each item is created
 * with one view type and inflated from ButtonPanelBinding. The adapter passes itself as the
 * holders' position listener, so taps on the panel and its two buttons go back through
 * ClickableListAdapter to the ViewBindListener. The diff callback matches items by id and compares
 * contents with equals.
 */
package healthcheck

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.ButtonPanelBinding
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.HealthCheckAssessmentDateViewDataModel

class HealthCheckAssessmentAdapter(
    listener: ViewBindListener
) : ClickableListAdapter<Any>(listener, AssessmentDiffCallback()) {

    /**
     * The view type is ignored because every row uses the same panel layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Any> {
        val layoutInflater = LayoutInflater.from(parent.context)
        return HealthCheckAssessmentViewHolder(
            binding = ButtonPanelBinding.inflate(
                layoutInflater, parent, false
            ),
            listener = this
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<Any>, position: Int) {
        (holder as BindingViewHolder<Any>).bind(getItem(position))
    }

    /**
     * Both methods cast to HealthCheckAssessmentDateViewDataModel, so submitting any other item
     * type throws ClassCastException during diffing.
     */
    class AssessmentDiffCallback : ItemDiffCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Items with the same id count as the same row, so a row whose fields change is
            // updated in place instead of being removed and re-added.
            return (oldItem as HealthCheckAssessmentDateViewDataModel).id == (newItem as HealthCheckAssessmentDateViewDataModel).id
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem as HealthCheckAssessmentDateViewDataModel == newItem as HealthCheckAssessmentDateViewDataModel
        }
    }

    class HealthCheckAssessmentViewHolder(
        val binding: ButtonPanelBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<Any>(binding, listener) {
        /**
         * Click listeners are set again on every bind, so a recycled holder reports taps for its
         * current position.
         */
        override fun bind(item: Any) {
            val assessmentDateViewDataModel = item as HealthCheckAssessmentDateViewDataModel
            setClickListeners(
                binding.panelLayout,
                binding.negativeButton,
                binding.positiveButton
            )
            binding.setPanelState(assessmentDateViewDataModel)
            // Applies the binding now, not on the next frame, so a recycled row does not briefly
            // show the previous item's state.
            binding.executePendingBindings()
        }
    }
}
