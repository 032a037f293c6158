/*
 * Holds a date string with the list of home popup entries for it.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class HomePopupsViewDataModel(
    val date: String,
    val listPopup: List<HomePopupDetailViewDataModel>
) : BaseViewDataModel()
