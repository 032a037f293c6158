/*
 * Binds the profile registration form to ProfileRegistrationViewModel.formState: two ways for the
 * consent checkbox and the nickname field, and one way for a few highlighted headings. Reading
 * runs through executeBindings, which observes the state flow in local slot 0 and copies insurance
 * and name into the views. On a full invalidation only, it also attaches the inverse listeners and
 * applies the heading highlights. Writing runs the other way through checkedCallback and
 * nicknameCallback, which assign view values onto the state object the flow currently holds.
 * dirtyFlags ties these together: bit 1 marks a new flow value, bit 2 a new view model and bit 4 a
 * full invalidation.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.registration.profile.ProfileRegistrationState
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationViewModel
import kotlinx.coroutines.flow.StateFlow

class ProfileRegistrationBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    `view`: View,
    bindings: Array<Any?>,
) : ProfileRegistrationBinding(bindingComponent, `view`, bindings[40] as MaterialRadioButton, bindings[39] as MaterialRadioButton, bindings[38] as MaterialRadioButton, bindings[45] as MaterialRadioButton, bindings[46] as MaterialRadioButton, bindings[47] as MaterialRadioButton, bindings[51] as MaterialRadioButton, bindings[54] as MaterialRadioButton, bindings[53] as MaterialRadioButton, bindings[48] as MaterialRadioButton, bindings[52] as MaterialRadioButton, bindings[49] as MaterialRadioButton, bindings[50] as MaterialRadioButton, bindings[44] as MaterialRadioButton, bindings[59] as MaterialButton, bindings[5] as MaterialCheckBox, bindings[20] as TextInputEditText, bindings[2] as TextInputEditText, bindings[22] as TextInputEditText, bindings[23] as Group, bindings[14] as Group, bindings[26] as Group, bindings[19] as TextInputLayout, bindings[13] as TextInputLayout, bindings[21] as TextInputLayout, bindings[37] as RadioGroup, bindings[43] as RadioGroup, bindings[8] as NestedScrollView, bindings[41] as MaterialTextView, bindings[3] as MaterialTextView, bindings[1] as MaterialTextView, bindings[55] as MaterialTextView, bindings[4] as MaterialTextView, bindings[6] as MaterialToolbar) {
    /**
     * Starting at -1 sets every bit; init then replaces this with bit 4 through invalidateAll.
     */
    var dirtyFlags: Long = -1L

    /**
     * Runs when the checkbox changes and assigns isChecked onto the current state's insurance
     * field in place. If the view model, the flow or its value is null, it does nothing, and the
     * flow is not given a new value here.
     */
    val checkedCallback: InverseBindingListener = object : InverseBindingListener {
        public override fun onChange() {
            val checked: Boolean = agreeCheckBox.isChecked()
            val `viewModel`: ProfileRegistrationViewModel? = viewModel
            if (`viewModel` != null) {
              val rawState_insurance: StateFlow<ProfileRegistrationState>? = `viewModel`.formState
              if (rawState_insurance != null) {
                val `state`: ProfileRegistrationState? = rawState_insurance.value
                if (`state` != null) {
                  `state`.insurance = checked
                }
              }
            }
        }
    }
    /**
     * Copies the editTextNickname text into state.name through the same null-guarded path as
     * checkedCallback.
     */
    val nicknameCallback: InverseBindingListener = object : InverseBindingListener {
        public override fun onChange() {
            val `name`: String = this@ProfileRegistrationBinding2.editTextNickname.text.toString()
            val `viewModel`: ProfileRegistrationViewModel? = viewModel
            if (`viewModel` != null) {
              val rawState_name: StateFlow<ProfileRegistrationState>? = `viewModel`.formState
              if (rawState_name != null) {
                val `state`: ProfileRegistrationState? = rawState_name.value
                if (`state` != null) {
                  `state`.name = name
                }
              }
            }
        }
    }

    /**
     * Sixty view slots: slots 6 to 59 come from the id table in the companion, and the rest are
     * located by mapBindings without it.
     */
    constructor(bindingComponent: DataBindingComponent?, `view`: View) : this(
        bindingComponent, `view`, ViewDataBinding.mapBindings(bindingComponent, `view`, 60, null, sViewsWithIds))

    init {
        // Views without a binding field are still cast to their declared types.
        val `barrier`: Barrier = bindings[29] as Barrier
        val heightErrorImage: AppCompatImageView = bindings[24] as AppCompatImageView
        val nicknameErrorImage: AppCompatImageView = bindings[15] as AppCompatImageView
        val logoImage: AppCompatImageView = bindings[9] as AppCompatImageView
        val weightErrorImage: AppCompatImageView = bindings[27] as AppCompatImageView
        val bodyMeasurementsRequireText: MaterialTextView = bindings[18] as MaterialTextView
        val bodyMeasurementsTitleText: MaterialTextView = bindings[17] as MaterialTextView
        val exerciseLessDescriptionText: MaterialTextView = bindings[36] as MaterialTextView
        val exerciseLessTitleText: MaterialTextView = bindings[35] as MaterialTextView
        val exerciseModerateDescriptionText: MaterialTextView = bindings[34] as MaterialTextView
        val exerciseModerateTitleText: MaterialTextView = bindings[33] as MaterialTextView
        val exerciseOftenDescriptionText: MaterialTextView = bindings[32] as MaterialTextView
        val exerciseOftenTitleText: MaterialTextView = bindings[31] as MaterialTextView
        val exerciseRequireText: MaterialTextView = bindings[30] as MaterialTextView
        val insuranceNewsDescriptionText: MaterialTextView = bindings[57] as MaterialTextView
        val insuranceNewsNoteText: MaterialTextView = bindings[58] as MaterialTextView
        val insuranceNewsTitleText: MaterialTextView = bindings[56] as MaterialTextView
        val heightErrorText: MaterialTextView = bindings[25] as MaterialTextView
        val nicknameErrorText: MaterialTextView = bindings[16] as MaterialTextView
        val nicknameRequireText: MaterialTextView = bindings[12] as MaterialTextView
        val registrationDescriptionText: MaterialTextView = bindings[11] as MaterialTextView
        val purposeOfUseRequireText: MaterialTextView = bindings[42] as MaterialTextView
        val weightErrorText: MaterialTextView = bindings[28] as MaterialTextView
        val welcomeTitleText: MaterialTextView = bindings[10] as MaterialTextView
        val `view_shadow`: View = bindings[7] as View
        // Clears the tags on the views that receive bound values, then stores this binding on the
        // root under R.id.dataBinding.
        this.agreeCheckBox.setTag(null)
        this.editTextNickname.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.textDailyExerciseTitle.setTag(null)
        this.descriptionText.setTag(null)
        this.textPurposeOfUseTitle.setTag(null)
        `view`.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Copying and clearing the flags under the lock lets changes made during this pass set new
        // bits and trigger another pass.
        synchronized(this) {
          dirtyFlags = this.dirtyFlags
          this.dirtyFlags = 0L
        }
        // These defaults apply when there is no view model, flow or state: the checkbox ends
        // unchecked and the nickname text is set to null.
        var rawState_insurance: Boolean = false
        var `formState`: StateFlow<ProfileRegistrationState>? = null
        val `rawState_name`: String?
        var `state`: ProfileRegistrationState? = null
        val `viewModel`: ProfileRegistrationViewModel? = this.viewModel
        // Mask 7 covers all three bits, so a new flow value, a new view model or a full
        // invalidation each re-read the state.
        if ((dirtyFlags and 7L) != 0L) {
          `formState` = if (`viewModel` != null) `viewModel`.formState else null
          // Registers the current flow in slot 0, replacing what was observed there before, so its
          // later emissions reach onFieldChange with localFieldId 0.
          ViewDataBindingKtx.updateStateFlowRegistration(this, 0, `formState`)

          `state` = if (`formState` != null) `formState`.value else null
          if (`state` != null) {
            rawState_insurance = `state`.insurance
            `rawState_name` = `state`.name
          } else {
            `rawState_name` = null
          }
        } else {
          `rawState_name` = null
        }
        if ((dirtyFlags and 7L) != 0L) {
          // setChecked is only called when the value differs, so an unchanged state leaves the
          // checkbox alone.
          if (this.agreeCheckBox.isChecked() != rawState_insurance) {
            this.agreeCheckBox.setChecked(rawState_insurance)
          }
          // The library adapter skips the write when the text already matches, so an unchanged
          // name leaves the field and its cursor as they are.
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextNickname, `rawState_name`)
        }
        // Bit 4 is only set by invalidateAll, so listeners and highlights are applied on the first
        // pass and after each full invalidation, not on every state change.
        if ((dirtyFlags and 4L) != 0L) {
          val checkedListener: InverseBindingListener? = this.checkedCallback
          if (checkedListener == null) {
            this.agreeCheckBox.setOnCheckedChangeListener(null)
          } else {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, checkedListener)
          }
          // The three null arguments install no before, on or after watchers, so the only reaction
          // to edits is nicknameCallback.
          androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextNickname, null, null, null, nicknameCallback)
          // Each heading gets a resource string, a colour and a font for highlightText. These
          // inputs depend only on resources, which is why they sit in the bit 4 block.
          adapters.BindingAdapters.highlightText(this.textDailyExerciseTitle,
              this.textDailyExerciseTitle.getResources().getString(R.string.choose_one),
              R.color.primary, R.font.notosansjp_regular)
          adapters.BindingAdapters.highlightText(this.descriptionText,
              this.descriptionText.getResources().getString(
              R.string.nickname_valid_range), R.color.primary,
              R.font.notosansjp_regular)
          adapters.BindingAdapters.highlightText(this.textPurposeOfUseTitle,
              this.textPurposeOfUseTitle.getResources().getString(R.string.choose_one),
              R.color.primary, R.font.notosansjp_regular)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 4 rather than adding to them; 4 still passes the
            // mask-7 test, so the state is re-read too.
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only the viewModel variable is accepted; any other id returns false, and a value of the
        // wrong type fails the cast.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel(variable as ProfileRegistrationViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun setViewModel(viewModel: ProfileRegistrationViewModel?) {
        // Stores the view model before setting bit 2, so the requested rebind fetches its
        // formState and moves the slot 0 observation onto it.
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(11)
        requestRebind()
    }

    private fun onChangeViewModelFormState(
        `viewModel_formState`: StateFlow<ProfileRegistrationState>?,
        fieldId: Int,
    ): Boolean {
        when {
          // Only fieldId 0 marks bit 1 and returns true, which lets the library request a rebind;
          // any other id is ignored and returns false.
          fieldId == 0 -> {
                synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    public override fun onFieldChange(
        `localFieldId`: Int,
        `object`: Any?,
        fieldId: Int,
    ): Boolean {
        when (localFieldId) {
          // Slot 0 is the one formState is registered under in executeBindings; no other slot is
          // registered, so other ids return false.
          0 -> {
            return onChangeViewModelFormState(`object` as StateFlow<ProfileRegistrationState>?, fieldId)
          }
        }
        return false
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Maps layout ids to slots 6 to 59. The constructor and init casts assume each slot holds
         * the matching view type, so reordering this table or the layout makes those casts fail at
         * startup.
         */
        init {
            sViewsWithIds.put(R.id.toolbar_profile_registration, 6)
            sViewsWithIds.put(R.id.view_shadow, 7)
            sViewsWithIds.put(R.id.scroll_view, 8)
            sViewsWithIds.put(R.id.image_one_line_logo, 9)
            sViewsWithIds.put(R.id.text_welcome_title, 10)
            sViewsWithIds.put(R.id.text_profile_registration_description, 11)
            sViewsWithIds.put(R.id.text_nickname_require, 12)
            sViewsWithIds.put(R.id.input_layout_nickname, 13)
            sViewsWithIds.put(R.id.group_nickname_error, 14)
            sViewsWithIds.put(R.id.image_nickname_error, 15)
            sViewsWithIds.put(R.id.text_nickname_error, 16)
            sViewsWithIds.put(R.id.text_body_measurements_title, 17)
            sViewsWithIds.put(R.id.text_body_measurements_require, 18)
            sViewsWithIds.put(R.id.input_layout_height, 19)
            sViewsWithIds.put(R.id.edit_text_height, 20)
            sViewsWithIds.put(R.id.input_layout_weight, 21)
            sViewsWithIds.put(R.id.edit_text_weight, 22)
            sViewsWithIds.put(R.id.group_height_error, 23)
            sViewsWithIds.put(R.id.image_height_error, 24)
            sViewsWithIds.put(R.id.text_height_error, 25)
            sViewsWithIds.put(R.id.group_weight_error, 26)
            sViewsWithIds.put(R.id.image_weight_error, 27)
            sViewsWithIds.put(R.id.text_weight_error, 28)
            sViewsWithIds.put(R.id.barrier, 29)
            sViewsWithIds.put(R.id.text_daily_exercise_require, 30)
            sViewsWithIds.put(R.id.text_daily_exercise_often_title, 31)
            sViewsWithIds.put(R.id.text_daily_exercise_often_description, 32)
            sViewsWithIds.put(R.id.text_daily_exercise_moderate_title, 33)
            sViewsWithIds.put(R.id.text_daily_exercise_moderate_description, 34)
            sViewsWithIds.put(R.id.text_daily_exercise_less_title, 35)
            sViewsWithIds.put(R.id.text_daily_exercise_less_description, 36)
            sViewsWithIds.put(R.id.radio_group_daily_exercise, 37)
            sViewsWithIds.put(R.id.button_daily_exercise_often, 38)
            sViewsWithIds.put(R.id.button_daily_exercise_moderate, 39)
            sViewsWithIds.put(R.id.button_daily_exercise_less, 40)
            sViewsWithIds.put(R.id.text_daily_exercise_error, 41)
            sViewsWithIds.put(R.id.text_purpose_of_use_require, 42)
            sViewsWithIds.put(R.id.radio_group_purpose_of_use, 43)
            sViewsWithIds.put(R.id.button_purpose_of_use_weight_loss, 44)
            sViewsWithIds.put(R.id.button_purpose_of_use_disease_prevention, 45)
            sViewsWithIds.put(R.id.button_purpose_of_use_exercise_habit, 46)
            sViewsWithIds.put(R.id.button_purpose_of_use_healthcheck_result, 47)
            sViewsWithIds.put(R.id.button_purpose_of_use_physical_performance, 48)
            sViewsWithIds.put(R.id.button_purpose_of_use_skin_care, 49)
            sViewsWithIds.put(R.id.button_purpose_of_use_sleep_quality, 50)
            sViewsWithIds.put(R.id.button_purpose_of_use_intestinal_condition, 51)
            sViewsWithIds.put(R.id.button_purpose_of_use_reduce_stress, 52)
            sViewsWithIds.put(R.id.button_purpose_of_use_mental_performance, 53)
            sViewsWithIds.put(R.id.button_purpose_of_use_keep_fit, 54)
            sViewsWithIds.put(R.id.text_purpose_of_use_error, 55)
            sViewsWithIds.put(R.id.text_health_insurance_news_title, 56)
            sViewsWithIds.put(R.id.text_health_insurance_news_description, 57)
            sViewsWithIds.put(R.id.text_health_insurance_news_note, 58)
            sViewsWithIds.put(R.id.button_register, 59)
        }
    }
}
