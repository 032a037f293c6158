package app.viewdata

/**
 * The hint is kept here and is also the list item key.
 */
data class DishSearchViewDataModel(
    @JvmField val hint: String,
) : DishListItem(hint)
