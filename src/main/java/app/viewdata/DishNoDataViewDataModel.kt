package app.viewdata

/**
 * The message is also passed to the BaseDialogFragment constructor.
 */
data class DishNoDataViewDataModel(val message: String) : BaseDialogFragment(message)
