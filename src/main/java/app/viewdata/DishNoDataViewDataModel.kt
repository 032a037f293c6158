package app.viewdata

/**
 * The message is also the list item key.
 */
data class DishNoDataViewDataModel(@JvmField val message: String) : DishListItem(message)
