package app.viewdata

/**
 * An item of the home banner list; [id] is the key the list's diff callback compares.
 */
abstract class BannerItem(val id: String)
