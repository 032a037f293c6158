package app.registration.profile

import android.widget.NumberPicker
import app.databinding.NumberPickerBinding

// When this is maximum value, allow the decimal value to be 0 only
class HeightIntegerChangeListener(private val binding: NumberPickerBinding) : NumberPicker.OnValueChangeListener {
    /**
     * Works with HeightDecimalChangeListener so that 300 never stays paired with a non-zero decimal.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        if (newVal == 300 && binding.pickerFirst.value != 0) {
            binding.pickerFirst.value = 0
        }
    }
}
