package app.registration.profile

import android.widget.NumberPicker
import app.databinding.NumberPickerBinding

// A non-zero decimal value is not allowed at the maximum value, so step the whole value down
class HeightDecimalChangeListener(private val binding: NumberPickerBinding): NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // Moving the decimal to 3 while the whole part is 300 gives 299.3, not 300.3.
        if (newVal != 0 && binding.pickerSecond.value == 300) {
            binding.pickerSecond.value = 299
        }
    }
}
