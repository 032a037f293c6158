/*
 * Holds the mapped dish detail view data, which is null by default.
 */
package dishdetail

import app.viewdata.DishDetailViewDataModel

data class DishDetailState(
    val dishDetailViewDataModel: DishDetailViewDataModel? = null
)
