/*
 * Binds one nutrient row: a MealNutritionsItemViewDataModel drives a linear progress bar and its
 * color, three text views, an icon and a divider. setItem and invalidateAll set bits in dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under a lock, derives
 * every display value from the item and pushes the values to the views. colorFor, highlightFor,
 * targetTextFor and currentTextFor turn the item's attribute, current and target values into a
 * color, an over-target flag and formatted strings. The view references come from the array built
 * by mapBindings, so their indices must match the layout.
 */
package app.databinding

import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.viewdata.MealNutritionsItemViewDataModel
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.valvilio.android.ads.runa.R
import meal.MealType

/**
 * Views come from mapBindings by fixed index: slot 0 is the root, slots 1 to 5 go to the parent
 * class, and slot 6 is the icon.
 */
class ProgressRowBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    views: Array<Any?>
) : ProgressTextBinding(
    component,
    view,
    views[4] as LinearProgressIndicator,
    views[2] as MaterialTextView,
    views[1] as MaterialTextView,
    views[3] as MaterialTextView,
    views[5] as View
) {

    // Bit 1: item changed, bit 4: full rebind requested
    var dirtyFlags: Long = -1

    /**
     * This is assigned in init from slot 6, because the parent class holds no field for it.
     */
    val icon: AppCompatImageView

    /**
     * This is the public entry point: mapBindings walks the layout rooted at view and returns
     * seven slots, which the private constructor casts.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, null))

    init {
        (views[0] as ConstraintLayout).setTag(null)
        icon = views[6] as AppCompatImageView
        icon.setTag(null)
        progressItemDetailNutritionsArc.setTag(null)
        textItemDetailNutritionsTitle2.setTag(null)
        textItemDetailNutritionsTitle.setTag(null)
        textItemDetailNutritionsValue.setTag(null)
        dividerItemDetailNutritions.setTag(null)
        // Storing this binding on the root under R.id.dataBinding lets later lookups on that view
        // return this instance.
        view.setTag(R.id.dataBinding, this)
        // This sets the full-rebind bit, so the first executeBindings pass fills every view even
        // if setItem is never called.
        invalidateAll()
    }

    public override fun executeBindings() {
        var dirty: Long
        // The flags are read and cleared together under the lock, so a setItem on another thread
        // after this point sets its bit again and gets its own pass instead of being lost.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val item = item
        var label: String? = null
        var targetText: String? = null
        var currentText: String? = null
        var max = 0
        var progress = 0
        var colorRes = 0
        var target = false
        var visibility = View.VISIBLE

        // Mask 5 is bit 1 or bit 4, so either a new item or a full rebind recomputes the values;
        // when item is null, the defaults above stand.
        if (dirty and 5L != 0L) {
            var levelVisible = 0
            if (item != null) {
                max = item.calories
                progress = item.amount
                colorRes = colorFor(item.attribute, item.current, item.target)
                label = item.label
                levelVisible = if (item.target > 0.0) 1 else 0
                target = highlightFor(item.attribute, item.current, item.target)
                targetText = targetTextFor(item)
                currentText = currentTextFor(item)
            }
            dirty = dirty or if (levelVisible != 0) 0x10L else 0x8L
            // With a null item or a target of 0 or less, the icon and dividerItemDetailNutritions are GONE and the bar
            // falls back to max 0, progress 0.
            if (levelVisible == 0) {
                visibility = View.GONE
            }
        }

        // Views are written only when mask 5 matched, so a pass with no relevant bits leaves them
        // untouched.
        if (dirty and 5L != 0L) {
            icon.setVisibility(visibility)
            progressItemDetailNutritionsArc.setMax(max)
            progressItemDetailNutritionsArc.setProgress(progress)
            adapters.BindingAdapters.setProgressColor(progressItemDetailNutritionsArc, colorRes)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textItemDetailNutritionsTitle2, currentText)
            adapters.BindingAdapters.setOverTarget(textItemDetailNutritionsTitle2, target)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textItemDetailNutritionsTitle, label)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textItemDetailNutritionsValue, targetText)
            dividerItemDetailNutritions.setVisibility(visibility)
        }
    }

    @ColorRes
    private fun colorFor(attribute: String, actual: Double, target: Double): Int {
        // A target of exactly 0 always yields green. For lipid with target 100, actual 110 is
        // crimson, 80 is below 90 and light green, and 95 is green.
        if (target == 0.0) return jp.co.valvilio.health.android.R.color.green
        // Salt turns crimson once actual reaches the target; any other attribute is green at or
        // above the target and light green below it.
        return when (attribute) {
            "lipid", "calorie", "carbohydrate" -> when {
                actual > target -> jp.co.valvilio.health.android.R.color.crimson_red_alizarin
                actual < target * 90 / 100 -> jp.co.valvilio.health.android.R.color.light_green
                else -> jp.co.valvilio.health.android.R.color.green
            }
            "salt_amount" -> if (actual >= target) jp.co.valvilio.health.android.R.color.crimson_red_alizarin else jp.co.valvilio.health.android.R.color.green
            else -> if (actual >= target) jp.co.valvilio.health.android.R.color.green else jp.co.valvilio.health.android.R.color.light_green
        }
    }

    private fun highlightFor(attribute: String, actual: Double, target: Double): Boolean {
        // The highlight matches the crimson cases of colorFor: lipid, calorie and carbohydrate
        // above target, and salt at or above it; other attributes are never highlighted.
        if (target == 0.0) return false
        return when (attribute) {
            "lipid", "calorie", "carbohydrate" -> actual > target
            "salt_amount" -> actual >= target
            else -> false
        }
    }

    // Target value is only shown for the whole-day meal type
    private fun targetTextFor(item: MealNutritionsItemViewDataModel): String {
        val required = item.target
        // This returns an empty string for a target of 0 or any meal type other than ALL, so the
        // value view shows nothing.
        if (required == 0.0 || item.mealType != MealType.ALL.value) return ""
        // The attribute picks 2, 0 or 1 decimals, with the default locale's grouping; for example,
        // a calorie target of 2000 becomes "/2,000 " followed by the unit in an English locale.
        return when (item.attribute) {
            "salt_amount" -> ("/%,.2f " + item.unit).format(required - 0.01f.toDouble())
            "vitamin_b6", "vitamin_b1", "vitamin_b2", "copper" -> ("/%,.2f " + item.unit).format(required)
            "magnesium", "vitamin_c", "vitamin_a", "phosphorus", "molybdenum", "folate", "kalium", "calcium", "calorie", "selenium" -> ("/%,.0f " + item.unit).format(required)
            else -> ("/%,.1f " + item.unit).format(required)
        }
    }

    private fun currentTextFor(item: MealNutritionsItemViewDataModel): String {
        // The unit goes on the current value only when targetTextFor shows no target text, so each
        // row shows the unit once.
        val suffix = if (item.target != 0.0 && item.mealType == MealType.ALL.value) "" else " ${item.unit}"
        // For example, calorie 1234.6 formats as 1,235 and salt 3.456 as 3.46; attributes not
        // listed get one decimal.
        return when (item.attribute) {
            "magnesium", "vitamin_c", "vitamin_a", "phosphorus", "molybdenum", "folate", "kalium", "calcium", "calorie", "selenium" -> ("%,.0f" + suffix).format(item.current)
            "salt_amount", "vitamin_b6", "vitamin_b1", "vitamin_b2", "copper" -> ("%,.2f" + suffix).format(item.current)
            else -> ("%,.1f" + suffix).format(item.current)
        }
    }

    /**
     * This is true while any dirty bit is set, including right after construction.
     */
    override fun hasPendingBindings(): Boolean = synchronized(this) {
        dirtyFlags != 0L
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 4 alone replaces any earlier bits, which is enough because mask 5 covers it.
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only the item variable is accepted; any other id returns false and changes nothing.
        if (jp.co.valvilio.health.android.BR.item == variableId) {
            setItem(variable as MealNutritionsItemViewDataModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setItem(item: MealNutritionsItemViewDataModel?) {
        // The field is set before the dirty bit, so the next executeBindings reads the new item.
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(7)
        requestRebind()
    }
}
