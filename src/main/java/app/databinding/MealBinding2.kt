/*
 * Binds the meal screen's layout to a MealViewModel. It resolves 79 view slots from the inflated
 * layout, keeps the views it writes to, and renders the view model's mealDishState as
 * visibilities, texts, progress bars and colors. Changes arrive through three entry points:
 * setViewModel, the registered state flow via onFieldChange, and invalidateAll. Each one sets a
 * bit in dirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under
 * the lock, derives every display value from the current MealState in one pass, and writes them
 * all to the views.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.recyclerview.widget.RecyclerView
import app.meal.MealState
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.meal.MealViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Each slot is cast to the type the base class expects. A slot holding another view type, or left
 * empty because the layout lacks that view, makes construction throw. Slots 40 and above come from
 * viewsWithIds, e.g. os[77] is the view with id button_add_meal and os[41] is toolbar_meal.
 */
class MealBinding2 private constructor(bindingComponent: DataBindingComponent?, view: View, os: Array<Any?>) :
    MealBinding(
        bindingComponent,
        view,
        os[77] as MaterialButton,
        os[56] as MaterialButton,
        os[43] as MaterialButton,
        os[45] as MaterialButton,
        os[2] as MaterialButton,
        os[3] as MaterialButton,
        os[76] as MaterialButton,
        os[57] as MaterialCardView,
        os[40] as View,
        os[61] as ConstraintLayout,
        os[69] as ConstraintLayout,
        os[65] as ConstraintLayout,
        os[73] as ConstraintLayout,
        os[9] as LinearProgressIndicator,
        os[24] as LinearProgressIndicator,
        os[19] as LinearProgressIndicator,
        os[14] as LinearProgressIndicator,
        os[29] as LinearProgressIndicator,
        os[63] as RecyclerView,
        os[71] as RecyclerView,
        os[67] as RecyclerView,
        os[75] as RecyclerView,
        os[23] as MaterialTextView,
        os[22] as MaterialTextView,
        os[6] as MaterialTextView,
        os[7] as MaterialTextView,
        os[5] as MaterialTextView,
        os[18] as MaterialTextView,
        os[17] as MaterialTextView,
        os[32] as MaterialTextView,
        os[36] as MaterialTextView,
        os[34] as MaterialTextView,
        os[38] as MaterialTextView,
        os[59] as MaterialTextView,
        os[58] as MaterialTextView,
        os[13] as MaterialTextView,
        os[12] as MaterialTextView,
        os[28] as MaterialTextView,
        os[27] as MaterialTextView,
        os[44] as MaterialTextView,
        os[4] as MaterialTextView,
        os[41] as MaterialToolbar,
        os[10] as View,
        os[25] as View,
        os[20] as View,
        os[15] as View,
        os[30] as View
    ) {
    // Pending-change bits: 1 for a state flow update, 4 for a new view model, 8 for a full
    // invalidation. They are read and reset only inside synchronized(this), so a mark set from
    // another thread while a bind runs is kept for the next pass rather than lost.
    var dirtyFlags: Long

    // Views held by this class, taken from fixed slots in init and written only in
    // executeBindings. Each icon's visibility follows its nutrient's positive-target check. The
    // four meal value texts show a skip or no-data label when that meal has no records.
    val iconCalories: AppCompatImageView
    val iconProtein: AppCompatImageView
    val iconLipid: AppCompatImageView
    val iconCarb: AppCompatImageView
    val iconSalt: AppCompatImageView
    val textBreakfastValue: MaterialTextView
    val textLunchValue: MaterialTextView
    val textDinnerValue: MaterialTextView
    val textSnackValue: MaterialTextView
    // Its visibility follows the calorie target check, not whether any calories were eaten.
    val textTotalCalories: MaterialTextView

    // Public entry: mapBindings walks the inflated view tree into a 79-slot array, indices 0 to
    // 78, using viewsWithIds for views found by id. The array is then handed to the private
    // constructor.
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 79, null, viewsWithIds)
    )

    // Runs after the base constructor. It casts the unheld slots only to check their types, then
    // takes the held views and clears their tags. Next it tags the root with this binding, and
    // last it schedules the first full bind.
    init {
        // Views mapped by id that this binding does not hold
        os[51] as Barrier
        os[60] as MaterialCardView
        os[68] as MaterialCardView
        os[64] as MaterialCardView
        os[72] as MaterialCardView
        os[47] as MaterialCardView
        os[48] as ConstraintLayout
        os[50] as MaterialTextView
        os[49] as MaterialTextView
        os[54] as MaterialTextView
        os[53] as MaterialTextView
        os[52] as MaterialTextView
        os[55] as MaterialTextView
        os[62] as MaterialTextView
        os[70] as MaterialTextView
        os[66] as MaterialTextView
        os[74] as MaterialTextView
        os[46] as MaterialTextView
        os[42] as NestedScrollView
        os[78] as View
        // Every bit is set here; invalidateAll below overwrites this with just 8, which is what
        // the first executeBindings sees.
        dirtyFlags = -1
        iconCalories = os[11] as AppCompatImageView
        iconCalories.setTag(null)
        iconProtein = os[16] as AppCompatImageView
        iconProtein.setTag(null)
        iconLipid = os[21] as AppCompatImageView
        iconLipid.setTag(null)
        iconCarb = os[26] as AppCompatImageView
        iconCarb.setTag(null)
        iconSalt = os[31] as AppCompatImageView
        iconSalt.setTag(null)
        textBreakfastValue = os[33] as MaterialTextView
        textBreakfastValue.setTag(null)
        textLunchValue = os[35] as MaterialTextView
        textLunchValue.setTag(null)
        textDinnerValue = os[37] as MaterialTextView
        textDinnerValue.setTag(null)
        textSnackValue = os[39] as MaterialTextView
        textSnackValue.setTag(null)
        textTotalCalories = os[8] as MaterialTextView
        textTotalCalories.setTag(null)
        // Clears the tag of every view that executeBindings writes, and also of the layouts in
        // slots 0 and 1.
        buttonNoTarget.setTag(null)
        buttonTargetHelp.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        (os[1] as ConstraintLayout).setTag(null)
        progressCalories.setTag(null)
        progressCarbohydrate.setTag(null)
        progressFat.setTag(null)
        progressProtein.setTag(null)
        progressSalt.setTag(null)
        carbGoalText.setTag(null)
        carbGoalValue.setTag(null)
        calorieGoalLayout.setTag(null)
        calorieGoalText.setTag(null)
        headerView.setTag(null)
        lipidGoalText.setTag(null)
        lipidGoalValue.setTag(null)
        breakfastCaloriesText.setTag(null)
        dinnerCaloriesText.setTag(null)
        lunchCaloriesText.setTag(null)
        snackCaloriesText.setTag(null)
        proteinGoalText.setTag(null)
        proteinGoalValue.setTag(null)
        saltGoalText.setTag(null)
        saltGoalValue.setTag(null)
        calorieGoalValue.setTag(null)
        calorieLayout.setTag(null)
        carbLayout.setTag(null)
        lipidLayout.setTag(null)
        proteinLayout.setTag(null)
        saltLayout.setTag(null)
        // Stores this binding on the root view under the dataBinding key, so code holding only the
        // view can look the binding up.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this)
        // Sets dirtyFlags to 8 and requests a rebind, so the first pass computes all values and
        // also sets the underlined help text.
        invalidateAll()
    }

    // Computes every value into locals first, then writes the views in a second block, so each
    // view gets one consistent snapshot of MealState per pass. With a null view model or state the
    // block still runs, treating everything as empty. All targets are 0.0, so each nutrient's
    // icon, goal text and layout go GONE and the calorie goal layout shows. Each meal shows the
    // no_data label, buttonNoTarget stays visible, and the header margin uses dp_66.
    public override fun executeBindings() {
        var dirty: Long
        // Snapshot and reset under the lock: marks arriving after this point land in dirtyFlags
        // for the next pass, not this one.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        // Read once into a local so the whole pass works from one model.
        val model = viewModel

        // Each local is assigned in the first 0xd block and read only under the same mask, so
        // these defaults never reach a view.
        var addMealVisibility = 0
        var breakfastCalories = 0
        var lunchCalories = 0
        var dinnerCalories = 0
        var snackCalories = 0
        var breakfastStatusText: String? = null
        var lunchStatusText: String? = null
        var dinnerStatusText: String? = null
        var snackStatusText: String? = null
        var breakfastStatusVisibility = 0
        var lunchStatusVisibility = 0
        var dinnerStatusVisibility = 0
        var snackStatusVisibility = 0
        var breakfastCaloriesVisibility = 0
        var lunchCaloriesVisibility = 0
        var dinnerCaloriesVisibility = 0
        var snackCaloriesVisibility = 0

        var calorieMax = 0
        var calorieProgress = 0
        var calorieColor = 0
        var calorieCurrentText: String? = null
        var calorieTargetText: String? = null
        var calorieVisibility = 0
        var calorieGoalLayoutVisibility = 0
        var calorieHasText = false
        var headerMarginStart = 0f

        var carbMax = 0
        var carbProgress = 0
        var carbColor = 0
        var carbCurrentText: String? = null
        var carbTargetText: String? = null
        var carbOverTarget = false
        var carbVisibility = 0
        var carbHasText = false

        var proteinMax = 0
        var proteinProgress = 0
        var proteinColor = 0
        var proteinCurrentText: String? = null
        var proteinTargetText: String? = null
        var proteinOverTarget = false
        var proteinVisibility = 0
        var proteinHasText = false

        var lipidMax = 0
        var lipidProgress = 0
        var lipidColor = 0
        var lipidCurrentText: String? = null
        var lipidTargetText: String? = null
        var lipidOverTarget = false
        var lipidVisibility = 0
        var lipidHasText = false

        var saltMax = 0
        var saltProgress = 0
        var saltColor = 0
        var saltCurrentText: String? = null
        var saltTargetText: String? = null
        var saltOverTarget = false
        var saltVisibility = 0
        var saltHasText = false

        // Bits 0x1 (state flow), 0x4 (view model) and 0x8 (invalidate all) trigger rebinding;
        // the higher bits record which branch each condition took.
        if ((dirty and 0xdL) != 0L) {
            // Registering on every pass keeps local field 0 tied to the current model's flow.
            // After a model change, the new flow is the one whose updates reach onFieldChange.
            val mealDishState: StateFlow<*>? = model?.mealDishState
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, mealDishState)
            // The flow's value must be a MealState or null; anything else makes this cast throw.
            val state = mealDishState?.value as MealState?
            val meal = state?.meal
            val lunch = meal?.lunchMeals
            val breakfast = meal?.breakfastMeals
            val carbohydrate = meal?.carbohydrate
            val calorie = meal?.calorie
            val salt = meal?.saltAmount
            val lipid = meal?.lipid
            // Defaults to false when there is no meal, which keeps buttonNoTarget visible.
            val bodyStatsStatus = meal?.bodyStatsStatus ?: false
            val dinner = meal?.dinnerMeals
            val protein = meal?.protein
            val snack = meal?.snackMeals
            dirty = dirty or (if (bodyStatsStatus) 9007199254740992L else 4503599627370496L)

            // For each meal, hasRecords decides which of two views shows. With records, the kcal
            // text is VISIBLE and the status text GONE; without records it is the reverse.
            // isSkipped then picks meal_skip over no_data for the status text.
            val lunchSkipped = lunch?.isSkipped() ?: false
            lunchCalories = lunch?.totalCalories() ?: 0
            val lunchHasRecords = lunch?.hasRecords() ?: false
            dirty = dirty or (if (lunchSkipped) 512L else 256L)
            dirty = dirty or (if (lunchHasRecords) 0x2000L or 549755813888L else 0x1000L or 274877906944L)

            val breakfastHasRecords = breakfast?.hasRecords() ?: false
            breakfastCalories = breakfast?.totalCalories() ?: 0
            val breakfastSkipped = breakfast?.isSkipped() ?: false
            dirty = dirty or (if (breakfastHasRecords) 0x2000000000L or 140737488355328L else 0x1000000000L or 70368744177664L)
            dirty = dirty or (if (breakfastSkipped) 32L else 16L)

            // For each nutrient, max comes from getProgressAngle and progress from
            // getProgressPercent. A null nutrient yields 0 for both, color 0, and null current and
            // target texts.
            carbMax = carbohydrate?.getProgressAngle() ?: 0
            carbCurrentText = carbohydrate?.getCurrentText()
            val carbTarget = carbohydrate?.target ?: 0.0
            carbProgress = carbohydrate?.getProgressPercent() ?: 0
            carbColor = carbohydrate?.getProgressColor() ?: 0
            carbOverTarget = carbohydrate?.isOverTarget() ?: false
            carbTargetText = carbohydrate?.getTargetText()

            // Only calories read current directly; it drives the header margin below. The other
            // nutrients use current only through getCurrentText.
            val calorieIntake = calorie?.current ?: 0.0
            calorieMax = calorie?.getProgressAngle() ?: 0
            calorieCurrentText = calorie?.getCurrentText()
            val calorieTarget = calorie?.target ?: 0.0
            calorieTargetText = calorie?.getTargetText()
            calorieColor = calorie?.getProgressColor() ?: 0
            calorieProgress = calorie?.getProgressPercent() ?: 0

            saltTargetText = salt?.getTargetText()
            saltProgress = salt?.getProgressPercent() ?: 0
            saltCurrentText = salt?.getCurrentText()
            val saltTarget = salt?.target ?: 0.0
            saltOverTarget = salt?.isOverTarget() ?: false
            saltMax = salt?.getProgressAngle() ?: 0
            saltColor = salt?.getProgressColor() ?: 0

            val lipidTarget = lipid?.target ?: 0.0
            lipidOverTarget = lipid?.isOverTarget() ?: false
            lipidProgress = lipid?.getProgressPercent() ?: 0
            lipidCurrentText = lipid?.getCurrentText()
            lipidTargetText = lipid?.getTargetText()
            lipidMax = lipid?.getProgressAngle() ?: 0
            lipidColor = lipid?.getProgressColor() ?: 0

            // A true bodyStatsStatus hides buttonNoTarget; false or a missing meal shows it.
            addMealVisibility = if (bodyStatsStatus) View.GONE else View.VISIBLE

            dinnerCalories = dinner?.totalCalories() ?: 0
            val dinnerSkipped = dinner?.isSkipped() ?: false
            val dinnerHasRecords = dinner?.hasRecords() ?: false
            dirty = dirty or (if (dinnerSkipped) 32768L else 16384L)
            dirty = dirty or (if (dinnerHasRecords) 0x80000000L or 8589934592L else 0x40000000L or 4294967296L)

            proteinCurrentText = protein?.getCurrentText()
            proteinOverTarget = protein?.isOverTarget() ?: false
            proteinTargetText = protein?.getTargetText()
            proteinColor = protein?.getProgressColor() ?: 0
            val proteinTarget = protein?.target ?: 0.0
            proteinMax = protein?.getProgressAngle() ?: 0
            proteinProgress = protein?.getProgressPercent() ?: 0

            snackCalories = snack?.totalCalories() ?: 0
            val snackSkipped = snack?.isSkipped() ?: false
            val snackHasRecords = snack?.hasRecords() ?: false
            dirty = dirty or (if (snackSkipped) 2199023255552L else 1099511627776L)
            dirty = dirty or (if (snackHasRecords) 0x80000L or 134217728L else 0x40000L or 67108864L)

            lunchStatusText = if (lunchSkipped) textLunchValue.resources.getString(R.string.meal_skip) else textLunchValue.resources.getString(
                R.string.no_data
            )
            lunchCaloriesVisibility = if (lunchHasRecords) View.VISIBLE else View.GONE
            lunchStatusVisibility = if (lunchHasRecords) View.GONE else View.VISIBLE
            breakfastCaloriesVisibility = if (breakfastHasRecords) View.VISIBLE else View.GONE
            breakfastStatusVisibility = if (breakfastHasRecords) View.GONE else View.VISIBLE
            breakfastStatusText = if (breakfastSkipped) textBreakfastValue.resources.getString(R.string.meal_skip) else textBreakfastValue.resources.getString(
                R.string.no_data
            )
            // Calorie targets split three ways. A target of 0.0 shows the goal layout and hides
            // the calorie views, and a positive target does the reverse. A negative one, e.g.
            // -1.0, fails both checks and hides both. Other nutrients only test for a value above
            // 0.0.
            val carbHasTarget = carbTarget > 0.0
            val calorieIntakeEmpty = calorieIntake == 0.0
            val calorieHasTarget = calorieTarget > 0.0
            val calorieTargetEmpty = calorieTarget == 0.0
            val saltHasTarget = saltTarget > 0.0
            val lipidHasTarget = lipidTarget > 0.0
            dinnerStatusText = if (dinnerSkipped) textDinnerValue.resources.getString(R.string.meal_skip) else textDinnerValue.resources.getString(
                R.string.no_data
            )
            dinnerCaloriesVisibility = if (dinnerHasRecords) View.VISIBLE else View.GONE
            dinnerStatusVisibility = if (dinnerHasRecords) View.GONE else View.VISIBLE
            val proteinHasTarget = proteinTarget > 0.0
            snackStatusText = if (snackSkipped) textSnackValue.resources.getString(R.string.meal_skip) else textSnackValue.resources.getString(
                R.string.no_data
            )
            snackStatusVisibility = if (snackHasRecords) View.GONE else View.VISIBLE
            snackCaloriesVisibility = if (snackHasRecords) View.VISIBLE else View.GONE

            dirty = dirty or (if (carbHasTarget) 562949953421312L else 281474976710656L)
            dirty = dirty or (if (calorieIntakeEmpty) 131072L else 65536L)
            dirty = dirty or (if (calorieHasTarget) 8388608L else 4194304L)
            dirty = dirty or (if (calorieTargetEmpty) 128L else 64L)
            dirty = dirty or (if (saltHasTarget) 8796093022208L else 4398046511104L)
            dirty = dirty or (if (lipidHasTarget) 35184372088832L else 17592186044416L)
            dirty = dirty or (if (proteinHasTarget) 2048L else 1024L)

            // A null or empty current text counts as no text, so the display value falls back to a
            // fixed zero string in the next block.
            val carbTextLength = carbCurrentText?.length ?: 0
            val calorieTextLength = calorieCurrentText?.length ?: 0
            val saltTextLength = saltCurrentText?.length ?: 0
            val lipidTextLength = lipidCurrentText?.length ?: 0
            val proteinTextLength = proteinCurrentText?.length ?: 0
            carbVisibility = if (carbHasTarget) View.VISIBLE else View.GONE
            // getDimension returns pixels and toInt later truncates them. For example, 27dp at
            // density 2.625 is 70.875px and is applied as 70.
            headerMarginStart = if (calorieIntakeEmpty) headerView.resources.getDimension(R.dimen.dp_66) else headerView.resources.getDimension(
                R.dimen.dp_27
            )
            calorieVisibility = if (calorieHasTarget) View.VISIBLE else View.GONE
            calorieGoalLayoutVisibility = if (calorieTargetEmpty) View.VISIBLE else View.GONE
            saltVisibility = if (saltHasTarget) View.VISIBLE else View.GONE
            lipidVisibility = if (lipidHasTarget) View.VISIBLE else View.GONE
            proteinVisibility = if (proteinHasTarget) View.VISIBLE else View.GONE
            carbHasText = carbTextLength > 0
            calorieHasText = calorieTextLength > 0
            saltHasText = saltTextLength > 0
            lipidHasText = lipidTextLength > 0
            proteinHasText = proteinTextLength > 0

            dirty = dirty or (if (carbHasText) 33554432L else 16777216L)
            dirty = dirty or (if (calorieHasText) 2097152L else 1048576L)
            dirty = dirty or (if (saltHasText) 2251799813685248L else 1125899906842624L)
            dirty = dirty or (if (lipidHasText) 536870912L else 268435456L)
            dirty = dirty or (if (proteinHasText) 34359738368L else 17179869184L)
        }

        var calorieDisplayText: String? = null
        var proteinDisplayText: String? = null
        var saltDisplayText: String? = null
        var carbDisplayText: String? = null
        var lipidDisplayText: String? = null
        if ((dirty and 0xdL) != 0L) {
            // A missing current text gets a fixed placeholder per nutrient: "0" for calories,
            // "0.00 g" for salt and "0.0 g" for the rest. A non-empty text is shown as is.
            calorieDisplayText = if (calorieHasText) calorieCurrentText else "0"
            proteinDisplayText = if (proteinHasText) proteinCurrentText else "0.0 g"
            saltDisplayText = if (saltHasText) saltCurrentText else "0.00 g"
            carbDisplayText = if (carbHasText) carbCurrentText else "0.0 g"
            lipidDisplayText = if (lipidHasText) lipidCurrentText else "0.0 g"
        }

        if ((dirty and 0xdL) != 0L) {
            buttonNoTarget.visibility = addMealVisibility
            iconCalories.visibility = calorieVisibility
            iconProtein.visibility = proteinVisibility
            iconLipid.visibility = lipidVisibility
            iconCarb.visibility = carbVisibility
            iconSalt.visibility = saltVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textBreakfastValue, breakfastStatusText)
            textBreakfastValue.visibility = breakfastStatusVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textLunchValue, lunchStatusText)
            textLunchValue.visibility = lunchStatusVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textDinnerValue, dinnerStatusText)
            textDinnerValue.visibility = dinnerStatusVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textSnackValue, snackStatusText)
            textSnackValue.visibility = snackStatusVisibility
            textTotalCalories.visibility = calorieVisibility
            // Max is set before progress because a progress bar clamps progress to its current
            // max; the reverse order could cut a new value down to the old max.
            progressCalories.max = calorieMax
            progressCalories.progress = calorieProgress
            // Color 0 is passed through when the nutrient is null.
            adapters.BindingAdapters.setProgressColor(progressCalories, calorieColor)
            progressCarbohydrate.max = carbMax
            progressCarbohydrate.progress = carbProgress
            adapters.BindingAdapters.setProgressColor(progressCarbohydrate, carbColor)
            progressFat.max = lipidMax
            progressFat.progress = lipidProgress
            adapters.BindingAdapters.setProgressColor(progressFat, lipidColor)
            progressProtein.max = proteinMax
            progressProtein.progress = proteinProgress
            adapters.BindingAdapters.setProgressColor(progressProtein, proteinColor)
            progressSalt.max = saltMax
            progressSalt.progress = saltProgress
            adapters.BindingAdapters.setProgressColor(progressSalt, saltColor)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(carbGoalText, carbTargetText)
            carbGoalText.visibility = carbVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(carbGoalValue, carbDisplayText)
            // Carb, lipid, protein and salt values pass their isOverTarget result, which is false
            // when the nutrient is null. calorieGoalValue gets no such call.
            adapters.BindingAdapters.setOverTarget(carbGoalValue, carbOverTarget)
            calorieGoalLayout.visibility = calorieGoalLayoutVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(calorieGoalText, calorieTargetText)
            calorieGoalText.visibility = calorieVisibility
            // headerView's parent must give it MarginLayoutParams or this cast throws. Only the
            // left margin changes, and reassigning layoutParams makes the view lay out again with
            // it.
            val params = headerView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(headerMarginStart.toInt(), params.topMargin, params.rightMargin, params.bottomMargin)
            headerView.layoutParams = params
            androidx.databinding.adapters.TextViewBindingAdapter.setText(lipidGoalText, lipidTargetText)
            lipidGoalText.visibility = lipidVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(lipidGoalValue, lipidDisplayText)
            adapters.BindingAdapters.setOverTarget(lipidGoalValue, lipidOverTarget)
            breakfastCaloriesText.visibility = breakfastCaloriesVisibility
            // Each meal's kcal text is formatted from meal_total_format_kcal and that meal's
            // totalCalories, which is 0 for a null meal. It is set even while the view is GONE.
            adapters.BindingAdapters.setFormattedText(
                breakfastCaloriesText,
                breakfastCaloriesText.resources.getString(R.string.meal_total_format_kcal),
                breakfastCalories
            )
            dinnerCaloriesText.visibility = dinnerCaloriesVisibility
            adapters.BindingAdapters.setFormattedText(
                dinnerCaloriesText,
                dinnerCaloriesText.resources.getString(R.string.meal_total_format_kcal),
                dinnerCalories
            )
            lunchCaloriesText.visibility = lunchCaloriesVisibility
            adapters.BindingAdapters.setFormattedText(
                lunchCaloriesText,
                lunchCaloriesText.resources.getString(R.string.meal_total_format_kcal),
                lunchCalories
            )
            snackCaloriesText.visibility = snackCaloriesVisibility
            adapters.BindingAdapters.setFormattedText(
                snackCaloriesText,
                snackCaloriesText.resources.getString(R.string.meal_total_format_kcal),
                snackCalories
            )
            androidx.databinding.adapters.TextViewBindingAdapter.setText(proteinGoalText, proteinTargetText)
            proteinGoalText.visibility = proteinVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(proteinGoalValue, proteinDisplayText)
            adapters.BindingAdapters.setOverTarget(proteinGoalValue, proteinOverTarget)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(saltGoalText, saltTargetText)
            saltGoalText.visibility = saltVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(saltGoalValue, saltDisplayText)
            adapters.BindingAdapters.setOverTarget(saltGoalValue, saltOverTarget)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(calorieGoalValue, calorieDisplayText)
            // Each nutrient's layout follows the same target check as its icon and goal text.
            calorieLayout.visibility = calorieVisibility
            carbLayout.visibility = carbVisibility
            lipidLayout.visibility = lipidVisibility
            proteinLayout.visibility = proteinVisibility
            saltLayout.visibility = saltVisibility
        }

        // Bit 8 is set only by invalidateAll, so this call runs on the first bind from init and
        // on later full invalidations, never on view model or state flow updates alone.
        if ((dirty and 8L) != 0L) {
            adapters.BindingAdapters.setUnderlinedText(buttonTargetHelp, buttonTargetHelp.resources.getString(R.string.meal_target_explain))
        }
    }

    // True from any mark until executeBindings takes the flags; it is read under the same lock the
    // writers use.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    // Replaces rather than ORs the flags, so pending bits 1 and 4 are dropped. Bit 8 alone still
    // passes the 0xd mask, so everything is recomputed anyway.
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 8L }
        requestRebind()
    }

    // Only local field 0, the mealDishState flow registered in executeBindings, with field id 0
    // marks bit 1. Returning true signals that a rebind is needed; false leaves the binding as is.
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        val flow = `object` as StateFlow<*>?
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags.or(1L)
            }
            return true
        }
        return false
    }

    // Accepts only the viewModel id from BR; any other id returns false and changes nothing. The
    // cast throws if the value for viewModel is neither a MealViewModel nor null.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel(variable as MealViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    // Stores the model, marks bit 4, notifies property 11 and requests a rebind. The next pass
    // then re-registers the new model's flow and recomputes every view.
    override fun setViewModel(model: MealViewModel?) {
        viewModel = model
        synchronized(this) { dirtyFlags = dirtyFlags.or(4L) }
        notifyPropertyChanged(11)
        requestRebind()
    }

    companion object {
        /**
         * Maps each layout id found by id to its slot, 40 through 78, one id per slot. These slot
         * numbers are the os indices used in the constructor and init, so adding or moving a view
         * means updating both.
         */
        val viewsWithIds = SparseIntArray().apply {
            put(R.id.image_evneren_banner, 40)
            put(R.id.toolbar_meal, 41)
            put(R.id.view_scroll, 42)
            put(R.id.button_before_time_period, 43)
            put(R.id.text_selected_period_time, 44)
            put(R.id.button_next_time_period, 45)
            put(R.id.text_meal_summary, 46)
            put(R.id.card_today_meal, 47)
            put(R.id.layout_step, 48)
            put(R.id.text_header_calories, 49)
            put(R.id.text_calories_unit, 50)
            put(com.valvilio.android.ads.runa.R.id.barrier, 51)
            put(R.id.text_header_protein, 52)
            put(R.id.text_header_lipid, 53)
            put(R.id.text_header_carb, 54)
            put(R.id.text_header_salt, 55)
            put(R.id.button_all_info, 56)
            put(R.id.card_status, 57)
            put(R.id.text_meal_status_header, 58)
            put(R.id.text_meal_status_description, 59)
            put(R.id.card_breakfast, 60)
            put(R.id.layout_breakfast_header, 61)
            put(R.id.text_meal_breakfast, 62)
            put(R.id.recycler_meal_breakfast, 63)
            put(R.id.card_lunch, 64)
            put(R.id.layout_lunch_header, 65)
            put(R.id.text_meal_lunch, 66)
            put(R.id.recycler_meal_lunch, 67)
            put(R.id.card_dinner, 68)
            put(R.id.layout_dinner_header, 69)
            put(R.id.text_meal_dinner, 70)
            put(R.id.recycler_meal_dinner, 71)
            put(R.id.card_snack, 72)
            put(R.id.layout_snack_header, 73)
            put(R.id.text_meal_snack, 74)
            put(R.id.recycler_meal_snack, 75)
            put(R.id.button_week_review, 76)
            put(R.id.button_add_meal, 77)
            put(R.id.view_shadow, 78)
        }
    }
}
