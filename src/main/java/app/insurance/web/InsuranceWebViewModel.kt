package app.insurance.web

import androidx.lifecycle.MutableLiveData
import ui.viewmodel.TitleViewModel

/**
 * Holds the address of the insurance page shown; null until a page has loaded.
 */
class InsuranceWebViewModel : TitleViewModel() {
    val url = MutableLiveData<String?>()
    private val pageTitle = MutableLiveData<String>()

    override fun getTitle(): MutableLiveData<String> = pageTitle
}
