package app.viewdata

/**
 * The loading row shown at the end of a dish list while a search runs.
 */
object AddDishItem : DishListItem("loading")
