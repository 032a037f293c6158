/*
 * Immutable view data for one dish's detail screen: identity, store and menu names, a ratio, an
 * image URL and its nutrition rows.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class DishDetailViewDataModel(
    val id: String,
    val description: String,
    val storeName: String,
    val menuName: String,
    val ratio: Int,
    val imageUrl: String,
    val nutritions: List<DishDetailNutritionItemViewDataModel>
): BaseViewDataModel()
