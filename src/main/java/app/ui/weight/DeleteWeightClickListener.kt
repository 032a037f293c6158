/*
 * Dialog listener that ignores which button was pressed, reads the id from the view model's
 * weightChartMapper and calls deleteWeightData with it in a coroutine on viewModelScope.
 */
package app.ui.weight

import android.content.DialogInterface
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class DeleteWeightClickListener(private val fragment: DailyDetailWeightFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.getViewModel().weightChartMapper.let {
            val model = fragment.getViewModel()
            val id = it.id
            model.viewModelScope.launch {
                model.deleteWeightData(id)
            }
        }
    }
}
