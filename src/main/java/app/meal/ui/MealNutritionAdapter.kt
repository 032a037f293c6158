/*
 * List adapter for nutrition progress rows. Each row inflates a ProgressTextBinding and binds a
 * MealNutritionsItemViewDataModel to it, with the adapter passed as the holder's
 * ViewPositionListener. NutritionDiffCallback uses attribute as a row's identity and model
 * equality for its contents. The list is typed Any, but every item must be a
 * MealNutritionsItemViewDataModel, or the casts in the holder and the diff callback throw
 * ClassCastException.
 */
package app.meal.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.ProgressTextBinding
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.MealNutritionsItemViewDataModel

class MealNutritionAdapter(
    viewBindListener: ViewBindListener
) : ClickableListAdapter<Any>(
    viewBindListener,
    NutritionDiffCallback()
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<Any> {

        val inflater =
            LayoutInflater.from(parent.context)

        val binding =
            ProgressTextBinding.inflate(
                inflater,
                parent,
                false
            )

        return NutritionViewHolder(
            binding,
            this
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<Any>,
        position: Int
    ) {

        val item = getItem(position)

        holder
            .bind(item)
    }

    class NutritionViewHolder(
        private val binding: ProgressTextBinding,
        viewPositionListener: ViewPositionListener
    ) : BindingViewHolder<Any>(
        binding,
        viewPositionListener
    ) {

        override fun bind(item: Any) {

            val model =
                item as MealNutritionsItemViewDataModel

            // This bind only sets the model on the binding and attaches no click listeners itself,
            // unlike the dish holder.
            binding.setItem(model)
        }
    }

    /**
     * DiffUtil callback
     */
    class NutritionDiffCallback :
        ItemDiffCallback<Any>() {

        override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any
        ): Boolean {

            val oldItemModel =
                oldItem as
                        MealNutritionsItemViewDataModel

            val newItemModel =
                newItem as
                        MealNutritionsItemViewDataModel

            // Attribute is the identity key. When a nutrient's amount changes but its attribute
            // stays the same, DiffUtil keeps the row and then checks contents. The row is rebound
            // in place rather than being removed and inserted again.
            return oldItemModel.attribute ==
                    newItemModel.attribute
        }

        override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any
        ): Boolean {

            val oldItemModel =
                oldItem as
                        MealNutritionsItemViewDataModel

            val newItemModel =
                newItem as
                        MealNutritionsItemViewDataModel

            // Relies on the model's equals, so any difference that equals detects redraws the row.
            return oldItemModel == newItemModel
        }
    }
}
