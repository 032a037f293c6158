/*
 * Holds the page index, and sectionContent passes it on unchanged as read-only LiveData for
 * observers.
 */
package app.healthcheck.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

class HealthCheckPageViewModel : ViewModel() {

    val _index = MutableLiveData<Int>()
    val sectionContent: LiveData<Int> = _index.map {
        it
    }

}
