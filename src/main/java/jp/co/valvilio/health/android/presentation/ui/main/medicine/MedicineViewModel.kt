package jp.co.valvilio.health.android.presentation.ui.main.medicine

import androidx.lifecycle.b0_2
import kotlinx.coroutines.flow.MutableStateFlow
import medicine.ui.MedicineViewState
import ui.viewmodel.TitleViewModel

class MedicineViewModel : TitleViewModel() {
    init {
        // Instance is created but never stored
        b0_2<String>()
    }

    val medicineMessage = b0_2<String>()
    val medicineState: MutableStateFlow<MedicineViewState> =
        MutableStateFlow(MedicineViewState())

    /**
     * Returns medicineMessage itself, so the title and the message are one holder.
     */
    override fun getTitle(): b0_2<String> {
        return medicineMessage
    }


}
