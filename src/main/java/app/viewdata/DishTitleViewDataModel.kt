package app.viewdata

/**
 * When id is null, the title becomes the list item key.
 */
data class DishTitleViewDataModel(
    val title: String,
    override val id: String? = null,
    val expanded: Boolean = false,
    val expandable: Boolean = false,
    val expandEnabled: Boolean = false
) : DishListItem(id ?: title)
