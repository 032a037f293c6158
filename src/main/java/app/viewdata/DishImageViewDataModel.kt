/*
 * Wraps an optional image Uri as a list item, keyed by its string form.
 */
package app.viewdata

import android.net.Uri

data class DishImageViewDataModel(
    val imageUri: Uri?
) : DishListItem(imageUri.toString())
