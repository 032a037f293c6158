/*
 * Supplies the medicine screen's title through TitleViewModel and holds a default
 * MedicineViewState.
 */
package jp.co.valvilio.health.android.presentation.ui.main.medicine

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import medicine.ui.MedicineViewState
import ui.viewmodel.TitleViewModel

class MedicineViewModel : TitleViewModel() {
    init {
        // Instance is created but never stored
        MutableLiveData<String>()
    }

    val medicineMessage = MutableLiveData<String>()
    val medicineState: MutableStateFlow<MedicineViewState> =
        MutableStateFlow(MedicineViewState())

    /**
     * Returns the same LiveData object as medicineMessage, so a value set on it reaches title
     * observers.
     */
    override fun getTitle(): MutableLiveData<String> {
        return medicineMessage
    }


}
