/*
 * Binds a profile-edit view model to a form, two-way for the nickname only. The user name in
 * profileSaveState fills the nickname field, and edits flow back into the same user info through
 * an inverse listener. Dirty bits record why a rebind is due: 0x1 means the flow emitted, 0x2
 * means the view model was replaced, and 0x4 means a full invalidation. setViewModel,
 * onFieldChange and invalidateAll set these bits under a lock, and executeBindings consumes them.
 * The text-watcher hookup and the highlighted label texts use no view model data, so they run only
 * on full invalidation.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.edit.ProfileEditViewModel
import kotlinx.coroutines.flow.StateFlow

class ProfileEditBinding2 private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
): ProfileEditBinding(bindingComponent, root,
        bindings[21] as MaterialRadioButton?,
        bindings[20] as MaterialRadioButton?,
        bindings[19] as MaterialRadioButton?,
        bindings[25] as MaterialRadioButton?,
        bindings[26] as MaterialRadioButton?,
        bindings[27] as MaterialRadioButton?,
        bindings[31] as MaterialRadioButton?,
        bindings[34] as MaterialRadioButton?,
        bindings[33] as MaterialRadioButton?,
        bindings[28] as MaterialRadioButton?,
        bindings[32] as MaterialRadioButton?,
        bindings[29] as MaterialRadioButton?,
        bindings[30] as MaterialRadioButton?,
        bindings[24] as MaterialRadioButton?,
        bindings[2] as TextInputEditText?,
        bindings[9] as Group?,
        bindings[8] as TextInputLayout?,
        bindings[18] as RadioGroup?,
        bindings[23] as RadioGroup?,
        bindings[7] as NestedScrollView?,
        bindings[22] as MaterialTextView?,
        bindings[3] as MaterialTextView?,
        bindings[1] as MaterialTextView?,
        bindings[35] as MaterialTextView?,
        bindings[4] as MaterialTextView?,
        bindings[5] as MaterialToolbar?,
        bindings[36] as View?,
        bindings[37] as View?)
{
    /**
     * 38 slots cover indices 0 to 37, the largest used below. Slots not in viewIndices come from
     * the layout's binding tags.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 38, null, viewIndices))

    // Writes the edited nickname back into the view model's state (two-way binding)
    private val nicknameWatcher = object : InverseBindingListener {
        // Runs on each text change through the watcher attached in executeBindings. If the view
        // model, the state value or the user info is null, the edit is dropped. The assignment
        // changes the object held as the flow's current value rather than emitting a new value.
        override fun onChange() {
            val newText = editTextNickname.text.toString()
            mViewModel?.profileSaveState?.value?.userInfo?.name = newText
        }
    }

    /**
     * Starts with all bits set, but init's invalidateAll narrows it to 0x4.
     */
    private var dirtyFlags: Long = -1L

    init {
        editTextNickname.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        textFive.tag = null
        textPurposeOfUseError.tag = null
        textDailyExerciseError.tag = null
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var localizedNickname : String? = null
        val flag: Long
        // Reads and clears the flags under the lock the setters use, so bits set after this point
        // stay for the next pass.
        synchronized(this) {
            flag = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel: ProfileEditViewModel? = mViewModel
        // Registering at local field 0 on each relevant pass moves observation to a replaced view
        // model's flow. A null view model, state or user info yields null text.
        if ((flag and 0x7L) != 0L) {
            val T = viewModel?.profileSaveState
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, T)
            localizedNickname = T?.value?.userInfo?.name
        }
        if ((flag and 0x7L) != 0L) {
            // TextViewBindingAdapter.setText skips the write when the content already matches, so
            // an emission carrying the text just typed does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(editTextNickname, localizedNickname)
        }
        // Only bit 0x4 enters here, which happens at construction or after invalidateAll, so the
        // watcher is attached per full invalidation rather than on every emission.
        if ((flag and 0x4L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(editTextNickname, null, null, null, nicknameWatcher)
            // Each call passes a string resource, the primary color and a font resource to
            // highlightText. textDailyExerciseError reuses the choose_one string that textFive
            // gets.
            adapters.BindingAdapters.highlightText(textFive, textFive.resources
                    .getString(R.string.choose_one),R.color.primary,R.font.notosansjp_regular)
            adapters.BindingAdapters.highlightText(textThree, textThree.resources
                    .getString(R.string.nickname_valid_range),R.color.primary,R.font.notosansjp_regular)
            adapters.BindingAdapters.highlightText(textDailyExerciseError, textDailyExerciseError.resources
                    .getString(R.string.choose_one),R.color.primary,R.font.notosansjp_regular)
        }
    }

    /**
     * Returns true while any dirty bit awaits executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }
    /**
     * Replaces pending bits with 0x4, which alone passes both the 0x7 and the 0x4 tests, so every
     * binding is reapplied.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }
    /**
     * Local field 0 is the profileSaveState flow registered in executeBindings; other ids report
     * no change.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChange(obj as StateFlow<*>?, fieldId)
            }
        }
        return false
    }
    private fun onChange(UiState: StateFlow<*>?, fieldId: Int):
            Boolean {
        // Marks bit 0x1. Returning true tells the framework the binding is dirty.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    /**
     * Only the viewModel id is accepted. Passing a value of another type for it fails the cast and
     * throws.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel(variable as ProfileEditViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x2 passes the 0x7 test but not the 0x4 one, so a new view model refreshes only the
     * nickname text, not the watcher or the labels.
     */
    override fun setViewModel(viewModel: ProfileEditViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }
    companion object {
        /**
         * Values are indices into bindings and must stay below the 38 passed to mapBindings.
         */
        val viewIndices: SparseIntArray = SparseIntArray().apply {
            put(R.id.toolbar_profile_edit, 5)
            put(R.id.view_shadow, 6)
            put(R.id.scroll_view, 7)
            put(R.id.input_layout_nickname, 8)
            put(R.id.group_nickname_error, 9)
            put(R.id.image_nickname_error, 10)
            put(R.id.text_nickname_error, 11)
            put(R.id.text_daily_exercise_often_title, 12)
            put(R.id.text_daily_exercise_often_description, 13)
            put(R.id.text_daily_exercise_moderate_title, 14)
            put(R.id.text_daily_exercise_moderate_description, 15)
            put(R.id.text_daily_exercise_less_title, 16)
            put(R.id.text_daily_exercise_less_description, 17)
            put(R.id.radio_group_daily_exercise, 18)
            put(R.id.button_daily_exercise_often, 19)
            put(R.id.button_daily_exercise_moderate, 20)
            put(R.id.button_daily_exercise_less, 21)
            put(R.id.text_daily_exercise_error, 22)
            put(R.id.radio_group_purpose_of_use, 23)
            put(R.id.button_purpose_of_use_weight_loss, 24)
            put(R.id.button_purpose_of_use_disease_prevention, 25)
            put(R.id.button_purpose_of_use_exercise_habit, 26)
            put(R.id.button_purpose_of_use_healthcheck_result, 27)
            put(R.id.button_purpose_of_use_physical_performance, 28)
            put(R.id.button_purpose_of_use_skin_care, 29)
            put(R.id.button_purpose_of_use_sleep_quality, 30)
            put(R.id.button_purpose_of_use_intestinal_condition, 31)
            put(R.id.button_purpose_of_use_reduce_stress, 32)
            put(R.id.button_purpose_of_use_mental_performance, 33)
            put(R.id.button_purpose_of_use_keep_fit, 34)
            put(R.id.text_purpose_of_use_error, 35)
            put(R.id.view5, 36)
            put(R.id.view7, 37)
        }
    }
}
