package app.dailydetail.height

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity
import kotlinx.coroutines.launch

/**
 * onClickEvent picks the listener type. 0 needs DailyDetailHeightFragment and anything else
 * ProfileRegistrationActivity; a mismatch throws.
 */
class HeightDialogClickListener(
    val onClickEvent: Int,
    val listener: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (onClickEvent) {
            0 -> {
                (listener as DailyDetailHeightFragment).viewModel.dataPoints?.let {
                    listener.getViewModel().run {
                        viewModelScope.launch {
                            deleteHeightValue(it.id)
                        }
                    }
                }
            }
            else -> {
                (listener as ProfileRegistrationActivity).run {
                    binding.nameInput.clearFocus()
                    viewModel.uiState.value.profile?.run profile@{
                        weightPickerBinding?.run {
                            pickerSecond.clearFocus()
                            pickerFirst.clearFocus()
                            // pickerSecond is the whole part and pickerFirst the tenths. For
                            // example, 65 and 3 give 65.3.
                            viewModel.updateProfile(
                                this@profile.copy(
                                    weight = "${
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
