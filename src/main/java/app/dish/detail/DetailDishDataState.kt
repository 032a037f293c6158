/*
 * Holds the dish shown on the detail screen, null by default.
 */
package app.dish.detail

import app.viewdata.DishViewDataModel

data class DetailDishDataState(val dish: DishViewDataModel? = null)
