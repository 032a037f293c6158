/*
 * Holds the analyze dish screen's state: the chosen image, the selected and searched dishes, and
 * the expanded, image and searching flags.
 */
package analysis

import android.net.Uri
import app.viewdata.DishViewDataModel

data class AnalyzeDishDishState(
    val imageUri: Uri? = null,
    val currentSelectedDishes: List<DishViewDataModel> = emptyList(),
    val expanded: Boolean = false,
    val searchDishes: List<DishViewDataModel>? = null,
    val isShowImage: Boolean = false,
    val isSearching: Boolean =false
)
