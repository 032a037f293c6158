package app.util

import androidx.lifecycle.MutableLiveData
import app.dialog.Box

/** Posts a one-shot event that carries no value. */
fun MutableLiveData<Box<Unit>>.postUnitValue() {
    postValue(Box(Unit))
}
