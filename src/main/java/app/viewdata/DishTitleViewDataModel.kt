/*
 * Header row of a dish list, keyed by id when given, otherwise by title.
 */
package app.viewdata

data class DishTitleViewDataModel(
    @JvmField val title: String,
    override val id: String? = null,
    @JvmField val expanded: Boolean = false,
    @JvmField val expandable: Boolean = false,
    @JvmField val expandEnabled: Boolean = false
) : DishListItem(id ?: title)
