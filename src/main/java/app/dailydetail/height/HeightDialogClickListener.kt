/*
 * Dialog click handler where onClickEvent picks both the action and the type that listener must
 * have. A mismatch makes the cast throw ClassCastException, and the pressed button index is
 * ignored. Event 0 reloads height data for the daily detail fragment. Any other value stores the
 * height picker choice on the profile registration activity.
 */
package app.dailydetail.height

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity
import kotlinx.coroutines.launch

class HeightDialogClickListener(
    val onClickEvent: Int,
    val listener: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (onClickEvent) {
            0 -> {
                (listener as DailyDetailHeightFragment).getViewModel().dataPoints?.let {
                    listener.getViewModel().run {
                        // This runs only when the view model has dataPoints; the loader gets that
                        // view model and the data points' id.
                        viewModelScope.launch {
                            DailyHeightLoader(this@run, it.id).load()
                        }
                    }
                }
            }
            else -> {
                (listener as ProfileRegistrationActivity).run {
                    binding.editTextHeight.clearFocus()
                    // The height is saved only when the form has user info and the picker binding
                    // is set; the text field loses focus either way.
                    viewModel.formState.value.userInfo?.run profile@{
                        heightPickerBinding?.run {
                            pickerSecond.clearFocus()
                            pickerFirst.clearFocus()
                            // pickerSecond is the whole part and pickerFirst the tenths. For
                            // example, 165 and 3 give 165.3.
                            viewModel.updateUserInfo(
                                this@profile.copy(
                                    height = "${
                                        pickerSecond.value + (pickerFirst.value / 10.0f)
                                    }".toFloat()
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
