/*
 * Binds a dish detail screen's views to a DishDetailViewModel. The constructor maps the inflated
 * layout into a 34-slot array, hands most slots to DishDetailBinding2 and keeps six text views
 * itself. Setting a view model, or a change in its dishDetailState StateFlow, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, reads the
 * current state, and writes the nutrient texts, description, store name and menu name into the
 * views. Bit 1 marks a state change, bit 2 a new view model and bit 4 a full invalidation, and any
 * one of them reruns the whole pass.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.meal.dishdetail.DishDetailViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The private constructor takes the array filled by ViewDataBinding.mapBindings, and each
 * superclass argument is the view at a fixed slot. For example, slot 31 holds the view registered
 * under R.id.button_delete_meal in sViewsWithIds.
 */
class DishDetailBinding3 private constructor(component: DataBindingComponent?, view2: View, os: Array<Any?>) : DishDetailBinding2(component,
        view2,
    (os[31] as MaterialButton),
    (os[30] as MaterialButton),
    (os[12] as ShapeableImageView),
    (os[29] as MaterialRadioButton),
    (os[28] as MaterialRadioButton),
    (os[27] as MaterialRadioButton),
    (os[26] as MaterialRadioButton),
    (os[24] as RadioGroup),
    (os[25] as MaterialRadioButton),
    (os[23] as MaterialTextView),
    (os[1] as MaterialTextView),
    (os[2] as MaterialTextView),
    (os[9] as MaterialToolbar),
    (os[10] as LinearLayoutCompat)) {
  /**
   * Slots 1 to 8 are absent from sViewsWithIds and hold the views this binding writes to. These
   * six fields keep slots 3 to 8, while slots 1 and 2 go to the superclass.
   */
  val mTextCaloriesValue: MaterialTextView

  val mTextProteinValue: MaterialTextView

  val mTextLipidValue: MaterialTextView

  val mTextCarbohydrateValue: MaterialTextView

  val mTextSaltValue: MaterialTextView

  val mTextMealName: MaterialTextView

  /**
   * Starts with every bit set, but init replaces the value with 4 through invalidateAll before any
   * bind runs.
   */
  var mDirtyFlags: Long = -1

  init {
    val containerDetail = os[33] as FragmentContainerView
    val textCaloriesHeader = os[13] as MaterialTextView
    val textCarbonhydrateHeader = os[19] as MaterialTextView
    val textLipidHeader = os[17] as MaterialTextView
    val textProteinHeader = os[15] as MaterialTextView
    val textSaltAmountHeader = os[21] as MaterialTextView
    val viewCalorieDivider = os[14] as View
    val viewCarbonhydrateDivider = os[20] as View
    val viewLipidDivider = os[18] as View
    val viewMeal = os[11] as ConstraintLayout
    val viewProteinDivider = os[16] as View
    val viewSaltAmountDivider = os[22] as View
    val viewShadow = os[32] as View
    (os[0] as ConstraintLayout).tag = null
    // Each view this class writes to has its tag cleared once it has been found and cast.
    this.mTextCaloriesValue = os[3] as MaterialTextView
    this.mTextCaloriesValue.tag = null
    this.mTextProteinValue = os[4] as MaterialTextView
    this.mTextProteinValue.tag = null
    this.mTextLipidValue = os[5] as MaterialTextView
    this.mTextLipidValue.tag = null
    this.mTextCarbohydrateValue = os[6] as MaterialTextView
    this.mTextCarbohydrateValue.tag = null
    this.mTextSaltValue = os[7] as MaterialTextView
    this.mTextSaltValue.tag = null
    this.mTextMealName = os[8] as MaterialTextView
    this.mTextMealName.tag = null
    this.textDishSummary.tag = null
    this.textMealTime.tag = null
    // Stores this binding on the root view under the dataBinding id. invalidateAll then schedules
    // the first full bind.
    view2.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this)
    invalidateAll()
  }

  public override fun executeBindings() {
    var dirtyFlags = 0L

    // The flags are copied and cleared under the same lock the change handlers use. A change that
    // arrives during the bind therefore sets fresh bits for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }

    var storeNameVisibility = 0
    var caloriesText: String? = null
    var proteinText: String? = null
    var lipidText: String? = null
    var carbohydrateText: String? = null
    var saltText: String? = null
    var description: String? = null
    var storeName: String? = null
    var menuName: String? = null

    val model = viewModel
    // Mask 7 covers bits 1, 2 and 4, so a state change, a new view model or invalidateAll each
    // rereads the state. For example, flags of 2 from setViewModel give 2 and 7 = 2, which is
    // non-zero.
    val stateFlags = dirtyFlags and 7L

    if (stateFlags != 0L) {

      val dishDetailState = model?.dishDetailState
      // Registration is repeated on every pass so that, after the view model is replaced, the new
      // model's flow is the one observed. Its changes come back through onFieldChange with local
      // id 0.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, dishDetailState)

      // With no view model, no state value or no data model, all nine texts stay null and the
      // store name line is hidden below.
      val dataModel = dishDetailState?.value?.dishDetailViewDataModel
      when {
        dataModel != null -> {

          // Each nutrient text comes from the first entry whose attribute matches. A missing entry
          // gives an empty string, so a list without "salt_amount" leaves the salt text blank
          // rather than null.
          caloriesText = dataModel.nutritions.firstOrNull { it.attribute == "calorie" }?.formatValue() ?: ""

          description = dataModel.description

          carbohydrateText = dataModel.nutritions.firstOrNull { it.attribute == "carbohydrate" }?.formatValue() ?: ""

          lipidText = dataModel.nutritions.firstOrNull { it.attribute == "lipid" }?.formatValue() ?: ""

          proteinText = dataModel.nutritions.firstOrNull { it.attribute == "protein" }?.formatValue() ?: ""

          storeName = dataModel.storeName

          menuName = dataModel.menuName

          saltText = dataModel.nutritions.firstOrNull { it.attribute == "salt_amount" }?.formatValue() ?: ""

          }
        }

      // A null store name maps to length 0, the same as "", so both cases hide textDishSummary.
      val hasStoreName = (storeName?.length ?: 0) > 0
      if (stateFlags != 0L) {
        dirtyFlags = dirtyFlags or (if (hasStoreName) 16L else 8L)
      }
      // the store name is only shown when it is not empty
      storeNameVisibility = if (hasStoreName) View.VISIBLE else View.GONE
      }

    when {
      (dirtyFlags and 7L) != 0L -> {

        // All nine writes run together whenever any of the three bits is set, because this pass
        // has no finer split.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextCaloriesValue, caloriesText)

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextProteinValue, proteinText)

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextLipidValue, lipidText)

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextCarbohydrateValue, carbohydrateText)

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextSaltValue, saltText)

        // The description goes into mTextMealName, the store name into textDishSummary and the
        // menu name into textMealTime.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextMealName, description)

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDishSummary, storeName)

        (this.textDishSummary).visibility = storeNameVisibility

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMealTime, menuName)

        }
      }
    }

  /**
   * Returns true while any dirty bit is still waiting for executeBindings to clear it.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
    }

  public override fun invalidateAll() {
    synchronized(this) {
      // Assigns the flags instead of OR-ing them. Bit 4 alone is enough, because mask 7 includes
      // it and so triggers every write.
      mDirtyFlags = 4
    }
    requestRebind()
    }

  /**
   * Local id 0 is the only observed field, the dishDetailState flow registered in executeBindings.
   * Any other id returns false.
   */
  public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
    when(localFieldId) {
      0 -> {
         return onChangeViewModelDishDetailState((obj as StateFlow<*>?), fieldId)
        }
      }
    return false
    }

  /**
   * Only fieldId 0 sets bit 1. A true result tells the framework that this binding needs to be
   * rebound.
   */
  private fun onChangeViewModelDishDetailState(dishDetailState: StateFlow<*>?, fieldId: Int): Boolean {
    when(fieldId) {
      // field id 0 signals a change of the whole observed value
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 1L
        }
        return true
        }
      }
    return false
    }

  /**
   * Accepts only the viewModel variable id. For any other id nothing changes, and false reports
   * that this layout has no such variable.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
      var variableSet = true
      if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
          setViewModel(variable as DishDetailViewModel?)
      } else {
          variableSet = false
      }
      return variableSet
  }

  /**
   * Sets bit 2 before requesting the rebind, so the next executeBindings rereads dishDetailState
   * from the new model.
   */
  override fun setViewModel(viewModel: DishDetailViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 2L
    }
    notifyPropertyChanged(11)
    super.requestRebind()
    }

  public companion object {
    /**
     * Maps layout ids to slots 9 to 33 of the array that mapBindings fills. Each slot must match
     * the index cast in the constructor, e.g. R.id.container_detail goes to slot 33, which init
     * reads.
     */
    val sViewsWithIds: SparseIntArray = run {
      val viewIds = SparseIntArray()
      viewIds.put(R.id.toolbar_meal_detail, 9)
      viewIds.put(R.id.view_detail, 10)
      viewIds.put(R.id.view_meal, 11)
      viewIds.put(R.id.image_meal, 12)
      viewIds.put(R.id.text_calories_header, 13)
      viewIds.put(R.id.view_calorie_divider, 14)
      viewIds.put(R.id.text_protein_header, 15)
      viewIds.put(R.id.view_protein_divider, 16)
      viewIds.put(R.id.text_lipid_header, 17)
      viewIds.put(R.id.view_lipid_divider, 18)
      viewIds.put(R.id.text_carbonhydrate_header, 19)
      viewIds.put(R.id.view_carbonhydrate_divider, 20)
      viewIds.put(R.id.text_salt_amount_header, 21)
      viewIds.put(R.id.view_salt_amount_divider, 22)
      viewIds.put(R.id.text_all_nutrition, 23)
      viewIds.put(R.id.radio_meal_divide, 24)
      viewIds.put(R.id.radio_quarter_percent, 25)
      viewIds.put(R.id.radio_half_percent, 26)
      viewIds.put(R.id.radio_full_percent, 27)
      viewIds.put(R.id.radio_double_percent, 28)
      viewIds.put(R.id.radio_custom_percent, 29)
      viewIds.put(R.id.button_save_meal, 30)
      viewIds.put(R.id.button_delete_meal, 31)
      viewIds.put(R.id.view_shadow, 32)
      viewIds.put(R.id.container_detail, 33)
      viewIds
      }
    }

  /**
   * Public entry point: mapBindings walks view2 into a 34-element array, one slot for each index
   * from 0 to 33, and the private constructor then casts each slot.
   */
  public constructor(component: DataBindingComponent?, view2: View) : this(component, view2, ViewDataBinding.mapBindings(component, view2, 34,
      null, sViewsWithIds))
}
