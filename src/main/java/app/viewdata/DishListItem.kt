package app.viewdata

/**
 * An item of the dish lists. [itemId] is the list key; [id] is the item's own id, which by
 * default is the key.
 */
abstract class DishListItem(val itemId: String) {
    open val id: String?
        get() = itemId
}
