package app.util

import androidx.lifecycle.MutableLiveData
import app.dialog.Event

fun MutableLiveData<Event<Unit>>.postUnitValue() {
    postValue(Event(Unit))
}
