/*
 * List adapter for meal dish cards. Each row inflates a DetailCardBinding, binds a
 * MealItemViewDataModel and wires clicks on the card and its action button through the base
 * BindingViewHolder. The adapter itself acts as each holder's ViewPositionListener.
 * DishDiffCallback treats rows with the same id as one item and rebinds them when the models are
 * not equal. Items are typed Any but must be MealItemViewDataModel, or the casts throw
 * ClassCastException.
 */
package app.meal.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.DetailCardBinding
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.MealItemViewDataModel

class MealDishAdapter(
    viewBindListener: ViewBindListener
) : ClickableListAdapter<Any>(viewBindListener, DishDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<Any> {

        val inflater =
            LayoutInflater.from(parent.context)

        val binding =
            DetailCardBinding.inflate(inflater, parent, false)

        // Passing this lets the holder use the adapter as its ViewPositionListener.
        return DishViewHolder(
            binding,
            this
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<Any>,
        position: Int
    ) {

        val item = getItem(position)

        holder.bind(item)
    }

    class DishViewHolder(
        private val binding: DetailCardBinding,
        viewPositionListener: ViewPositionListener
    ) : BindingViewHolder<Any>(
        binding,
        viewPositionListener
    ) {

        override fun bind(item: Any) {

            val model = item as MealItemViewDataModel

            // Listeners are set on every bind because a recycled holder may now show a different
            // item.
            setClickListeners(binding.actionButton)
            setClickListeners(binding.layoutDetailCard)

            binding.setItem(model)
        }
    }

    /**
     * DiffUtil
     */

    class DishDiffCallback : ItemDiffCallback<Any>() {

        override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any
        ): Boolean {

            val oldItemModel =
                oldItem as MealItemViewDataModel

            val newItemModel =
                newItem as MealItemViewDataModel

            // Matching by id keeps a dish's row even when its fields change, so DiffUtil moves to
            // areContentsTheSame instead of removing and inserting the row.
            return oldItemModel.id == newItemModel.id
        }

        override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any
        ): Boolean {

            val oldItemModel =
                oldItem as MealItemViewDataModel

            val newItemModel =
                newItem as MealItemViewDataModel

            // Relies on MealItemViewDataModel.equals, so any difference that equals detects
            // triggers a rebind.
            return oldItemModel == newItemModel
        }
    }
}
