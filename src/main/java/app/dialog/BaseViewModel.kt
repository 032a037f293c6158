/*
 * Merges the result LiveData of every use case passed in into one forcedLogoutEvent. Only
 * RedirectEvent.Success values are forwarded, wrapped in a Box, and all other results are ignored.
 * onCleared detaches those sources again.
 */
package app.dialog

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import net.dorveza.RedirectEvent
import app.usecase.BaseUseCase

abstract class BaseViewModel(
    vararg useCases: BaseUseCase<*, *>
) : ViewModel() {

    val useCases = useCases

    val forcedLogoutEvent: MediatorLiveData<Box<Boolean?>> = MediatorLiveData()

    init {
        for (useCase in useCases) {
            forcedLogoutEvent.addSource(useCase.result,
                Observer {
                    when (it) {
                        is RedirectEvent.Success -> {
                            forcedLogoutEvent.value = Box(it.value)
                        }

                        else -> Unit
                    }
                })
        }
    }

    /**
     * Has an empty body, so nothing happens unless a subclass overrides it.
     */
    open fun handleEvent(event: Settings2?) {

    }

    override fun onCleared() {
        useCases.forEach {
            forcedLogoutEvent.removeSource(it.result)
        }
    }
}
