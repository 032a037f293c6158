/*
 * Holds a tutorial page index: setIndex writes the private source, and text passes each new value
 * on to its observers.
 */
package app.tutorial

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PageViewModel : ViewModel() {

    private val _index = MutableLiveData<Int>()
    val text: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(_index) { value = it }
    }
    fun setIndex(index: Int) {
        _index.value = index
    }
}
